// Stand-in for SmartRefreshLayout: pulling its list down from the
// top refreshes; scrolling the list to its end loads more, until there is no more data.
package com.scwang.smart.refresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

fun interface OnRefreshListener {
    fun onRefresh(refreshLayout: SmartRefreshLayout)
}

fun interface OnLoadMoreListener {
    fun onLoadMore(refreshLayout: SmartRefreshLayout)
}

class SmartRefreshLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var refreshListener: OnRefreshListener? = null
    private var loadMoreListener: OnLoadMoreListener? = null
    var isRefreshing = false
        private set
    var isLoading = false
        private set
    private var noMoreData = false
    private var downY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val pullDistance = 64 * resources.displayMetrics.density
    private val refreshDone = Runnable { isRefreshing = false }
    private val loadMoreDone = Runnable { isLoading = false }

    fun setOnRefreshListener(listener: OnRefreshListener) = apply { refreshListener = listener }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) = apply { loadMoreListener = listener }

    /**
     * Refreshing ends after the delay and the no-more-data flag stays as it was, while
     * SmartRefreshLayout's finishRefresh also clears that flag.
     */
    fun finishRefresh(delayed: Int) = apply { finishLater(refreshDone, delayed) }

    fun finishLoadMore(delayed: Int) = apply { finishLater(loadMoreDone, delayed) }

    fun finishRefresh() = finishRefresh(0)

    fun setNoMoreData(noMoreData: Boolean) = apply { this.noMoreData = noMoreData }

    private fun finishLater(done: Runnable, delayed: Int) {
        removeCallbacks(done)
        postDelayed(done, delayed.toLong())
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        (child as? RecyclerView)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !isLoading && !isRefreshing && !noMoreData) {
                    isLoading = true
                    loadMoreListener?.onLoadMore(this@SmartRefreshLayout)
                }
            }
        })
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) downY = ev.y
        return ev.actionMasked == MotionEvent.ACTION_MOVE && ev.y - downY > touchSlop && getChildAt(0)?.canScrollVertically(-1) == false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val pulled = (ev.y - downY).coerceAtLeast(0f)
        when (ev.actionMasked) {
            // The list only slides down by half the pull and no refresh header is drawn, unlike
            // SmartRefreshLayout, which shows a header as it is pulled.
            MotionEvent.ACTION_MOVE -> getChildAt(0)?.translationY = pulled / 2
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                getChildAt(0)?.translationY = 0f
                if (ev.actionMasked == MotionEvent.ACTION_UP && pulled >= pullDistance && !isRefreshing && !isLoading) {
                    isRefreshing = true
                    refreshListener?.onRefresh(this)
                }
            }
        }
        return true
    }
}
