package unnamed

/** The answer to a backend request: its data, or why it failed. */
interface RequestCallback<T> {
    fun onSuccess(data: T, code: Int)
    fun onFailed(errMsg: String, code: Int)
}

/** A callback made of what to do with the data and what to do with the failure's message. */
fun <T> RequestCallback(onSuccess: (T) -> Unit, onFail: (String) -> Unit): RequestCallback<T> = object : RequestCallback<T> {
    // The code is dropped on both paths; implement the interface directly when it matters.
    override fun onSuccess(data: T, code: Int) = onSuccess(data)
    override fun onFailed(errMsg: String, code: Int) = onFail(errMsg)
}
