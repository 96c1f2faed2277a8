/*
 * Shows a three-page guide in a view pager, with each page a ToolGuideFragment numbered 1 to 3.
 * Back from the guide opens the main screen instead of going back to the previous screen.
 */
package com.weldeza.home.health.activity

import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.mvvm.ext.setupViewPager
import com.weldeza.home.R
import com.weldeza.home.databinding.ActivityToolGuideBinding
import com.weldeza.home.health.fragment.ToolGuideFragment
import unnamed.RouteNavigator
import unnamed.StatusBarUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

@Route(path = "/library_mvvm/ToolGuideActivity")
class ToolGuideActivity : BaseDbActivity<BaseViewModel, ActivityToolGuideBinding>() {
    /**
     * Filled once in initView; the list order is the page order in the pager.
     */
    private val fragments = arrayListOf<Fragment>()
    override fun layoutId(): Int {
        return R.layout.activity_tool_guide
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setTransparent(this)
        // The numbers 1 to 3 passed to newInstance tell each fragment which guide page it is.
        fragments.add(ToolGuideFragment.newInstance(1))
        fragments.add(ToolGuideFragment.newInstance(2))
        fragments.add(ToolGuideFragment.newInstance(3))
        mDatabind.vpGuide.setupViewPager(this, fragments)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Back is handled only on key release: the main-screen route opens and this activity
        // finishes, so the guide does not stay on the back stack; super.onKeyUp is skipped for
        // this key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            RouteNavigator.navigate("/library_mvvm/ToolHWMainActivity")
            finish()
            return false
        }
        return super.onKeyUp(keyCode, event)
    }
}
