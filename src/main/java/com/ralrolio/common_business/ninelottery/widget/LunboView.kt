/*
 * Cycles a text view through lines on its own message queue. setData restarts from the first line,
 * and the runnable shows one line, then reposts itself every 3000 ms until the view detaches.
 */
package com.ralrolio.common_business.ninelottery.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The winners' marquee: one line at a time, the next every three seconds. */
class LunboView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private var lines: List<String> = emptyList()
    private var index = 0
    private val next = object : Runnable {
        override fun run() {
            // An empty list stops the cycle, since nothing is reposted.
            if (lines.isEmpty()) return
            // index keeps growing and wraps by modulo: 3 lines show 0, 1, 2, 0 and so on.
            text = lines[index++ % lines.size]
            postDelayed(this, 3000)
        }
    }

    fun setData(list: List<String>) {
        lines = list
        index = 0
        removeCallbacks(next)
        next.run()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }
}
