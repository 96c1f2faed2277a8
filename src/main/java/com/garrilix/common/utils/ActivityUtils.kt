package com.garrilix.common.utils

import android.app.Activity
import android.view.WindowManager

object ActivityUtils {
    /** Draws the screen with hardware acceleration, which web pages need for video and animation. */
    fun setup(activity: Activity) {
        // Flag and mask are the same bit, so only that bit of the window's flags changes.
        activity.window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
    }
}
