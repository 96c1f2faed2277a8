package unnamed

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.network.NetworkRequest
import java.net.HttpURLConnection

/**
 * bean is nullable in the type, though GoldRequest always passes one.
 */
interface HttpCallback<T> {
    fun onSuccess(bean: T?, code: Int)
    fun onFailure(errMsg: String, code: Int)
}

/** Asks the backend for the gold a task's [did] pays (the doubled gold of a gold dialog). */
class GoldRequest(private val callback: HttpCallback<GoldBean>) {
    fun execute(userId: String, did: String, extra: String) {
        NetworkRequest.with(this).post("gold/double", mapOf("user_id" to userId, "did" to did, "extra" to extra),
            GoldBean::class.java, object : RequestCallback<GoldBean> {
                // The gold answer counts as success with the HTTP status.
                override fun onSuccess(data: GoldBean, code: Int) = callback.onSuccess(data, HttpURLConnection.HTTP_OK)
                // A failure passes on the server's code as it came.
                override fun onFailed(errMsg: String, code: Int) = callback.onFailure(errMsg, code)
            })
    }
}

/**
 * One instance per process; userId is read anew from UserInfoManager on each access.
 */
class UserManager private constructor() {
    /** This install's user, as the backend knows it. */
    val userId: String get() = UserInfoManager.getInstance().getUserId()

    companion object {
        private val instance = UserManager()

        fun getInstance() = instance
    }
}
