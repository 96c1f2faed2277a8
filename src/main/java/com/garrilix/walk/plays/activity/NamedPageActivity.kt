package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** A page whose content this app does not hold: it shows the page's [name]. */
abstract class NamedPageActivity(private val name: String) : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page is only its name as plain text, with no layout file.
        setContentView(TextView(this).apply { text = name })
    }
}
