// Stand-in for the GroMore ad SDK (com.bytedance.msdk): no network is asked. Each load answers on the main
// thread after a short wait as [outcome] says (a test sets it); a filled ad shows a plain placeholder view that
// reports its show, and its buttons report skip, reward and close.
package com.bytedance.msdk.api.v2

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.GMAdEcpmInfo

object GMMediationAdSdk {
    enum class Outcome { FILL, NO_FILL, TIMEOUT }

    /** What every load does from now on. */
    @JvmStatic
    var outcome = Outcome.FILL

    /** The network that fills the ads. */
    @JvmStatic
    var network = "pangle"

    const val LOAD_MS = 500L
    const val VIDEO_MS = 3000L
    const val SPLASH_MS = 5000L
    const val LOAD_TIMEOUT_MS = 5000L

    private var initialized = false
    private var configLoaded = false
    private val configCallbacks = mutableListOf<GMSettingConfigCallback?>()
    private var requests = 0
    internal val main = Handler(Looper.getMainLooper())

    /** The settings arrive a moment after the start, and the callbacks registered meanwhile hear of them. */
    @JvmStatic
    fun initialize(context: Context) {
        if (initialized) return
        initialized = true
        // The settings come after a fixed 500 ms and are never fetched. The SDK asks its servers
        // for them.
        main.postDelayed({
            configLoaded = true
            configCallbacks.toList().also { configCallbacks.clear() }.forEach { it!!.configLoad() }
        }, LOAD_MS)
    }

    @JvmStatic
    fun configLoadSuccess() = configLoaded

    @JvmStatic
    fun registerConfigCallback(callback: GMSettingConfigCallback?) {
        configCallbacks += callback
    }

    /** Back to a fresh process: settings not loaded, ads fill. */
    @JvmStatic
    fun reset() {
        initialized = false
        configLoaded = false
        configCallbacks.clear()
        outcome = Outcome.FILL
        network = "pangle"
    }

    internal fun load(unitId: String, timeoutMs: Long, fill: (GMAdEcpmInfo) -> Unit, fail: (AdError) -> Unit, timeout: () -> Unit) {
        when (outcome) {
            // Every fill gets price "1000" from the set network. In the SDK, the price comes from
            // the network that filled the ad.
            Outcome.FILL -> main.postDelayed({ fill(GMAdEcpmInfo(network, unitId, "1000", "req-${++requests}")) }, LOAD_MS)
            Outcome.NO_FILL -> main.postDelayed({ fail(AdError(20001, "no fill")) }, LOAD_MS)
            Outcome.TIMEOUT -> main.postDelayed(timeout, timeoutMs)
        }
    }

    /** A load with the ads' own time limit, which fails it as a timeout. */
    internal fun load(unitId: String, fill: (GMAdEcpmInfo) -> Unit, fail: (AdError) -> Unit) {
        load(unitId, LOAD_TIMEOUT_MS, fill, fail) { fail(AdError(40008, "timeout")) }
    }

    /** A plain ad view: the word "广告" on a solid colour, with one button. */
    internal fun placeholder(context: Context, colour: Int, button: String, onButton: (View) -> Unit): FrameLayout =
        FrameLayout(context).apply {
            setBackgroundColor(colour)
            addView(TextView(context).apply { text = "广告"; setTextColor(Color.WHITE) },
                FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
            addView(TextView(context).apply { text = button; setTextColor(Color.WHITE); setOnClickListener(onButton) },
                FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
        }

    /** Covers the activity with a full-screen ad view until [close] is called. */
    internal fun cover(activity: Activity, view: View): () -> Unit {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        content.addView(view, ViewGroup.LayoutParams(-1, -1))
        return { content.removeView(view) }
    }

    /** Covers the activity with a video ad in [colour]: [shown] at once, [played] when its video ends, [closed] by its button. */
    internal fun showVideo(activity: Activity, colour: Int, shown: () -> Unit, played: () -> Unit, closed: () -> Unit) {
        var remove: () -> Unit = {}
        val view = placeholder(activity, colour, "关闭") {
            remove()
            closed()
        }
        remove = cover(activity, view)
        shown()
        view.postDelayed(played, VIDEO_MS)
    }
}
