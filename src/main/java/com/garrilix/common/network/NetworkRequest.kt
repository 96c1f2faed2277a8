package com.garrilix.common.network

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.utils.AppVersionUtil
import com.google.gson.Gson
import com.google.gson.JsonParser
import unnamed.AppConfig
import unnamed.RequestCallback
import unnamed.SpUtil
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The backend client: each request posts its form to AppConfig.BASE_URL, reads the JSON answer
 * {"code", "msg", "data"} and calls back on the main thread; code 0 is success, anything else, or no
 * answer, is a failure with its message. Requests made [with] a view model are dropped once it is cleared.
 */
class NetworkRequest private constructor() {
    @Volatile
    private var cancelled = false

    fun <T> post(path: String, params: Map<String, Any?>, type: Type, callback: RequestCallback<T>) {
        executor.execute {
            val result = runCatching { call(path, params) }
            main.post {
                if (cancelled) return@post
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

    private fun call(path: String, params: Map<String, Any?>): Triple<Int, String, String?> {
        val form = (params + commonParams()).filterValues { it != null }
            .entries.joinToString("&") { (key, value) -> key + "=" + URLEncoder.encode(value.toString(), "UTF-8") }
        val connection = URL(AppConfig.BASE_URL + path).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(form.toByteArray()) }
            if (connection.responseCode != HttpURLConnection.HTTP_OK) error("HTTP ${connection.responseCode}")
            val answer = JsonParser.parseString(connection.inputStream.use { it.readBytes().decodeToString() }).asJsonObject
            val data = answer.get("data")?.takeUnless { it.isJsonNull }?.toString()
            return Triple(answer.get("code").asInt, answer.get("msg")?.takeUnless { it.isJsonNull }?.asString.orEmpty(), data)
        } finally {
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
            val uid = SpUtil.getString("uid").ifEmpty { UUID.randomUUID().toString().also { SpUtil.put("uid", it) } }
            return mapOf("uid" to uid, "version_code" to AppVersionUtil.getVersionCode())
        }
    }
}
