package com.garrilix.common.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LifecycleOwner

/**
 * The app's web view: JavaScript on, links open in it, and a page's file picker is started from [activity],
 * whose result comes back through [handleFileChooserResult].
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class JLWebView(private val activity: Activity, owner: LifecycleOwner) : WebView(activity) {
    private var fileCallback: ValueCallback<Array<Uri>>? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = WebViewClient()
        webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(view: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams): Boolean {
                // A request still waiting is first answered with null, so no callback is ever left
                // unanswered.
                fileCallback?.onReceiveValue(null)
                fileCallback = callback
                @Suppress("DEPRECATION")
                activity.startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER)
                // Returning true takes the callback on, so it must be answered later, through
                // handleFileChooserResult.
                return true
            }
        }
    }

    /** Hands the picked files, or null when none, to the page that asked for them. */
    fun handleFileChooserResult(results: Array<Uri>?) {
        fileCallback?.onReceiveValue(results)
        // Cleared so that a later result cannot reach the page a second time.
        fileCallback = null
    }

    companion object {
        /**
         * The host activity must match this request code in onActivityResult before it calls
         * handleFileChooserResult.
         */
        const val REQUEST_FILE_CHOOSER = 0x3F1
    }
}
