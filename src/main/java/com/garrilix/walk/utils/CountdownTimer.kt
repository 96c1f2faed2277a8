package com.garrilix.walk.utils

import android.os.Handler
import android.os.Looper

/** Runs a tick on the main thread every [period] ms after [delay] ms, until cancelled or started again. */
class CountdownTimer {
    private val handler = Handler(Looper.getMainLooper())
    private var task: Runnable? = null

    fun start(delay: Long, period: Long, tick: () -> Unit) {
        // Cancelling first means a second start replaces the old ticking instead of running
        // alongside it.
        cancel()
        task = object : Runnable {
            override fun run() {
                tick()
                // Each tick re-posts itself after it runs, so a slow tick pushes the later ticks
                // back.
                handler.postDelayed(this, period)
            }
        }.also { handler.postDelayed(it, delay) }
    }

    fun cancel() {
        task?.let { handler.removeCallbacks(it) }
        task = null
    }
}
