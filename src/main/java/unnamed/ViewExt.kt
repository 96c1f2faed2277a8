package unnamed

import android.content.res.Resources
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

fun View.setOnClickAction(action: () -> Unit) = setOnClickListener { action() }

/** A row of a list, inflated into its list without being attached. */
fun ViewGroup.inflateItemView(@LayoutRes layoutResId: Int): View =
    LayoutInflater.from(context).inflate(layoutResId, this, false)

/** A click listener that lets through one tap per [ClickGuard] interval. */
fun View.throttleClick(block: () -> Unit) = setOnClickListener { if (ClickGuard.canClick()) block() }
