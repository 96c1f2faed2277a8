package unnamed

import android.app.Activity
import com.alipay.sdk.app.AuthTask
import com.garrilix.common.network.NetworkRequest

interface LoginCallback {
    fun onAlipayLoginSuccess()
    fun onAlipayLoginFailed(msg: String)
}

/** Alipay login: the account's auth code from Alipay, then the server's login with it. */
class AlipayLoginHelper(private val activity: Activity, private val callback: LoginCallback) {
    /**
     * The login method is saved as "zfb" before the success callback runs.
     */
    fun login() = alipayAuth(activity, "user/zfb_login", { SpUtil.put("login", "zfb"); callback.onAlipayLoginSuccess() },
        callback::onAlipayLoginFailed)
}

/** Asks Alipay for the user's auth code, then posts it to the server's [path]. */
fun alipayAuth(activity: Activity, path: String, onSuccess: () -> Unit, onFail: (String) -> Unit) {
    // Alipay's answer is waited for off the main thread.
    Thread {
        val result = AuthTask(activity).authV2("scope=auth_user", true)
        // The check, the server request and both callbacks run on the main thread.
        activity.runOnUiThread {
            val code = result["auth_code"]
            // Any status other than "9000", or a missing code, fails without calling the server.
            if (result["resultStatus"] != "9000" || code == null) {
                onFail("支付宝授权失败")
            } else {
                NetworkRequest.with(activity).post(path, mapOf("auth_code" to code), Any::class.java,
                    RequestCallback<Any>({ onSuccess() }, onFail))
            }
        }
    }.start()
}
