// Stand-in for the Alipay SDK's payment (the Alipay app and its servers are not rebuilt here): the cashier answers
// "6001", the user left without paying, unless a test has set [PayTask.paid]; a paid order is then reported to the
// order's notify_url, as Alipay's server does, before the answer "9000" comes back.
package com.alipay.sdk.app

import android.app.Activity
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder

class PayTask(private val activity: Activity) {
    fun payV2(orderInfo: String, isShowPayLoading: Boolean): Map<String, String> {
        if (!paid) return mapOf("resultStatus" to "6001", "memo" to "用户中途取消", "result" to "")
        val order = orderInfo.split('&').associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        // The POST runs on the caller's thread, so, as with the SDK, call payV2 off the main
        // thread.
        val notify = URL(order.getValue("notify_url")).openConnection() as HttpURLConnection
        notify.requestMethod = "POST"
        notify.doOutput = true
        val notice = "out_trade_no=${order["out_trade_no"]}&trade_status=TRADE_SUCCESS&passback_params=${order["passback_params"]}"
        notify.outputStream.use { it.write(notice.toByteArray()) }
        check(notify.responseCode == HttpURLConnection.HTTP_OK)
        notify.disconnect()
        return mapOf("resultStatus" to "9000", "memo" to "", "result" to orderInfo)
    }

    companion object {
        /** Whether the user pays at the cashier; only a test sets it. */
        @JvmStatic
        var paid = false
    }
}
