package com.garrilix.common.base

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** A screen that shows its page in a container of its layout. */
open class BaseFragmentActivity : AppCompatActivity() {

    fun showFragment(fragment: Fragment?, containerId: Int) {
        // A null fragment, or one already added, is left as it is and nothing is committed.
        if (fragment == null || fragment.isAdded) return
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }
}
