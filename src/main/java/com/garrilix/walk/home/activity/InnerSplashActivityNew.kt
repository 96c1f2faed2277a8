/*
 * Routes the user from a full-screen, portrait, immersive splash screen to a destination chosen by
 * the integer extra under EXTRA_POSITION, then closes itself. When that value is 13, the user is
 * not ad-free and the app-open switch is on, onCreate first asks InnerSplashPresenter to show an
 * ad and routes only from its dismiss callback. In every other case it routes at once. The routing
 * method launches the matching screen, logs an analytics event for values 2 and 3, then finishes
 * with a fade transition.
 */
package com.garrilix.walk.home.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import com.ralrolio.common_business.ninelottery.ui.NineLotteryFragment
import com.gyf.immersionbar.ImmersionBar
import com.garrilix.ad.msdk.presenter.InnerSplashPresenter
import com.garrilix.common.app.ActivityStackManager
import com.garrilix.common.app.AnalyticsEvents
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.plays.activity.LuckyFlopActivity
import com.garrilix.walk.plays.activity.LuckyRedActivity
import unnamed.AnalyticsTracker
import unnamed.AppConfig

/**
 * 启动页-内部闪屏页
 */
class InnerSplashActivityNew : Activity() {

    companion object{
        @JvmField
        var EXTRA_POSITION = "POSITION"
    }

    private var targetType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Portrait is requested on every API level except 26 (Android O), where the orientation is
        // left unset.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_inner_splash_new)
        initStatusBar()
        if (intent != null && intent.extras != null) {
            // A missing extra leaves targetType at 0, which routes to LuckyFlopActivity.
            targetType = intent.extras!!.getInt(EXTRA_POSITION,0)
        }
        // Show the splash ad only for the home target when ads are allowed and the switch is on
        if(!AnalyticsEvents.instance.isAdFree() && targetType == 13 && AppConfig.current.isAppOpenScreenSwitch()){
            // This is always true here, because the enclosing condition already requires
            // targetType == 13.
            val isAd = targetType == 13
            val innerSplashPresenter = InnerSplashPresenter.getInstance(this@InnerSplashActivityNew)
            // Navigation waits for this callback, so the screen stays up until the presenter
            // reports the splash as dismissed.
            innerSplashPresenter.setDismissListener(object : InnerSplashPresenter.SplashDismissListener{
                override fun onSplashDismissed() {
                    startActivity()
                }
            })
            innerSplashPresenter.showRewardVideo(this@InnerSplashActivityNew,isAd)
        }else {
            startActivity()
        }
    }


    private fun startActivity() {
        // The dismiss callback can arrive after the activity is already closing, and this check
        // stops it from launching a screen then.
        if (isFinishing || isDestroyed) {
            return
        }
        // Values with no branch, such as 1, launch nothing but still fall through to finish().
        when (targetType) {
            0 -> {
                startActivity(Intent(this, LuckyFlopActivity::class.java))
            }
            2 -> {
                BaseReplaceFragmentActivity.launch(
                    NineLotteryFragment(),
                    this@InnerSplashActivityNew
                )
                AnalyticsTracker.getInstance().trackEvent(AnalyticsEvents.instance,"34_cdyb_mdsj")

            }
            //天天领红包
            3 -> {
                startActivity(Intent(this, LuckyRedActivity::class.java))
                AnalyticsTracker.getInstance().trackEvent(AnalyticsEvents.instance,"35_cdyb_mdsj")
            }

            10 -> {
                startActivity(Intent(this, AtmWithDrawActivity::class.java))
            }
            13 -> {
                startActivity(Intent(this, HomeActivity::class.java))
            }

        }
        finish()
        overridePendingTransition(
            R.anim.anim_fade_in,
            R.anim.anim_fade_out
        )
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish(), so every finish path also drops this activity from
        // ActivityStackManager.
        ActivityStackManager.getInstance().removeActivity(this)
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    fun initStatusBar() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.statusBarDarkFont(true)
        immersionBar.navigationBarColor("#ffffff")
        immersionBar.statusBarColor("#ffffff")
        // The settings above only take effect when init() is called, so it must come last.
        immersionBar.init()
    }
}
