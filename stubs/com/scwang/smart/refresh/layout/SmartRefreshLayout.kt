// Stand-in for SmartRefreshLayout: pulling its content down past a threshold refreshes, until finishRefresh.
package com.scwang.smart.refresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class SmartRefreshLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun interface OnRefreshListener {
        fun onRefresh(layout: SmartRefreshLayout)
    }

    private var listener: OnRefreshListener? = null
    private var downY = 0f
    var isRefreshing = false
        private set

    fun setOnRefreshListener(listener: OnRefreshListener) {
        this.listener = listener
    }

    fun finishRefresh() {
        isRefreshing = false
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) downY = event.y
        return event.action == MotionEvent.ACTION_MOVE && event.y - downY > height / 4f && !canScrollVertically(-1)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) downY = event.y
        if (event.action == MotionEvent.ACTION_UP && event.y - downY > height / 4f && !isRefreshing) {
            isRefreshing = true
            listener?.onRefresh(this)
        }
        return true
    }
}
