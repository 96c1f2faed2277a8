package unnamed

/** Whether the user has signed up for today's red-envelope rain. */
object RedSignState {
    private var state = unsignedState()

    fun signedState() = 1

    fun unsignedState() = 0

    fun setState(state: Int) {
        this.state = state
    }
}
