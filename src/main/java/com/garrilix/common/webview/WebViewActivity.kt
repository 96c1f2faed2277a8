/*
 * Opens a URL passed in intent extras in a JavaScript-enabled web view, under a titled bar with an
 * optional close button. start packs the URL, the title and the close flag into extras under the
 * keys in the companion, and onCreate reads them back under the same keys. Renaming a key on one
 * side alone leaves the page blank or untitled.
 */
package com.garrilix.common.webview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.R

/** Shows a web page under a title bar; back goes back in the page's history, then leaves. */
class WebViewActivity : AppCompatActivity() {
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        webView = findViewById(R.id.webView)
        // A plain WebViewClient keeps followed links inside this view instead of handing them to
        // another app.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        findViewById<TitleBar>(R.id.titleBar).apply {
            title = intent.getStringExtra(EXTRA_TITLE).orEmpty()
            setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar?) = onBackPressedDispatcher.onBackPressed()
            })
        }
        findViewById<View>(R.id.tvClose).apply {
            // The close button shows only when the extra is true; without it, the button is gone.
            visibility = if (intent.getBooleanExtra(EXTRA_SHOW_CLOSE, false)) View.VISIBLE else View.GONE
            setOnClickListener { finish() }
        }
        // Without a URL extra, an empty address is loaded.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        const val EXTRA_URL = "Url"
        const val EXTRA_TITLE = "Title"
        const val EXTRA_SHOW_CLOSE = "isShowClose"

        fun start(activity: Activity, url: String, title: String, isShowClose: Boolean) {
            activity.startActivity(
                Intent(activity, WebViewActivity::class.java)
                    .putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_SHOW_CLOSE, isShowClose)
            )
        }
    }
}
