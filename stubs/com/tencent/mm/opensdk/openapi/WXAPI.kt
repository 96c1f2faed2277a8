// Stand-in for the WeChat open SDK's sign-in (WeChat itself is not here): a sign-in request is answered, as by a
// user who agreed in WeChat, with a one-time code that the backend accepts; a test can make the user refuse.
package com.tencent.mm.opensdk.openapi

import android.os.Handler
import android.os.Looper
import java.util.UUID

object WXAPI {
    /** Set by a test: the user turns the next sign-ins down. */
    var refuse = false

    /** Asks WeChat for a sign-in for [state]; [onResp] gets the code once the user is back, or null if refused. */
    fun sendAuth(state: String, onResp: (code: String?, state: String) -> Unit) {
        val code = if (refuse) null else "wx-" + UUID.randomUUID()
        Handler(Looper.getMainLooper()).post { onResp(code, state) }
    }
}
