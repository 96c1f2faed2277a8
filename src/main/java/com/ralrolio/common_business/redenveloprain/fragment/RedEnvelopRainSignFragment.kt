/*
 * Shows a red-envelope-rain sign-in dialog whose mode comes from signState, which showDialog sets
 * before showing because initView reads it. States 1 and 2 request signing, and when signInInfo
 * delivers a uGold amount it counts up in the amount text through a ValueAnimator. Once the shown
 * text equals the final amount, the handler waits 500 ms, dismisses this dialog and shows a new
 * instance in state 0. Any other state shows the result layout, the remaining amount and a bottom
 * ad. onDestroyView and dismissWithResult cancel the animator and timer and clear pending handler
 * posts.
 */
package com.ralrolio.common_business.redenveloprain.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.ralrolio.common_business.R
import com.ralrolio.common_business.base.BaseDialogFragmentNew
import com.ralrolio.common_business.databinding.FragmentRedEnvelopRainSignBinding
import com.garrilix.ad.msdk.presenter.BottomAdPresenter
import com.garrilix.common.app.AnalyticsEvents
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.event.CloseEvent
import com.garrilix.common.event.TaskType
import com.garrilix.common.utils.ClickGuard
import com.garrilix.jxjb.redenveloprain.viewmodel.RedEnvelopRainSignViewModel
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.redenveloprain.fragment.RedEnvelopRainFallingFragment
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import unnamed.AdHelper
import unnamed.AppConfig
import unnamed.ImageLoader
import unnamed.RedSignState
import unnamed.SpUtil
import unnamed.onClick

class RedEnvelopRainSignFragment : BaseDialogFragmentNew<RedEnvelopRainSignViewModel, FragmentRedEnvelopRainSignBinding>() {

    companion object {
        /**
         * Overwritten by each newInstance call, so it holds only the latest created dialog.
         */
        private var instance: RedEnvelopRainSignFragment? = null

        fun newInstance(): RedEnvelopRainSignFragment {
            instance = RedEnvelopRainSignFragment()
            return instance!!
        }

        private var tag = "WithdrawFragment"
    }

    private var countDownTimer: CountDownTimer? = null
    private var animator: ValueAnimator? = null

    /**
     * 1 or 2 selects the signing branch in initView and is sent to requestSign as a string; any
     * other value selects the result branch.
     */
    private var signState = 0 //签到状态
    /**
     * Created only in the signing branch; every use is null-safe, so in the result branch the
     * delayed re-show is never posted.
     */
    private var handler: Handler? = null

    override fun layoutId() = R.layout.fragment_red_envelop_rain_sign

