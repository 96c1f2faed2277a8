package unnamed

/** The states of the user's sign-up for today's red-envelope rain; nothing here keeps the state told. */
object RedSignState {
    fun signedState() = 1

    fun unsignedState() = 0

    /**
     * Does nothing, so any state passed in is dropped and never read back.
     */
    fun setState(state: Int) {}
}
