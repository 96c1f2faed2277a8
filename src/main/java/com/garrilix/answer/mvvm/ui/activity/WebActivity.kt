/*
 * Fills the screen with a plain WebView and loads the "web_url" extra; a missing extra becomes an
 * empty string.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/** Shows the page of the "web_url" extra. */
class WebActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra("web_url").orEmpty()) })
    }
}
