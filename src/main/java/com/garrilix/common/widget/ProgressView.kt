/*
 * Builds a horizontal progress bar from the platform style in code, with maxProgress as a
 * read-only alias of max.
 */
package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** A horizontal progress bar, 0 to [maxProgress]. */
class ProgressView(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal) {
    val maxProgress: Int get() = max
}
