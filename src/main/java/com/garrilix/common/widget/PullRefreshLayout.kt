package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Pull down to refresh the content it holds. */
class PullRefreshLayout(context: Context, attrs: AttributeSet? = null) : SwipeRefreshLayout(context, attrs) {
    /**
     * The same callback as the base's, so an implementation can be passed to setOnRefreshListener.
     */
    interface OnRefreshListener : SwipeRefreshLayout.OnRefreshListener
}
