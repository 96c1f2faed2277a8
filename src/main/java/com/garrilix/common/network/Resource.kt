package com.garrilix.common.network

/** A request's state for a page: loading, its [data], nothing, or failed with [message]. */
class Resource<T>(val status: Status, val data: T?, val message: String? = null) {
    companion object {
        /**
         * Loading can carry data, such as the last result, so a page keeps it shown while it
         * reloads.
         */
        fun <T> loading(data: T? = null) = Resource(Status.LOADING, data)
        fun <T> success(data: T?) = Resource(Status.SUCCESS, data)
        fun <T> error(message: String?, data: T? = null) = Resource(Status.ERROR, data, message)
    }
}

/** The untyped form, for lists whose rows are of several kinds. */
class NetworkResult(val status: Status, val data: Any?, val message: String? = null) {
    companion object {
        fun success(data: Any?) = NetworkResult(Status.SUCCESS, data)
        fun empty() = NetworkResult(Status.EMPTY, null)
        fun error(message: String?) = NetworkResult(Status.ERROR, null, message)
    }
}

/** A page whose error view offers to try again. */
interface RetryListener {
    fun onRetry()
}

/** A view that can load its data again. */
interface Reloadable {
    fun reloadData()
}
