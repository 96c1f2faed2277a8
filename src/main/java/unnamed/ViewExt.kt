package unnamed

import android.content.res.Resources
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.garrilix.common.utils.ClickGuard

/** This many dp in px. */
val Float.dp: Int get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** This many dp in px. */
val Int.dp: Int get() = toFloat().dp

/** Runs [action] on a tap, at most once per half second. */
fun View.clickWithDebounce(action: () -> Unit) = setOnClickListener { if (ClickGuard.canClick()) action() }

/**
 * No guard: every tap runs action.
 */
fun View.setOnClickAction(action: () -> Unit) = setOnClickListener { action() }

/** A row of a list, inflated into its list without being attached. */
fun ViewGroup.inflateItemView(@LayoutRes layoutResId: Int): View =
    LayoutInflater.from(context).inflate(layoutResId, this, false)

/** A click listener that lets through one tap per [ClickGuard] interval. */
fun View.throttleClick(block: () -> Unit) = clickWithDebounce(block)

/** Runs [onClick] for a tap unless this view took one less than [interval] ms before. */
fun View.clickNoRepeat(interval: Long = 500L, onClick: (View) -> Unit) {
    // Null until the first tap, so the first tap always runs.
    var last: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // Elapsed realtime ignores changes to the wall clock; each listener keeps its own last
        // time.
        if (last == null || now - last!! >= interval) {
            last = now
            onClick(it)
        }
    }
}

/**
 * delay is in milliseconds, the shortest gap between two taps that run.
 */
fun View.clickWithDelay(delay: Int, block: () -> Unit) = clickNoRepeat(delay.toLong()) { block() }

fun View.onClick(block: () -> Unit) = clickNoRepeat { block() }
