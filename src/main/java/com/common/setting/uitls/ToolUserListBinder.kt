/*
 * Wires a RecyclerView of MineBean.ToolItem rows and routes taps by title. Both setup methods
 * first store in SpUtil the url of any item whose title contains a given literal. They then attach
 * an adapter, load dataList and register a click listener. The click handlers send each tapped
 * title to SettingUtil, a router callback or, for unmatched titles, WebViewActivity; aboutUsList
 * and settingList are carried only so those rows can open fragments with them.
 */
package com.common.setting.uitls

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.setting.R
import com.common.setting.router.SettingCallBack
import com.common.setting.ui.adapter.ToolUserAdapter
import com.common.setting.ui.adapter.ToolUserSquareAdapter
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.webview.WebViewActivity
import unnamed.DensityUtil
import unnamed.MineBean
import unnamed.RouterManager
import unnamed.SpUtil

object ToolUserListBinder {
    /**
     * Square variant: the same saving and dispatch as setupToolList, plus spacing between rows.
     */
    fun setupToolSquare(
        fragment: Fragment,
        activity: AppCompatActivity,
        recyclerView: RecyclerView,
        dataList: List<MineBean.ToolItem>,
        aboutUsList: List<MineBean.ToolItem>,
        settingList: List<MineBean.ToolItem>,
    ) {
        // 保存注销项的链接
        dataList.forEach {
            // Scans dataList, then aboutUsList, then settingList, and every match overwrites the
            // same SpUtil key, so a match in settingList wins over earlier ones. Matching uses
            // contains, unlike the exact title match in the click handlers.
            if(it.title.contains("\u6ce8\u9500")){
                SpUtil.put("\u6ce8\u9500", it.url)
            }
        }
        aboutUsList.forEach {
            if(it.title.contains("\u6ce8\u9500")){
                SpUtil.put("\u6ce8\u9500", it.url)
            }
        }
        settingList.forEach {
            if(it.title.contains("\u6ce8\u9500")){
                SpUtil.put("\u6ce8\u9500", it.url)
            }
        }

        val userSettingAdapter = ToolUserSquareAdapter()
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = userSettingAdapter
        // DensityUtil converts 13dp to pixels before it reaches the decoration, so the spacing
        // scales with screen density.
        recyclerView.addItemDecoration(
            LinearSpacingItemDecoration(
                spacingHorizontalDp = DensityUtil.dp2px(13f),
                includeEdge = false,
                includeLast = false
            )
        )
        // The adapter's data becomes dataList, and the handlers later index that same data by the
        // clicked position.
        userSettingAdapter.setNewInstance(
            dataList
        )
        // The listener's own arguments are type-erased, so the typed userSettingAdapter is passed
        // as well, letting the handler read ToolItem fields.
        userSettingAdapter.setOnItemClickListener { adapter, view, position ->
            handleSquareItemClick(
                userSettingAdapter,
                activity,
                fragment,
                aboutUsList,
                settingList,
                adapter,
                view,
                position
            )

        }
    }


    /**
     * List variant without item spacing. aboutUsList and settingList default to empty, so callers
     * that omit them save nothing from them and open the about-us and settings pages with no
     * items.
     */
    fun setupToolList(
        fragment: Fragment,
        activity: AppCompatActivity,
        recyclerView: RecyclerView,
        dataList: List<MineBean.ToolItem>,
        aboutUsList: List<MineBean.ToolItem> = listOf(),
        settingList: List<MineBean.ToolItem> = listOf(),
    ) {
        // 保存注销项的链接
        dataList.forEach {
            // Same contains-based scan as in setupToolSquare; the last match across the three
            // lists is what stays stored.
            if(it.title.contains("\u6ce8\u9500")){
                SpUtil.put("\u6ce8\u9500", it.url)
            }
        }
        aboutUsList.forEach {
            if(it.title.contains("\u6ce8\u9500")){
                SpUtil.put("\u6ce8\u9500", it.url)
            }
        }
        settingList.forEach {
            if(it.title.contains("\u6ce8\u9500")){
                SpUtil.put("\u6ce8\u9500", it.url)
            }
        }
        val userSettingAdapter = ToolUserAdapter()
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = userSettingAdapter
        userSettingAdapter.setNewInstance(
            dataList
        )
        userSettingAdapter.setOnItemClickListener { adapter, view, position ->
            handleItemClick(
                userSettingAdapter = userSettingAdapter,
                activity = activity,
                fragment,
                aboutUsList,
                settingList,
                adapter,
                view,
                position
            )
        }
    }

