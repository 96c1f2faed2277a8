package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import unnamed.SpUtil

/** A screen that shows one fragment, for pages that have no activity of their own. */
class BaseReplaceFragmentActivity : AppCompatActivity() {
    /** Set once when the screen starts to close, so its fragment can wind up. */
    val finishEvent = MutableLiveData<Boolean>()
    /**
     * Keeps finishEvent to a single emission even when finish() is called more than once.
     */
    private var finishSent = false

    override fun finish() {
        if (!finishSent) {
            finishSent = true
            // The event is set before super.finish(), so observers hear of it while the screen is
            // still running. LiveData.setValue must run on the main thread.
            finishEvent.value = true
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this screen as owner, so the callback is dropped when the screen is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)
        // The lambda runs only on a fresh start. Because the entry is removed, a key opens its
        // fragment once, and a second start with the same intent finds nothing and closes.
        setContentFragment(savedInstanceState) {
            // The fragment is handed over in memory; without it (a restarted process) there is nothing to show.
            pending.remove(intent.getIntExtra(EXTRA_FRAGMENT, 0)) ?: return finish()
        }
    }

    /** Back presses, while the fragment has asked to handle them itself. */
    val backPressEvent = MutableLiveData<Unit>()
    /**
     * Starts disabled, so back presses close the screen until the fragment calls
     * setBackInterceptEnabled(true).
     */
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            backPressEvent.value = Unit
        }
    }

    /**
     * While enabled, back presses only reach backPressEvent, so the fragment must close the screen
     * itself.
     */
    fun setBackInterceptEnabled(enabled: Boolean) {
        backCallback.isEnabled = enabled
    }

    /** Whether a user has logged in on this install: the login pages keep the way they logged in under "login". */
    fun isLoggedIn() = SpUtil.getString("login").isNotEmpty()

    companion object {
        private const val EXTRA_FRAGMENT = "fragment"
        // An entry leaves this map only when a screen started with its key removes it.
        private val pending = mutableMapOf<Int, Fragment>()
        // Keys start at 1, so the default 0 from getIntExtra never matches a stored fragment.
        private var nextKey = 0

        fun startFragment(fragment: Fragment, activity: Activity?) {
            // With no activity, nothing opens and the fragment is never stored.
            activity ?: return
            activity.startActivity(createIntent(fragment, activity))
        }

        // Same as startFragment.
        fun launch(fragment: Fragment, activity: Activity?) = startFragment(fragment, activity)

        /** Opens the fragment's screen through [launcher], which gets the screen's result. */
        fun startFragmentForResult(fragment: Fragment, activity: Activity?, launcher: ActivityResultLauncher<Intent>) {
            // With no activity, nothing launches and the fragment is never stored.
            activity ?: return
            launcher.launch(createIntent(fragment, activity))
        }

        /** The intent that opens this screen with [fragment]. */
        fun createIntent(fragment: Fragment, activity: Activity?): Intent {
            // Pre-increment: the first key handed out is 1, never 0.
            val key = ++nextKey
            pending[key] = fragment
            return Intent(activity, BaseReplaceFragmentActivity::class.java).putExtra(EXTRA_FRAGMENT, key)
        }
    }
}

/**
 * Makes a bare frame this screen's whole content and, on a fresh start, shows in it the fragment that [fragment] makes;
 * a restored screen gets its fragment back from the fragment manager. Answers the frame.
 */
inline fun AppCompatActivity.setContentFragment(savedInstanceState: Bundle?, fragment: () -> Fragment): FrameLayout {
    // A fixed id lets the fragment manager find the container again for a restored fragment after
    // recreation.
    val container = FrameLayout(this).apply { id = android.R.id.primary }
    setContentView(container)
    // On restore the fragment manager re-adds the old fragment; calling fragment() here too would
    // stack a second one.
    if (savedInstanceState == null) {
        val shown = fragment()
        // commitNow attaches the fragment before onCreate returns, not on a later frame.
        supportFragmentManager.beginTransaction().replace(container.id, shown).commitNow()
    }
    return container
}
