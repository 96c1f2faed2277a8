package com.garrilix.walk.redenveloprain.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.mvvm.ui.setContentFragment
import com.garrilix.walk.redenveloprain.fragment.RedHomeFragment

/** The red-envelope rain home as a screen of its own. */
class RedHomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // RedHomeFragment is the whole screen; this activity adds nothing around it.
        setContentFragment(savedInstanceState) { RedHomeFragment() }
    }
}