    /**
     * Dispatches a tap in the square list by exact equality between the tapped item's title and
     * fixed literals; a title that differs by any character falls through to the web-page branch.
     */
    private fun handleSquareItemClick(
        userSettingAdapter: ToolUserSquareAdapter,
        activity: AppCompatActivity,
        fragment: Fragment,
        aboutUsList: List<MineBean.ToolItem>,
        settingList: List<MineBean.ToolItem>,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
            when (userSettingAdapter.data[position].title) {
                //撤回隐私协议授权 弹窗dialog
                "\u64a4\u56de\u9690\u79c1\u534f\u8bae\u6388\u6743" -> {
                    SettingUtil.showUserAgreementDialog(
                        activity
                    )
                }

                "\u8bbe\u7f6e" -> { // 设置
                    SettingUtil.showSettings(activity,settingList)
                }

                "\u58c1\u7eb8\u6536\u85cf\u5939" -> { // 壁纸收藏夹
                    // Looks up the "/setting/main" route and casts whatever navigation() returns
                    // to SettingCallBack; a null or differently typed result throws here instead
                    // of opening the collection.
                    var wallpaperCallback =
                        RouterManager.getInstance().build("/setting/main")
                            .navigation() as SettingCallBack
                    wallpaperCallback.openWallpaperCollection(activity)

                }

                "\u5173\u4e8e\u6211\u4eec" -> {
                    SettingUtil.showAboutUs(activity,aboutUsList)
                }

                "\u5f53\u524d\u7248\u672c" -> {
                    // Three separate title literals all run the same version check.
                    SettingUtil.checkNewVersion(fragment)
                }

                "\u66f4\u65b0\u7248\u672c" -> {
                    SettingUtil.checkNewVersion(fragment)
                }

                "\u6ce8\u9500\u8d26\u53f7" -> {
                    // Three title literals likewise lead to the log-out page.
                    SettingUtil.showLogOutPage(activity)
                }

                "\u6ce8\u9500\u8d26\u6237" -> {
                    SettingUtil.showLogOutPage(activity)
                }

                "\u6e05\u9664\u7f13\u5b58" -> {
                    // tv_more is looked up inside the tapped row, so the cache size refreshes on
                    // that row. If the row lacks the view, findViewById gives null and clearCache
                    // skips the label.
                    SettingUtil.clearCache(activity, view.findViewById(R.id.tv_more))
                }

                "\u7248\u672c\u66f4\u65b0" -> {
                    SettingUtil.checkNewVersion(fragment)
                }

                "\u7528\u6237\u6ce8\u9500" -> {
                    SettingUtil.showLogOutPage(activity)
                }

                else -> {
                    // Any other title opens the item's url in WebViewActivity, passing the title
                    // along.
                    WebViewActivity.start(activity,userSettingAdapter.data
                        [position].url,userSettingAdapter
                        .data[position].title,true)

                }
            }

    }

    /**
     * Same title-to-action table as handleSquareItemClick, but for the ToolUserAdapter list. A
     * change to one when block needs the same change in the other, or the two lists behave
     * differently.
     */
    private fun handleItemClick(
        userSettingAdapter: ToolUserAdapter,
        activity: AppCompatActivity,
        fragment: Fragment,
        aboutUsList: List<MineBean.ToolItem>,
        settingList: List<MineBean.ToolItem>,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
            when (userSettingAdapter.data[position].title) {
                "\u64a4\u56de\u9690\u79c1\u534f\u8bae\u6388\u6743" -> {//撤回隐私协议授权 弹窗dialog
                    SettingUtil.showUserAgreementDialog(
                        activity
                    )
                }

                "\u8bbe\u7f6e" -> {// 设置
                    SettingUtil.showSettings(activity,settingList)
                }

                "\u58c1\u7eb8\u6536\u85cf\u5939" -> { // 壁纸收藏夹
                    var wallpaperCallback =
                        RouterManager.getInstance().build("/setting/main")
                            .navigation() as SettingCallBack
                    wallpaperCallback.openWallpaperCollection(activity)

                }

                "\u5173\u4e8e\u6211\u4eec" -> {
                    SettingUtil.showAboutUs(activity,aboutUsList)
                }

                "\u5f53\u524d\u7248\u672c" -> {
                    SettingUtil.checkNewVersion(fragment)
                }

                "\u66f4\u65b0\u7248\u672c" -> {
                    SettingUtil.checkNewVersion(fragment)
                }

                "\u6ce8\u9500\u8d26\u53f7" -> {
                    SettingUtil.showLogOutPage(activity)
                }

                "\u6ce8\u9500\u8d26\u6237" -> {
                    SettingUtil.showLogOutPage(activity)
                }

                "\u6e05\u9664\u7f13\u5b58" -> {
                    // Reads tv_more from the tapped row the same way as the square handler.
                    SettingUtil.clearCache(activity, view.findViewById(R.id.tv_more))
                }

                "\u7248\u672c\u66f4\u65b0" -> {
                    SettingUtil.checkNewVersion(fragment)
                }

                "\u7528\u6237\u6ce8\u9500" -> {
                    SettingUtil.showLogOutPage(activity)
                }

                else -> {
                    WebViewActivity.start(activity,userSettingAdapter.data
                        [position].url,userSettingAdapter
                        .data[position].title,true)

                }
            }
    }

}
