package com.garrilix.common.utils

import android.os.SystemClock

/** Lets each named action through at most once per its interval. */
object ClickUtils {
    private val lastClicks = mutableMapOf<String, Long>()

    fun canClick(key: String, intervalMs: Int): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClicks[key]
        // Each key waits its own interval. Entries are never removed.
        if (last != null && now - last in 0 until intervalMs) return false
        lastClicks[key] = now
        return true
    }
}
