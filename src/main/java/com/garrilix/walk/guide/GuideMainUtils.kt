package com.garrilix.walk.guide

import unnamed.SpUtil

/** Where the app's guides stand: the main screen's guide leads until the home list's guide starts. */
object GuideMainUtils {
    /**
     * Process-wide, and never set back to false once the home guide starts.
     */
    private var homeGuideStarted = false

    fun onHomeGuideStart() {
        homeGuideStarted = true
    }

    fun isMainGuide(): Boolean = !homeGuideStarted

    /** Whether the main screen's guide covers the home list. */
    fun isGuideShowing(): Boolean = isMainGuide()

    fun setActivitySignedUp(signedUp: Boolean) = SpUtil.putBoolean("KEY_ACTIVITY_SIGNED_UP", signedUp)
}
