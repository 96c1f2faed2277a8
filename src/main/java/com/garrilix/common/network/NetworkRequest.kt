package com.garrilix.common.network

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.garrilix.common.bean.NewSignInResultBean
import com.garrilix.common.bean.RandomTxResultBean
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.utils.AppVersionUtil
import com.google.gson.Gson
import com.google.gson.JsonParser
import unnamed.AppConfig
import unnamed.RequestCallback
import unnamed.AppSession
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

/**
 * The backend client: each request posts its form to AppConfig.BASE_URL, reads the JSON answer
 * {"code", "msg", "data"} and calls back on the main thread; code 0 is success, anything else, or no
 * answer, is a failure with its message. Requests made [with] a view model are dropped once it is cleared.
 */
class NetworkRequest private constructor() {
    /**
     * Volatile because it is set when the view model is cleared and read in the main-thread
     * callback. Only the callback is dropped; the request itself still runs.
     */
    @Volatile
    private var cancelled = false

    fun <T> post(path: String, params: Map<String, Any?>, type: Type, callback: RequestCallback<T>) {
        // The request goes to the backend that the app is pointed at, for the user it has, when it is made.
        val url = AppConfig.BASE_URL + path
        // On a key clash commonParams wins, so a caller's own uid is replaced by the session's.
        val form = params + commonParams()
        // Runs off the main thread; the cached pool adds a thread for each concurrent request.
        executor.execute {
            val result = runCatching { call(url, form) }
            main.post {
                // Checked on the main thread just before calling back, so a request cleared
                // mid-flight calls nothing back.
                if (cancelled) return@post
                // Code 0 parses data into type, and a null data passes null to onSuccess. A throw
                // inside call() arrives as NETWORK_ERROR with its message.
                result.fold({ (code, msg, data) ->
                    @Suppress("UNCHECKED_CAST")
                    if (code == 0) callback.onSuccess(gson.fromJson(data, type) as T, code) else callback.onFailed(msg, code)
                }, { callback.onFailed(it.message ?: it.toString(), NETWORK_ERROR) })
            }
        }
    }

    /** Pays an RTA target who logged in on the login page; answers what was paid. */
    fun requestLoginTargetWithdraw(callback: RequestCallback<TargetWithdrawResultBean>) =
        post("user/login_target_withdraw", emptyMap(), TargetWithdrawResultBean::class.java, callback)

    /** Pays an RTA target from the home page; answers what was paid. */
    fun requestTargetWithdrawResult(callback: RequestCallback<TargetWithdrawResultBean>) =
        post("user/target_withdraw", emptyMap(), TargetWithdrawResultBean::class.java, callback)

    /** A withdraw from the balance: prepay "1" asks whether it may be made, "2" makes it. */
    fun requestRandomTx(type: String, money: String, withdraw_id: String, pay_type: String, prepay: String,
                        callback: RequestCallback<RandomTxResultBean>) =
        post("withdraw/random_tx", mapOf("type" to type, "money" to money, "withdraw_id" to withdraw_id,
            "pay_type" to pay_type, "prepay" to prepay), RandomTxResultBean::class.java, callback)

    /** The sign-in's withdraw: prepay "1" signs in, "2" pays the day's money out. */
    fun requestSignInWithdraw(type: String, money: String, withdraw_id: String, pay_type: String, prepay: String,
                              callback: RequestCallback<NewSignInResultBean>) =
        post("sign/withdraw", mapOf("type" to type, "money" to money, "withdraw_id" to withdraw_id,
            "pay_type" to pay_type, "prepay" to prepay), NewSignInResultBean::class.java, callback)

    /** Checks the phone number by the one-tap login's token. */
    fun requestYiDunPhoneAuth(token: String, accessToken: String, callback: RequestCallback<Any>) =
        post("user/phone_auth", mapOf("token" to token, "access_token" to accessToken), Any::class.java, callback)

    /** Checks what the captcha answered. */
    fun requestYiDunVerify(uid: String, validate: String, captcha_id: String, callback: RequestCallback<YiDunVerifyBean.Result>) =
        post("user/captcha_verify", mapOf("uid" to uid, "validate" to validate, "captcha_id" to captcha_id),
            YiDunVerifyBean.Result::class.java, callback)

    /** Reports a failed captcha; answers whether the user is out of tries. */
    fun reportYiDunVerifyError(callback: RequestCallback<YiDunVerifyErrorBean.Result>) =
        post("user/captcha_error", emptyMap(), YiDunVerifyErrorBean.Result::class.java, callback)

    /** Sends an SMS code to [phone]. */
    fun requestSmsCode(phone: String, callback: RequestCallback<Any>) =
        post("user/sms_code", mapOf("phone" to phone), Any::class.java, callback)

    /** Checks [phone] by the SMS [code] sent to it. */
    fun requestSmsVerify(phone: String, code: String, callback: RequestCallback<Any>) =
        post("user/sms_verify", mapOf("phone" to phone, "code" to code), Any::class.java, callback)

    private fun call(url: String, params: Map<String, Any?>): Triple<Int, String, String?> {
        // Null values are left out of the form; keys go unencoded, and values are URL-encoded as
        // UTF-8.
        val form = params.filterValues { it != null }
            .entries.joinToString("&") { (key, value) -> key + "=" + URLEncoder.encode(value.toString(), "UTF-8") }
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            // Connect and read may each take up to TIMEOUT_MS, so one request can wait about 20 s.
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(form.toByteArray()) }
            // Any status other than 200 throws, so a server error reaches the caller as
            // NETWORK_ERROR with "HTTP <code>".
            if (connection.responseCode != HttpURLConnection.HTTP_OK) error("HTTP ${connection.responseCode}")
            // The body must be a JSON object; anything else throws and is reported as
            // NETWORK_ERROR.
            val answer = JsonParser.parseString(connection.inputStream.use { it.readBytes().decodeToString() }).asJsonObject
            // A missing or JSON-null data becomes null; otherwise its JSON text is kept and parsed
            // later on the main thread.
            val data = answer.get("data")?.takeUnless { it.isJsonNull }?.toString()
            // A missing code throws; a missing or null msg becomes empty.
            return Triple(answer.get("code").asInt, answer.get("msg")?.takeUnless { it.isJsonNull }?.asString.orEmpty(), data)
        } finally {
            // Runs on success and failure alike.
            connection.disconnect()
        }
    }

    companion object {
        const val NETWORK_ERROR = -1
        private const val TIMEOUT_MS = 10_000
        private val executor = Executors.newCachedThreadPool()
        private val main = Handler(Looper.getMainLooper())
        private val gson = Gson()

        /** Requests whose answers are wanted only while [owner] lives. */
        fun with(owner: Any): NetworkRequest = NetworkRequest().also { request ->
            (owner as? ViewModel)?.addCloseable { request.cancelled = true }
        }

        /** Who is asking, sent with every request: this install's user id and the app's version code. */
        private fun commonParams(): Map<String, Any> {
            // Read at each request, so a changed uid applies from the next request on.
            return mapOf("uid" to AppSession.getInstance().getUid(), "version_code" to AppVersionUtil.getVersionCode())
        }
    }
}
