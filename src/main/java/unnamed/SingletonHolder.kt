package unnamed

/** Holds a class's one instance, made on the first getInstance. */
open class SingletonHolder<T>(creator: () -> T) : com.garrilix.common.utils.SingletonHolder<T, Unit>({ creator() }) {
    // Passes Unit as the parent holder's argument, which creator never reads.
    fun getInstance(): T = getInstance(Unit)
}
