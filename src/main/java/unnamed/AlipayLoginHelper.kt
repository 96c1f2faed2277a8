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
    fun login() {
        // Alipay's answer is waited for off the main thread.
        Thread {
            val result = AuthTask(activity).authV2("scope=auth_user", true)
            activity.runOnUiThread {
                val code = result["auth_code"]
                if (result["resultStatus"] != "9000" || code == null) {
                    callback.onAlipayLoginFailed("支付宝授权失败")
                } else {
                    NetworkRequest.with(activity).post("user/zfb_login", mapOf("auth_code" to code), Any::class.java,
                        RequestCallback<Any>({ callback.onAlipayLoginSuccess() }, { callback.onAlipayLoginFailed(it) }))
                }
            }
        }.start()
    }
}
