package com.garrilix.mvvm.ext

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** One page of a paged list: whether it starts the list afresh, its rows, and whether more pages follow. */
class ListState<T>(val isRefresh: Boolean, val items: List<T>?, val hasMore: Boolean)

/** Shows the page in [adapter], in place of the rows or after them, and ends the matching indicator. */
fun <T> handleListState(state: ListState<T>, adapter: BaseQuickAdapter<T, *>, refreshLayout: SmartRefreshLayout) {
    if (state.isRefresh) {
        // A refresh replaces all the rows.
        adapter.setList(state.items)
        refreshLayout.finishRefresh(0)
    } else {
        // A null page adds nothing.
        adapter.addData(state.items.orEmpty())
        refreshLayout.finishLoadMore(0)
    }
    /**
     * Set after either branch, so the no-more state always follows the latest page.
     */
    refreshLayout.setNoMoreData(!state.hasMore)
}
