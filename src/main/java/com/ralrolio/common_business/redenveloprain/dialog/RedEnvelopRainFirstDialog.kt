/*
 * Shows a full-width centered popup that sends the user onward through jumpCallback or back to the
 * home main page. onCreate binds the layout and wires both buttons. When auto_jump_time is
 * positive, it also starts a one-second countdown that fires the same jump as the open image.
 * Dismissing or destroying the popup cancels that countdown.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.databinding.DataBindingUtil
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogRedEnvelopRainFirstBinding
import com.garrilix.common.app.AnalyticsEvents
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView
import org.greenrobot.eventbus.EventBus
import unnamed.AppConfig
import unnamed.clickNoRepeat

@SuppressLint("ViewConstructor")
class RedEnvelopRainFirstDialog(
    activity: Activity,
    private val jumpCallback: (() -> Unit)?,
) : CenterPopupView(activity) {

    var binding: DialogRedEnvelopRainFirstBinding? = null
    /**
     * Set only by startCountdown and cancelled in onDismiss and onDestroy, so a dismissed popup
     * stops counting down.
     */
    var timer: CountDownTimer? = null


    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(AnalyticsEvents.instance)
    }

    private fun startCountdown() {
        // auto_jump_time is taken as seconds, and a missing config gives 0; for example, 5 becomes
        // 5,000 ms.
        val durationMillis = (AppConfig.config?.auto_jump_time ?: 0) * 1000L
        timer = object : CountDownTimer(durationMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the partial second and adding 1 rounds up, so 4,200 ms
                // left shows 5s and 200 ms left shows 1s.
                val seconds = (millisUntilFinished / 1000) + 1
                binding?.countdownTv?.text = "${seconds}s后自动开启"
            }

            override fun onFinish() {
                dismiss()
                jumpCallback!!.invoke()
            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    override fun onDismiss() {
        super.onDismiss()
        timer?.cancel()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // 弹窗内容视图
        binding = DataBindingUtil.bind(contentView)
        binding?.let { bind ->
            bind.openIv.clickNoRepeat(500L) {
                dismiss()
                timer?.cancel()
                jumpCallback!!.invoke()
            }
            bind.homeBtn.setOnClickListener {
                EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_MAIN_PAGE))
                dismiss()
            }

            val durationMillis = (AppConfig.config?.auto_jump_time ?: 0) * 1000L
            // With no positive duration, the countdown label is hidden and no timer starts.
            bind.countdownTv.isGone = durationMillis <= 0L
            if (durationMillis > 0L) {
                startCountdown()
            }

        }

    }

    override fun getImplLayoutId(): Int = R.layout.dialog_red_envelop_rain_first

    fun setChecked(isChecked: Boolean) {


    }

    override fun onShow() {
        super.onShow()
        // 设置弹窗的高度
        val params = popupContentView.layoutParams as ViewGroup.LayoutParams
        // Each time the popup shows, its content height is set to the screen height plus 200.
        val popupHeight = ScreenUtils.getScreenHeight(AnalyticsEvents.instance) + 200
        params.height = popupHeight
        popupContentView.layoutParams = params

    }

}
