/*
 * Shows the red-envelope-rain home screen. initView sets up the status bar and registers a result
 * launcher. initData asks the view model for home info and loads a bottom banner. createObserver
 * turns each home-info emission into the remaining-chance text, the start-button state and the
 * task rows. The first positive chance count opens a dialog, held until the fragment is visible
 * and posted 200 ms later. The dialog and the start button both open the falling fragment, and any
 * return from it reloads home info.
 */
package com.garrilix.walk.redenveloprain.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.gyf.immersionbar.ImmersionBar
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.common.app.AnalyticsEvents
import com.garrilix.common.event.TaskType
import com.garrilix.common.utils.ClickGuard
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentRedHomeBinding
import com.garrilix.walk.dialog.RedHomeDialog
import com.garrilix.walk.redenveloprain.activity.RedHomeActivity
import com.garrilix.walk.redenveloprain.viewmodel.RedHomeViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import unnamed.AdShownEvents
import unnamed.AppConfig
import unnamed.StatusBarPadding
import unnamed.StatusBarUtils
import unnamed.UiRunnable
import unnamed.UiThread

/**
 * 红包雨首页
 */
class RedHomeFragment : BaseVmDbFragment<RedHomeViewModel, FragmentRedHomeBinding>() {

    /**
     * Stays true until an emission with a positive count opens the dialog. This keeps later
     * reloads, such as the one after returning from the rain, from opening it again in this
     * fragment instance.
     */
    private var firstLoad = true

    /**
     * 本进程内是否已通知过广告展示
     */
    companion object {
        /**
         * Kept in the companion so the flag outlives recreated fragment instances. Only config
         * mode 1 reads it.
         */
        private var adDialogShown = false
    }

    /**
     * 红包雨弹窗
     */
    private var popupView: BasePopupView? = null

    /**
     * 红包雨页面返回的结果回调
     */
    private var activityLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * 布局文件
     */
    override fun layoutId() = R.layout.fragment_red_home

    /**
     * With config value 1, true is posted to the shared LiveData only on the first destroy in the
     * process. With 2, it is posted on every destroy. Any other value, or a null ad list, posts
     * nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        when (AppConfig.config.ad_cddn_list?.cddn_ad_cxshbyymfhsy) {
            1 -> {
                if (!adDialogShown) {
                    adDialogShown = true
                    AdShownEvents.shownLiveData().value = true
                }
            }
            2 -> AdShownEvents.shownLiveData().value = true
        }
    }

    /**
     * 初始化页面
     */
    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarStyle(true)

        // 只在独立 Activity 模式下显示返回按钮
        mDatabind.ivBack.visibility = if (activity is RedHomeActivity) View.VISIBLE else View.GONE

        // The result code is ignored: any return triggers a reload, so the chance count and task
        // text refresh after a rain round.
        activityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                //刷新页面
                mViewModel.loadHomeInfo()
            }
    }

    // 等待当前 fragment 可见后再显示弹窗
    private var pendingShowDialog = false

    /**
     * On becoming visible, the ImmersionBar settings are reapplied without padding, and a dialog
     * that showRedHomeDialog deferred is shown now.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            setStatusBarStyle(false)
            if (pendingShowDialog) {
                pendingShowDialog = false
                showRedHomeDialog()
            }
        }
    }

    /**
     * Only initView passes true, so visibility changes reapply the bar styling without touching
     * flStatusBar's padding again.
     */
    private fun setStatusBarStyle(padding: Boolean) {
        if (padding) {
            StatusBarPadding.applyPadding(mDatabind.flStatusBar, StatusBarUtils.getStatusBarHeight(activity))
        }
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.fitsSystemWindows(false)
        immersionBar.keyboardEnable(false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.navigationBarColor("#ffffff")
        immersionBar.statusBarColor("#ffffff")
        immersionBar.init()
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        super.initData()
        mViewModel.loadHomeInfo()
        loadBottomAd()
    }

    private fun loadBottomAd() {
        // Ad-free users get no banner, and the container is left as laid out.
        if (AnalyticsEvents.isAdFree()) return
        AdPresenter(requireActivity()).apply {
            setAdSlot(1, "\u7ea2\u5305\u96e8\u9996\u9875\u5e95\u90e8")
            showBanner(mDatabind.adContainer, requireActivity())
        }
    }

    /**
     * 创建监听
     */
    override fun createObserver() {

        mViewModel.homeInfoLiveData().observe(viewLifecycleOwner) {
            mDatabind.tvChance.text = "剩余${it.shengYuNum}次机会"
            // A count above zero gives the coloured, enabled start button. Zero gives the gray,
            // disabled one; for example, shengYuNum 0 means the tap listener cannot fire.
            mDatabind.ivRedStart.setImageResource(if (it?.shengYuNum!! > 0) R.mipmap.icon_red_start else R.mipmap.icon_red_start_gray)
            mDatabind.ivRedStart.isEnabled = it?.shengYuNum!! > 0
            // INVISIBLE rather than GONE keeps the task area's space when taskList is null.
            mDatabind.llTask.visibility = if (it.taskList != null) View.VISIBLE else View.INVISIBLE
            if (it.taskList != null) {
                // textOne is parsed as HTML, while textTwo is set as plain text.
                mDatabind.tvTaskOne.text = Html.fromHtml(it.taskList?.textOne)
                mDatabind.tvTaskTwo.text = it.taskList?.textTwo
            }

            // Example: a first emission of 3 opens the dialog, and a later 2 does not. If the
            // first emission is 0, firstLoad stays true, so the next positive count still opens
            // it.
            if (it?.shengYuNum!! > 0 && firstLoad) {
                firstLoad = false
                showRedHomeDialog()
            }
        }

        mDatabind.ivBack.setOnClickListener {
            activity?.finish()
        }

        mDatabind.tvLogin.setOnClickListener {
            // ClickGuard drops rapid repeat taps so the task is not started twice.
            if (!ClickGuard.canClick()) return@setOnClickListener
            mViewModel.doTask(requireActivity(), TaskType.RED_ENVELOPE)
        }

        mDatabind.ivRedStart.setOnClickListener {
            if (!ClickGuard.canClick()) return@setOnClickListener
            //开始红包雨
            BaseReplaceFragmentActivity.startFragmentForResult(
                RedEnvelopRainFallingFragment(),
                activity,
                activityLauncher!!
            )
        }
    }

    /**
     * 展示红包雨弹窗
     */
    private fun showRedHomeDialog() {
        // When hidden, only the flag is set, and setUserVisibleHint(true) calls back here later.
        if (!userVisibleHint) {
            pendingShowDialog = true
            return
        }
        // activity?.let skips the dialog if the fragment has detached during the 200 ms delay.
        UiThread.postDelayed(object : UiRunnable() {
            override fun run() {
                activity?.let { act ->
                    if (shouldSkipDialog()) return
                    // The dialog's callback starts the same falling fragment with the same
                    // launcher as the start button, so both paths end in a reload.
                    val view: BasePopupView = RedHomeDialog(act) {
                        BaseReplaceFragmentActivity.startFragmentForResult(
                            RedEnvelopRainFallingFragment(),
                            activity,
                            activityLauncher!!
                        )
                    }
                    XPopup.Builder(act).asCustom(view)
                    view.show()
                    popupView = view
                }
            }
        }, 200L)
    }
}
