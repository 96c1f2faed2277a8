/*
 * Full-screen popup, as wide as the screen, that plays an animation once over a background dimmed
 * by 0.7 and then opens ZfbNineLotteryFragment. onCreate sets the dim, writes an SpUtil flag,
 * binds the layout and starts playback. The end listener dismisses the popup and, if ClickGuard
 * allows, starts the fragment in the activity given to the constructor. The binding is kept in a
 * field so onDismiss can still reach the animation view.
 */
package com.ralrolio.common_business.ninelottery_zfb.dialog

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogNineLotteryAnimBinding
import com.ralrolio.common_business.ninelottery_zfb.ui.ZfbNineLotteryFragment
import com.garrilix.common.app.AnalyticsEvents
import com.garrilix.common.utils.ClickGuard
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.impl.FullScreenPopupView
import unnamed.SpUtil

@SuppressLint("ViewConstructor")
class NineLotteryAnimDialog(private val activity: Activity) : FullScreenPopupView(activity) {
    var binding: DialogNineLotteryAnimBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_nine_lottery_anim
    }

    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth(AnalyticsEvents.application)

    override fun onDismiss() {
        super.onDismiss()
        binding?.lottieView?.ຽ()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        dialog?.let {
            // The !! throws if the dialog has no window; dimAmount only takes effect once
            // FLAG_DIM_BEHIND is added below.
            val attributes = it.window?.attributes!!.apply {
                dimAmount = 0.7f
            }
            it.window?.attributes = attributes
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // Written on every creation before playback starts, so the flag is set even if the popup
        // is closed early.
        SpUtil.put("is_start_app_show_nine_lottery", true)
        val bind = DataBindingUtil.bind<DialogNineLotteryAnimBinding>(contentView)
        binding = bind
        bind?.apply {
            // With looping off the animation ends once, so the end listener runs a single time.
            lottieView.loop(false)
            lottieView.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(anim: Animator) {
                    Log.e("nine_lottery", "动画结束")
                    this@NineLotteryAnimDialog.dismiss()
                    // The popup is already dismissed here; if ClickGuard refuses, the fragment is
                    // simply not opened.
                    if (!ClickGuard.canClick()) return;
                    BaseReplaceFragmentActivity.startFragment(
                        ZfbNineLotteryFragment(),
                        activity
                    )
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            lottieView.playAnimation()
        }
    }


}
