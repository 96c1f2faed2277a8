package com.garrilix.walk.redenveloprain.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.walk.redenveloprain.fragment.RedHomeFragment

/** The red-envelope rain home as a screen of its own. */
class RedHomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = android.R.id.primary }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(container.id, RedHomeFragment()).commitNow()
        }
    }
}
