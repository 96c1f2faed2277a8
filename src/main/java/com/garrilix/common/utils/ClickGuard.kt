package com.garrilix.common.utils

import android.os.SystemClock

/** Lets one click through per half second, so a quick double tap acts once. */
object ClickGuard {
    private const val INTERVAL_MS = 500L
    private var lastClick: Long? = null

    fun canClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClick
        // Only a gap of 0 to 499 ms since the last accepted click is blocked. A blocked click does
        // not restart the wait.
        if (last != null && now - last in 0 until INTERVAL_MS) return false
        lastClick = now
        return true
    }

    /** Lets the next click, and the next of several callbacks fired together, through at once. */
    fun reset() {
        lastClick = null
        lastOnce = null
    }

    /**
     * Kept apart from lastClick, so the once-check and the click-check never block each other.
     */
    private var lastOnce: Long? = null

    /** Lets one of several callbacks fired together through. */
    fun canClickOnce(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastOnce
        if (last != null && now - last in 0 until INTERVAL_MS) return false
        lastOnce = now
        return true
    }

    fun isAllowed() = canClick()
}
