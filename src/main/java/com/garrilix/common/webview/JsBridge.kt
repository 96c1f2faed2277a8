package com.garrilix.common.webview

import android.app.Activity
import android.webkit.JavascriptInterface
import com.garrilix.common.utils.AppUtils
import unnamed.AppConfig
import unnamed.SpUtil

/** What a page may ask the app as window.android: who and where it runs, and to close its screen. */
open class JsBridge(private val activity: Activity) {
    private var closeListener: (() -> Unit)? = null

    @JavascriptInterface
    open fun getAppId(): String = activity.packageName

    @JavascriptInterface
    open fun getCurChannel(): String = "official"

    @JavascriptInterface
    open fun getCurHost(): String = AppConfig.BASE_URL

    @JavascriptInterface
    open fun getId(): String = ""

    /**
     * Read afresh on each call from the page.
     */
    @JavascriptInterface
    open fun getUid(): String = SpUtil.getString("uid")

    @JavascriptInterface
    open fun getVersion(): String = AppUtils.getVersionName(activity)

    /**
     * Replaces any earlier listener. While none is set, close does nothing.
     */
    fun setCloseListener(listener: () -> Unit) {
        closeListener = listener
    }

    /** Pages call this from their own thread; the screen is closed on the main one. */
    @JavascriptInterface
    fun close() {
        activity.runOnUiThread { closeListener?.invoke() }
    }
}
