/*
 * Hosts a JLWebView that loads the report page named by the "url" extra and exposes a JsBridge to
 * the page under the name "android". The bridge returns the "id" extra from getId and delegates
 * its other overridden methods to JsBridge. The page can close the activity through the bridge's
 * close listener. Chooser results from onActivityResult, back presses, and the resume, pause and
 * destroy calls are all passed on to the web view.
 */
package com.garrilix.walk.home.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import com.garrilix.common.utils.ActivityUtils
import com.garrilix.common.webview.JLWebView
import com.garrilix.common.webview.JsBridge
import com.garrilix.common.webview.WebViewViewModel
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ActivityReportWebBinding
import unnamed.StatusBarUtils

class WebReportActivity : BaseDbActivity<WebViewViewModel, ActivityReportWebBinding>() {

    /**
     * Created lazily on first use in setupWebView, once the activity exists.
     */
    private val jlWebView: JLWebView by lazy { JLWebView(this, this) }

    private var url: String? = ""

    private var reportId: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        // Missing extras become empty strings.
        url = intent.getStringExtra("url") ?: ""
        reportId = intent.getStringExtra("id") ?: ""
        ActivityUtils.setup(this)
        setupWebView()
        loadUrl()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        jlWebView.apply {
            // Each override repeats @JavascriptInterface because WebView only exposes methods that
            // carry that annotation; every override except getId returns the JsBridge value
            // unchanged.
            val jsBridge = object : JsBridge(this@WebReportActivity) {
                @JavascriptInterface
                override fun getAppId(): String {
                    return super.getAppId()
                }

                @JavascriptInterface
                override fun getCurChannel(): String {
                    return super.getCurChannel()
                }

                @JavascriptInterface
                override fun getCurHost(): String {
                    return super.getCurHost()
                }

                @JavascriptInterface
                override fun getId(): String {
                    return reportId
                }

                @JavascriptInterface
                override fun getUid(): String {
                    return super.getUid()
                }

                @JavascriptInterface
                override fun getVersion(): String {
                    return super.getVersion()
                }
            }
            // Lets the page end this activity.
            jsBridge.setCloseListener {
                finish()
            }
            addJavascriptInterface(jsBridge, "android")
            // Cleared first so the container holds only this web view.
            mDatabind.webContainer.removeAllViews()
            mDatabind.webContainer.addView(this)
        }
    }

    private fun loadUrl() {
        jlWebView.apply {
            // url is never null here, because initView defaults it to an empty string.
            this@WebReportActivity.url?.let { loadUrl(it) }
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_report_web
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setLightStatusBarText(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Stays null when the pick was cancelled or returned no data, and null is still handed on
        // so the web view gets an answer.
        var results: Array<Uri>? = null
        if (resultCode == RESULT_OK && data != null) {
            val dataString = data.dataString
            val clipData = data.clipData
            if (clipData != null) {
                results = Array(clipData.itemCount) { i -> clipData.getItemAt(i).uri }
            }
            // When both are set, the single data URI replaces the clip list.
            if (dataString != null) {
                results = arrayOf(Uri.parse(dataString))
            }
        }
        jlWebView.handleFileChooserResult(results)
    }

    override fun onBackPressed() {
        // Back walks the page history first; the activity closes only once there is no earlier
        // page.
        if (jlWebView.canGoBack()) jlWebView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // The web view is destroyed and removed from its container before super.onDestroy runs.
        jlWebView.destroy()
        mDatabind.webContainer.removeView(jlWebView)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        jlWebView.onResume()
    }

    override fun onPause() {
        super.onPause()
        jlWebView.onPause()
    }
}
