package unnamed

/** Told when a splash ad is about to take the screen; the update prompt does not wait on it. */
object AppUpdateMiddleware {
    /**
     * Empty: nothing is held back when a splash ad comes.
     */
    fun prepare() {}
}
