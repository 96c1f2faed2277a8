/*
 * Shows wallpapers in a two-column staggered grid with pull-to-refresh and load-more, driven by
 * WallpaperListViewModel. initView sets up the bindings, status bar, title bar, grid and refresh
 * listeners, and initData starts the first request. createObserver passes each listState update to
 * handleListState, which fills the adapter and ends the refresh or load-more indicator. A tapped
 * item opens WallpaperDetailFragment inside BaseReplaceFragmentActivity, which gets the adapter's
 * items and the tapped position.
 */
package com.garrilix.walk.home.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.handleListState
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.databinding.FragmentWallpaperListBinding
import com.garrilix.walk.home.activity.WallpaperListActivity
import com.garrilix.walk.home.adapter.WallpaperListAdapter
import com.garrilix.walk.home.viewmodel.WallpaperListViewModel
import com.garrilix.common.utils.ScreenUtils as ScreenUtil
import unnamed.ViewHeightUtils as ViewUtil
import unnamed.setOnClickAction as setOnClick

class WallpaperListFragment : BaseDbFragment<WallpaperListViewModel, FragmentWallpaperListBinding>() {

    private val dataList = arrayListOf<WallpaperListModel.Result>()

    /**
     * Lazy, so the grid, the item click listener, onItemClick and handleListState all use this one
     * adapter instance.
     */
    private val wallpaperListAdapter: WallpaperListAdapter by lazy { WallpaperListAdapter() }

    /**
     * Holds the latest value from mViewModel.wallpapers and stays null until that LiveData first
     * emits.
     */
    private var wallpaperList: List<String>? = null

    private fun setupRecyclerView() {
        // Two spans laid out vertically give the two-column grid.
        mDatabind.rvWallpaper.init(
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL),
            wallpaperListAdapter,
            false
        ).apply {
            wallpaperListAdapter.setOnItemClickListener { _, _, position ->
                onItemClick(wallpaperListAdapter, this@WallpaperListFragment, wallpaperListAdapter, position)
            }
        }
    }

    /**
     * With sizeSpacer true, flTranslucent is made as tall as the status bar, so content starts
     * below the transparent status bar.
     */
    private fun initStatusBar(sizeSpacer: Boolean) {
        if (sizeSpacer) {
            ViewUtil.setHeight(
                mDatabind.flTranslucent,
                ScreenUtil.getStatusBarHeight(activity)
            )
        }
        ImmersionBar.with(this).apply { //初始化沉浸式
            transparentStatusBar()
            navigationBarDarkIcon(true)
            keyboardEnable(false)
            statusBarDarkFont(true)
            navigationBarColor("#ffffff")
            statusBarColor("#ffffff")
            // ImmersionBar applies the settings above when init() runs, so it must stay last in
            // this block.
            init()
        }
    }

    private fun initTitleBar() {
        // The left view closes the host activity, not just this fragment.
        mDatabind.titleBar.leftView.setOnClick {
            mActivity.finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {


        //如果从BaseReplaceFragmentActivity中初始化
        if (activity is BaseReplaceFragmentActivity) {
            // The vm and click bindings are set only when the host is not
            // BaseReplaceFragmentActivity; in that host the fragment throws here instead.
            throw UnsupportedOperationException("can not use BaseReplaceFragmentActivity,please use WallpaperListFragment to jump page")
        } else {
            mDatabind.vm = mViewModel
            //点击事件
            mDatabind.click = ClickProxy()
        }
        // The back button is shown only when WallpaperListActivity is the host and is hidden in
        // any other activity.
        mDatabind.titleBar.leftView.visibility = if (mActivity is WallpaperListActivity) {
            View.VISIBLE
        } else {
            View.GONE
        }
        initStatusBar(true)
        initTitleBar()
        setupRecyclerView()
        // A refresh asks for a reset list (isRefresh true), and load-more asks for the next page
        // (isRefresh false).
        mDatabind.refreshLayout.setOnRefreshListener {
            loadWallpapers(true)
        }
        mDatabind.refreshLayout.setOnLoadMoreListener {
            loadWallpapers(false)
        }
    }

    override fun initData() {
        mViewModel.loadFirstPage()
        // Passing true also starts the 8-second close delay on the refresh indicator for this
        // first request.
        loadWallpapers(true)
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.wallpapers.observe(viewLifecycleOwner) { lists ->
            wallpaperList = lists
        }
        mViewModel.listState.observe(viewLifecycleOwner){
            // A null item list is ignored; an empty page still ends the indicator, and marks the
            // list's end or clears it on a refresh.
            it.items?.let { _ ->
                handleListState(it, wallpaperListAdapter,
                    mDatabind.refreshLayout
                )
            }
        }
    }

    private fun loadWallpapers(isRefresh: Boolean) {
        if(isRefresh){
            // SmartRefreshLayout ends the indicator after this delay in milliseconds, so it closes
            // after 8 seconds even if no result arrives.
            mDatabind.refreshLayout.finishRefresh(8000)
        }else{
            mDatabind.refreshLayout.finishLoadMore(8000)
        }
        mViewModel.requestWallpapers(isRefresh)
    }

    private fun onItemClick(
        wallpaperListAdapter: WallpaperListAdapter,
        wallpaperListFragment: WallpaperListFragment,
        wallpaperListAdapter1: WallpaperListAdapter,
        position: Int
    ) {
        // A new list is built from the adapter's items, so later adapter changes do not alter what
        // the detail page got.
        val wallpaperDetailResult = arrayListOf<WallpaperListModel.Result.MyList>()
        wallpaperDetailResult.addAll(wallpaperListAdapter.data)
        // If reportUrl has no value, orEmpty() passes an empty string.
        val wallpaperDetailFragment = WallpaperDetailFragment.newInstance(position, wallpaperListFragment.mViewModel.reportUrl.value.orEmpty(),wallpaperDetailResult)
        BaseReplaceFragmentActivity.startFragment(wallpaperDetailFragment, wallpaperListFragment.activity)
    }

    /**
     * Bound to the layout's click variable and declares no handlers.
     */
    inner class ClickProxy {

    }
}
