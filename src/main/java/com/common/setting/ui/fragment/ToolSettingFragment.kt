/*
 * Lists the given rows with ToolSettingAdapter in a vertical LinearLayoutManager on the shared
 * page layout, with the header hidden, and sends each click on by the row's title.
 */
package com.common.setting.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.setting.R
import com.common.setting.databinding.ToolFragmentPageBinding
import com.common.setting.ui.adapter.ToolSettingAdapter
import com.common.setting.uitls.SettingUtil
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.MineBean

/** The settings rows ([list]); as ToolSettingAdapter labels them, a cache row clears, a 注销 row opens log-out. */
class ToolSettingFragment(private val list: List<MineBean.ToolItem>) : BaseDbFragment<BaseViewModel, ToolFragmentPageBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleBar.title = "设置"
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) = mActivity.finish()
        })
        // GONE also frees the header's space, so the list starts right under the title bar.
        mDatabind.tvHeader.visibility = View.GONE
        val adapter = ToolSettingAdapter()
        mDatabind.rvList.layoutManager = LinearLayoutManager(mActivity)
        mDatabind.rvList.adapter = adapter
        // The adapter gets the same list that the click handler indexes, so position maps straight
        // to the clicked row.
        adapter.setNewInstance(list)
        adapter.setOnItemClickListener { _, view, position ->
            val item = list[position]
            // The checks run in order: a title holding both 缓存 and 注销 clears the cache, and a row
            // with neither opens its url in the web page under its own title.
            when {
                item.title.contains("缓存") -> SettingUtil.clearCache(mActivity, view.findViewById(R.id.tv_more))
                item.title.contains("注销") -> SettingUtil.showLogOutPage(mActivity)
                else -> WebViewActivity.start(mActivity, item.url, item.title, true)
            }
        }
    }
}
