package com.garrilix.common.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A gap of [spacingHorizontalDp] px after each row of a linear list, along the list's direction; before the
 * first row too when [includeEdge], and after the last only when [includeLast].
 */
class LinearSpacingItemDecoration(
    private val spacingHorizontalDp: Int,
    private val includeEdge: Boolean,
    private val includeLast: Boolean
) : RecyclerView.ItemDecoration() {
    /** A gap before the first row when [firstHorizontalSpacing] is set. */
    constructor(horizontalSpacing: Int, firstHorizontalSpacing: Int, includeEndPadding: Boolean) :
        this(horizontalSpacing, firstHorizontalSpacing > 0, includeEndPadding)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With no adapter the count is 0, so no position counts as last.
        val isLast = position == (parent.adapter?.itemCount ?: 0) - 1
        val before = if (position == 0 && includeEdge) spacingHorizontalDp else 0
        // The last row gets its trailing gap only with includeLast.
        val after = if (!isLast || includeLast) spacingHorizontalDp else 0
        // Only a horizontal LinearLayoutManager turns the gaps sideways; any other layout manager
        // gets them vertically.
        if ((parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL) {
            outRect.set(before, 0, after, 0)
        } else {
            outRect.set(0, before, 0, after)
        }
    }
}
