package unnamed

import android.app.Activity
import com.alipay.sdk.app.PayTask
import kotlin.concurrent.thread

/** Pays an order through Alipay; the SDK blocks while its cashier is open, so it runs off the main thread. */
class AliPayHelper(private val activity: Activity?, private val callback: PayCallback) {
    fun pay(payInfo: String) {
        // Without an activity nothing is paid and no callback fires.
        val act = activity ?: return
        thread {
            val result = PayTask(act).payV2(payInfo, true)
            // A missing or non-numeric status counts as 0 and so goes to onPayError.
            val status = result["resultStatus"]?.toIntOrNull() ?: 0
            val memo = result["memo"]
            act.runOnUiThread {
                when (status) {
                    9000 -> callback.onPaySuccess(memo, status)
                    // 6001: the user left the cashier without paying.
                    6001 -> callback.onPayFailed(memo, status)
                    else -> callback.onPayError(memo, status)
                }
            }
        }
    }
}
