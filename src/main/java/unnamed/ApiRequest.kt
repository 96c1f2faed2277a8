package unnamed

import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.network.NetworkRequest
import com.garrilix.common.utils.ToastUtils
import java.lang.reflect.Type

/** Gets only the data of an answer; a failure is shown to the user instead. */
fun interface ResultCallback<T> {
    fun onResult(data: T)
}

/** The settings pages' backend requests. */
class ApiRequest {
    fun requestMine(callback: ResultCallback<MineBean>) = post("user/mine", emptyMap(), MineBean::class.java, callback)

    /** Answers null when the [versionCode] installed is the newest for the platform [type]. */
    fun requestNewVersion(versionCode: String, type: String, callback: ResultCallback<UpdateInfoBean?>) =
        post("app/version", mapOf("version_code" to versionCode, "type" to type), UpdateInfoBean::class.java, callback)

    /** Deletes this user's account on the server. */
    fun clearUser(callback: ResultCallback<Any>) = post("user/clear", emptyMap(), Any::class.java, callback)

    /**
     * Only data reaches the callback; a failure is toasted, so a caller waiting on onResult never
     * learns the request ended.
     */
    private fun <T> post(path: String, params: Map<String, Any?>, type: Type, callback: ResultCallback<T>) =
        NetworkRequest.with(this).post(path, params, type, RequestCallback<T>({ callback.onResult(it) }, { ToastUtils.show(it) }))
}
