/*
 * Shows a centered new-user red packet popup: the amount comes from the passed user data, and the
 * countdown length and switch come from the global app config. initViews binds the views, starts
 * the ad, sets the amount text and picks the button image; onShow then reveals the close text and
 * may start a one-second timer. The close button reports 0 through callback, while the video
 * button and the timer reaching zero report 1, and each then dismisses. onDismiss cancels the
 * timer, which has no end of its own.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.RewardXrhlSinglePresenter
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AnalyticsEvents
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.walk.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.ActivityUtil
import unnamed.AdSwitchHelper
import unnamed.AnalyticsTracker
import unnamed.AppConfig
import unnamed.SpUtil

/**
 * 新人红包弹窗
 */
@SuppressLint("ViewConstructor")
class KNewUserRedPacketDialog(
    private val activity: Activity,
    private val userDataBean: AppConfigBean.UserDataBean,
    private val callback: (index: Int) -> Unit
) :
    BaseCenterPopupView(activity) {

    // 倒计时
    private var countDownTimer: CountDownTimer? = null

    // 倒计时剩余秒数
    private var downTime: Int = 0

    // 关闭提示文字（延迟显示）
    private var closeTv: TextView? = null

    // 读秒文本框
    private var countDownTv: TextView? = null

    /**
     * 是否显示倒计时秒数文字
     */
    private var showSeconds = true

    override fun getImplLayoutId(): Int = R.layout.dialog_new_user_k

    /**
     * The timer is built to run for Long.MAX_VALUE ms, so this cancel is what stops its ticks;
     * without it a closed dialog could still fire callback(1) when downTime reaches zero. Clearing
     * the field lets startTimeCount build a new timer.
     */
    override fun onDismiss() {
        super.onDismiss()
        //销毁计时器
        countDownTimer?.cancel()
        countDownTimer = null
    }


    override fun initViews() {
        super.initViews()
        // This only overwrites downTime when nuser_red_time is set. Otherwise it stays 0, and the
        // first tick goes negative.
        loadCountDownTime()
        closeTv = findViewById(R.id.closeTv)
        val watchVideo = findViewById<ImageView>(R.id.watch_video)
        val coinTv = findViewById<TextView>(R.id.coin_tv)
        countDownTv = findViewById(R.id.countDownTv)

        //广告布局
        val flAd = findViewById<FrameLayout>(R.id.flAd)
        loadAd(flAd)
        //点击关闭
        closeTv?.setOnClickListener(::onCloseClicked)
        //点击看视频
        watchVideo.setOnClickListener(::onWatchVideoClicked)

        //显示红包金额
        if (userDataBean.nuser_red_money.isNotEmpty()) {
            // For nuser_red_money "8.8" the text reads 8.8元. Only 元 is set to 24, and the true
            // flag makes that size dip; the number keeps the layout's size. An empty amount leaves
            // the layout's own text.
            val content = SpannableStringBuilder()
            val unit = SpannableString("元")
            unit.setSpan(AbsoluteSizeSpan(24, true), 0, unit.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            content.append(userDataBean.nuser_red_money)
            content.append(unit)
            coinTv.text = content
        }

        //设置btn动画
        watchVideo.animation = AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim)
        //关闭引导显示
        SpUtil.put("KEY_SHOW_GUIDE", false)

        //获取激励视频实例
        if (!AdSwitchHelper.isAllowed()) {
            RewardXrhlSinglePresenter.getInstance(activity)
        }
        AnalyticsTracker.getInstance().track(AnalyticsEvents.instance, "13_cdyb_mdsj")

        //根据广告开关设置按钮与文字
        if (userDataBean.nuser_ad_switch) {
            // With the ad switch on, countDownTv shows a watch-video prompt; if onShow later
            // starts the timer, the first tick replaces this text.
            watchVideo.setImageResource(R.mipmap.home_new_user_dialog_open_ad)
            countDownTv?.text = "观看视频广告领取奖励"
            countDownTv?.visible()
        } else {
            watchVideo.setImageResource(R.mipmap.home_new_user_dialog_open)
            // Hidden here, but onShow runs after initViews, so startTimeCount makes countDownTv
            // visible again when the config's red switch is 1.
            countDownTv?.gone()
        }
    }

    override fun onShow() {
        super.onShow()
        // In delayed mode the close text appears after 3 s, and only if the activity is still
        // alive then; otherwise it appears at once.
        if (AnalyticsEvents.instance.isDelayed()) {
            GlobalScope.launch {
                delay(3000)
                withContext(Dispatchers.Main) {
                    if (ActivityUtil.isAlive(activity)) {
                        closeTv?.visible()
                    }
                }
            }
        } else {
            closeTv?.visible()
        }
        val userData = AppConfig.config.userData
        // A null userData or any switch value other than 1 leaves the dialog without a countdown.
        if (userData != null && userData.nuserRedSwitch == 1) startTimeCount()
    }

    private fun onCloseClicked(view: View) {
        AnalyticsTracker
            .getInstance()
            .track(AnalyticsEvents.instance, "15_cdyb_mdsj")

        callback.invoke(0)
        dismiss()
    }

    private fun onWatchVideoClicked(view: View) {
        AnalyticsTracker
            .getInstance()
            .track(AnalyticsEvents.instance, "14_cdyb_mdsj")

        callback.invoke(1)
        dismiss()
    }

    @SuppressLint("SetTextI18n")
    private fun startTimeCount() {
        // These guards make this a no-op on a dead activity or when a timer already exists, so
        // repeated onShow calls do not stack timers.
        if (!ActivityUtil.isAlive(activity)) return
        if (countDownTimer != null) return

        countDownTv?.visible()

        // Long.MAX_VALUE keeps the timer from finishing by itself, so onFinish stays empty, and
        // the timer stops only through cancel here or in onDismiss.
        countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
            override fun onTick(l: Long) {
                // Each tick lowers downTime first: from 3, the ticks show 2 and 1 seconds, and at
                // 0 the reward callback runs and the dialog closes.
                downTime -= 1
                if (downTime == 0) {
                    countDownTv?.text = "奖励发放中..."
                    callback.invoke(1)
                    cancel()
                    dismiss()
                } else if (downTime < 0) {
                    // A negative value re-reads the configured time: starting from 0 with
                    // nuser_red_time 5, the first tick gives -1 and reloads 5, and the sixth tick
                    // reaches 0.
                    loadCountDownTime()
                } else {
                    if (showSeconds) {
                        countDownTv?.text = "（" + downTime + "秒后自动发送奖励）"
                    } else {
                        countDownTv?.text = "奖励发放中..."
                    }
                }
            }

            override fun onFinish() {}
        }.start()
    }

    /**
     * 从用户数据获取倒计时时长
     */
    private fun loadCountDownTime() {
        val userData = AppConfig.config.userData
        // Values of 0 or less, or a missing userData, leave downTime unchanged.
        if (userData != null && userData.nuser_red_time > 0) {
            downTime = userData.nuser_red_time
        }
    }


    /**
     *加载广告
     */
    private fun loadAd(flAd: FrameLayout) {
        if (AnalyticsEvents.instance.isDisabled()) return
        AdPresenter(context as Activity).also { ads ->
            ads.config(1, "新人红包弹窗")
            ads.show(flAd, context as Activity)
        }
    }

}
