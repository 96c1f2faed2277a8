// Stand-in for the Alipay SDK's account sign-in (the Alipay app is not here): the request is answered, as by a
// user who agreed in Alipay, with a one-time auth code that the backend accepts; a test can make the user refuse.
package com.alipay.sdk.app

import android.app.Activity
import java.util.UUID

/**
 * The authInfo is never read; the SDK sends it to Alipay.
 */
class AuthTask(activity: Activity) {
    /** Waits, off the main thread, for the user's answer: resultStatus 9000 with an auth_code, or 6001 if refused. */
    fun authV2(authInfo: String, isShowLoading: Boolean): Map<String, String> =
        if (refuse) mapOf("resultStatus" to "6001")
        else mapOf("resultStatus" to "9000", "auth_code" to "zfb-" + UUID.randomUUID())

    companion object {
        /** Set by a test: the user turns the next sign-ins down. */
        var refuse = false
    }
}
