/*
 * Hosts the app's three main pages in a view pager and keeps it in step with a bottom navigation
 * bar. initView binds the view model, registers a battery receiver and wires the bar, then fills
 * the pager. Taps on the bar select a page through onNavigationItemSelected. Code elsewhere can
 * also switch pages by setting the shared appViewModel.tabIndex, which createObserver applies to
 * both the pager and the bar.
 */
package com.weldeza.home.health.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.common.setting.ui.fragment.ToolUserFragment
import com.google.android.material.navigation.NavigationBarView
import com.garrilix.common.app.appViewModel
import com.garrilix.common.receiver.BatteryChangingReceiver
import com.garrilix.ddcdb.ui.fragment.TipsFragment
import com.garrilix.ddcdb.ui.fragment.ToolMainFragment
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.mvvm.ext.setupBottomNavigation
import com.garrilix.mvvm.ext.setupViewPager
import com.weldeza.home.R
import com.weldeza.home.databinding.ActivityToolHwMainBinding
import com.weldeza.home.health.viewmodel.MainViewModel

@Route(path = "/library_mvvm/ToolHWMainActivity")
class ToolHWMainActivity : BaseDbActivity<MainViewModel, ActivityToolHwMainBinding>(),NavigationBarView.OnItemSelectedListener {
    override fun createObserver() {
        super.createObserver()
        // Index 0, 1 or 2 moves the pager and marks the matching bar item; any other value only
        // calls setCurrentItem, and the bar selection is left as it was.
        appViewModel.tabIndex.observeInActivity(this, Observer {
            mDatabind.viewPager.setCurrentItem(it)
            if (it == 0) {
                mDatabind.bottomNavigation.selectedItemId = R.id.navigation_main
            } else if (it == 1) {
                mDatabind.bottomNavigation.selectedItemId = R.id.navigation_second
            }else if(it==2){
                mDatabind.bottomNavigation.selectedItemId = R.id.navigation_third
            }
        })
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        registerBatteryReceiver()
        // A null tint list keeps the icons' own drawable colours instead of a uniform tint.
        mDatabind.bottomNavigation.itemIconTintList = null
        mDatabind.bottomNavigation.setOnItemSelectedListener(this)
        // The three ids are given in the same order as pages 0, 1 and 2 in
        // onNavigationItemSelected.
        mDatabind.bottomNavigation.setupBottomNavigation(R.id.navigation_main, R.id.navigation_second, R.id.navigation_third)
        // Set again after setupBottomNavigation, so this activity is the listener in effect
        // whatever that helper installs.
        mDatabind.bottomNavigation.setOnItemSelectedListener(this)
        onInitComplete()
    }

    private fun registerBatteryReceiver(){
        BatteryChangingReceiver().register(this)
    }
    private fun onInitComplete() {
        // Pages change only through the bottom bar and tabIndex, so the bar always shows the page.
        mDatabind.viewPager.isUserInputEnabled = false
        // The list order fixes the page indexes: ToolMainFragment 0, TipsFragment 1,
        // ToolUserFragment 2, matching tabIndex and the bar ids.
        mDatabind.viewPager.setupViewPager(this, arrayListOf(ToolMainFragment(), TipsFragment(), ToolUserFragment()))
    }
    /**
     * Returning true lets the bar show the item as selected; unknown ids return false and leave
     * the page unchanged.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navigation_main-> {
                // false switches the page without a smooth scroll.
                mDatabind.viewPager.setCurrentItem(0, false)
                return true
            }
            R.id.navigation_second -> {
                mDatabind.viewPager.setCurrentItem(1, false)
                return true
            }
            R.id.navigation_third -> {
                mDatabind.viewPager.setCurrentItem(2, false)
                return true
            }
        }
        return false
    }
}
