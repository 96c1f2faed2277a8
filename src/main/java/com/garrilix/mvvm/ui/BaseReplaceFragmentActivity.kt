package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** A screen that shows one fragment, for pages that have no activity of their own. */
class BaseReplaceFragmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = android.R.id.primary }
        setContentView(container)
        if (savedInstanceState != null) return
        // The fragment is handed over in memory; without it (a restarted process) there is nothing to show.
        val fragment = pending.remove(intent.getIntExtra(EXTRA_FRAGMENT, 0)) ?: return finish()
        supportFragmentManager.beginTransaction().replace(container.id, fragment).commitNow()
    }

    companion object {
        private const val EXTRA_FRAGMENT = "fragment"
        private val pending = mutableMapOf<Int, Fragment>()
        private var nextKey = 0

        fun startFragment(fragment: Fragment, activity: Context?) {
            activity ?: return
            val key = ++nextKey
            pending[key] = fragment
            val intent = Intent(activity, BaseReplaceFragmentActivity::class.java).putExtra(EXTRA_FRAGMENT, key)
            if (activity !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
    }
}
