/*
 * Deletes the account in two steps. A click on tvLogOut opens a confirm dialog whose confirm
 * button asks LogOutViewModel to clear the user, and the observer set in createObserver reacts to
 * clearUserResult.
 */
package com.common.setting.ui.fragment

import android.os.Bundle
import com.common.setting.R
import com.common.setting.databinding.ToolFragmentLogOutBinding
import com.common.setting.ui.viewmodel.LogOutViewModel
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lxj.xpopup.XPopup
import unnamed.SpUtil

/** Deletes the account after a confirmation; this install then starts over as a new user. */
class ToolLogOutFragment : BaseDbFragment<LogOutViewModel, ToolFragmentLogOutBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleBar.title = "注销账号"
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) = mActivity.finish()
        })
        mDatabind.tvLogOut.setOnClickListener {
            // Cancel has a null listener and only dismisses; false keeps the cancel button shown,
            // and the dialog uses the custom dialog_log_out_tips layout.
            XPopup.Builder(mActivity).asConfirm("提示", "注销后账号数据将被清除且无法恢复，确定注销吗？", "取消", "确定注销", {
                mViewModel.requestClearUser()
            }, null, false, R.layout.dialog_log_out_tips).show()
        }
    }

    override fun createObserver() {
        mViewModel.clearUserResult.observe(viewLifecycleOwner) {
            // Any emitted result, whatever its value, clears the stored uid and login entries,
            // then shows the toast and closes the page.
            SpUtil.put("uid", null)
            SpUtil.put("login", null)
            ToastUtils.show("注销成功")
            mActivity.finish()
        }
    }
}
