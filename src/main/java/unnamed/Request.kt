package unnamed

/** A request in flight that its screen can drop. */
interface Request {
    /**
     * Lets the screen drop the request once it no longer wants the answer.
     */
    fun cancel()
}
