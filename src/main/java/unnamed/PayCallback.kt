package unnamed

/** The outcome of a payment; [type] is the pay service's result code. */
interface PayCallback {
    /**
     * Each result may carry a null message; type is the pay service's code.
     */
    fun onPaySuccess(msg: String?, type: Int)
    fun onPayFailed(msg: String?, type: Int)
    fun onPayError(msg: String?, type: Int)
}