    override fun createObserver() {
        // Sign-in is recorded before uGold is checked, so an empty or null amount still marks the
        // state as signed. A dot picks the Float path: "1.5" animates with two decimals, "3" with
        // none.
        mViewModel.signInInfo().observe(this) {
            SpUtil.put("is_red_sign_in_guide", true)
            RedSignState.setState(RedSignState.signedState())
            val uGold = it?.uGold.orEmpty()
            if (uGold.isEmpty()) {
                return@observe
            }
            if (uGold.contains(".")) {
                startMoneyAnimation(mDatabind.moneyTv, it.uGold?.toFloat() ?: 0f, 2000)
            } else {
                startMoneyAnimation(mDatabind.moneyTv, it.uGold?.toInt() ?: 0, 2000)
            }
        }
        mViewModel.navigateEvent().observe(this, { flag ->
            if (!ClickGuard.canClick()) {
                return@observe
            }
            if (flag) {
                dismissWithResult()
                BaseReplaceFragmentActivity.startFragment(RedEnvelopRainFallingFragment(), activity)
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {

        val myAvatar = SpUtil.getString("bind_avatar", "")
        activity?.also {
            AdHelper.initAd(it)
            AdHelper.loadAd(it)
        }
        mDatabind.ensureTv.onClick {
            mViewModel.runTask(requireActivity(), TaskType.signTask)
        }
        mDatabind.closeIv.onClick {
            EventBus.getDefault().post(CloseEvent())
            dismissWithResult()
        }

        if (signState == 1 || signState == 2) {
            //请求接口(已签到)
            handler = Handler()
            ImageLoader.loadAvatar(context, myAvatar, mDatabind.avatarIv)
            mDatabind.loadingLayout.visibility = View.VISIBLE
            mDatabind.resultLayout.visibility = View.GONE
            mViewModel.requestSign(signState.toString())
        } else {
            RedSignState.setState(RedSignState.unsignedState())
            mDatabind.closeIv.visibility = View.VISIBLE
            mViewModel.fetchData()

            // random_money defaults to "0" and an unparsable value counts as 0, so "12.5" shows
            // 87.5, "30" shows 70.
            val randomDouble = SpUtil.getString("random_money", "0")
            if (randomDouble.contains(".")) {
                mDatabind.remainTv.text =
                    (100 - (randomDouble.toFloatOrNull() ?: 0f)).toString()
            } else {
                mDatabind.remainTv.text =
                    (100 - (randomDouble.toIntOrNull() ?: 0)).toString()
            }

            ImageLoader.loadAvatar(context, myAvatar, mDatabind.resultAvatarIv)
            mDatabind.resultLayout.visibility = View.VISIBLE
            mDatabind.loadingLayout.visibility = View.GONE
            val config2 = AppConfig.config
            config2?.auto_jump_time
            mDatabind.ensureTv.text = "去抢红包"
            loadBottomAd(mDatabind.adLayout, BottomADParam(false, "红包雨抢红包底部", ""))
        }
    }

    override fun isDismissAble() = true

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        countDownTimer = null
        animator?.cancel()
        // Cancelling and dropping listeners stops animation callbacks from touching the binding
        // after the view is destroyed, and the pending re-show goes with them.
        animator?.removeAllUpdateListeners()
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Must be called before the view is created, since initView reads signState; a null manager
     * shows nothing.
     */
    fun showDialog(signState: Int, supportFragmentManager: FragmentManager?) {

        this.signState = signState
        Log.e("666666", "show-manager:$supportFragmentManager")
        supportFragmentManager?.let {
            show(it, Companion.tag)
        }
    }

    /**
     * Also drops queued handler posts, so a pending dismiss-and-reshow cannot run after this
     * dismissal.
     */
    override fun dismissWithResult(result: Any?) {
        super.dismissWithResult(result)
        handler?.removeCallbacksAndMessages(null)
    }

    fun loadBottomAd(bottomAdLayout: FrameLayout?, param: BottomADParam) {
        // When analytics is enabled the ad container is hidden and no presenter is created.
        if (AnalyticsEvents.isEnabled) {
            bottomAdLayout?.gone()
            return
        }
        val presenter = BottomAdPresenter.create(activity)
        presenter.setParams(param.isDialog, param.module_type, param.did)
        presenter.show(activity, bottomAdLayout)
    }


    private fun startMoneyAnimation(animTv: TextView, value: Number, duration: Long) {
        // Kept in the field so onDestroyView can cancel it and remove its listeners.
        animator = ValueAnimator.ofFloat(0f, value.toFloat())
            .setDuration(duration)
        // Gives "%1$01.2f" for Float values and "%1$01.0f" otherwise, so 12.5 displays as 12.50
        // and 30 as 30.
        val format = "%1\$01." +
                (if (value is Float) "2" else "0") + "f"

        animator?.interpolator = AccelerateInterpolator()
        animator?.addUpdateListener { anim2: ValueAnimator ->
            val text = String.format(format, anim2.animatedValue)
            animTv.text = text
            // The end check compares formatted text, so it can match before the animation ends: at
            // 29.6 the zero-decimal format already shows 30.
            if (String.format(format, value.toFloat()) == animTv.text.toString()) {
                animator?.cancel()
                handler?.postDelayed({
                    dismissWithResult(Any())
                    newInstance().showDialog(
                        0,
                        activity?.supportFragmentManager
                    )
                }, 500)
            }
        }
        animator?.start()
    }
}
