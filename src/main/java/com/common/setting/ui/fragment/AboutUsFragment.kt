/*
 * Sets up the about screen on the shared page layout, where the title bar's left button finishes
 * the hosting activity instead of popping the fragment.
 */
package com.common.setting.ui.fragment

import android.os.Bundle
import com.common.setting.R
import com.common.setting.databinding.ToolFragmentPageBinding
import com.common.setting.uitls.ToolUserListBinder
import com.garrilix.common.utils.AppUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The app's name and version above the about rows ([list]). */
class AboutUsFragment(private val list: List<unnamed.MineBean.ToolItem>) : BaseDbFragment<BaseViewModel, ToolFragmentPageBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleBar.title = "关于我们"
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) = mActivity.finish()
        })
        // Builds the header from the app_name string and the version name, so a name of Walk and a
        // version of 1.2 read "Walk v1.2".
        mDatabind.tvHeader.text = "${getString(R.string.app_name)} v${AppUtils.getVersionName(mActivity)}"
        ToolUserListBinder.setupToolList(this, mActivity, mDatabind.rvList, list)
    }
}
