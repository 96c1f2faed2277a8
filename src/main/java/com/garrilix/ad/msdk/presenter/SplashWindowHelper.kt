package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.WindowManager

/** Lets a loaded splash ad cover the whole screen, status bar included. */
object SplashWindowHelper {
    fun adjustWindow(activity: Activity?) {
        // The flags are only added here. They stay on this window until something clears them.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }
}

/** Keeps the screen on while a network's splash view plays. */
object SspViewHelper {
    fun attach(activity: Activity?) {
        // The flag stays on this window until it is cleared or the page goes.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
