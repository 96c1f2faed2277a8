/*
 * Builds the user tab only when lazyLoadData runs. The view model's requestMine result picks the
 * layout, and initView leaves the views untouched until then.
 */
package com.common.setting.ui.fragment

import android.os.Bundle
import com.common.setting.databinding.ToolFragmentUserBinding
import com.common.setting.ui.viewmodel.SettingViewModel
import com.common.setting.uitls.ToolUserListBinder
import com.garrilix.mvvm.base.BaseDbFragment

/** The main screen's "mine" tab: the rows that the backend gives this user. */
class ToolUserFragment : BaseDbFragment<SettingViewModel, ToolFragmentUserBinding>() {

    override fun initView(savedInstanceState: Bundle?) {}

    override fun lazyLoadData() {
        mViewModel.requestMine { mine ->
            if (mine.style == "square") {
                ToolUserListBinder.setupToolSquare(this, mActivity, mDatabind.rvUser, mine.toolList, mine.aboutUsList, mine.settingList)
            } else {
                ToolUserListBinder.setupToolList(this, mActivity, mDatabind.rvUser, mine.toolList, mine.aboutUsList, mine.settingList)
            }
        }
    }
}
