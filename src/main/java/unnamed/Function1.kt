package unnamed

/** A callback of one argument. */
typealias Function1<P, R> = (P) -> R
