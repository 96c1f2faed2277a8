/*
 * Sends one ad event as a form post to ad/report through NetworkRequest.with(this), each argument
 * under its snake_case key. A success is ignored and a failure is only logged.
 */
package unnamed

import com.garrilix.common.network.NetworkRequest

/** Reports a splash ad's show ("1") or click ("2") to the backend. */
class SplashReporter {
    fun report(adId: String, source: String, adType: String, eventType: String, ecpm: String, position: String, requestId: String) {
        val form = mapOf("ad_id" to adId, "source" to source, "ad_type" to adType, "event_type" to eventType,
            "ecpm" to ecpm, "position" to position, "request_id" to requestId)
        NetworkRequest.with(this).post("ad/report", form, Any::class.java,
            RequestCallback<Any>({}, { LogUtil.d("SplashReporter", "report failed: $it") }))
    }
}
