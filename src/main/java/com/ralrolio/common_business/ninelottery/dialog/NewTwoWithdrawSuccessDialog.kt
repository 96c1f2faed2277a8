/*
 * Shows a centered withdrawal-success popup with the amount, a tip line, a continue label chosen
 * by type and scene, and an optional bottom ad. The layout is data-bound. onCreate binds the view,
 * turns an amount of "0" into "0.00", loads the ad, gives the binding a Controller and the mode,
 * then formats the amount. The Controller's confirm and close both dismiss the popup and pass a
 * Boolean to closeListener. That Boolean is true only when confirming in scene 0 while
 * WithdrawGuard.shouldBlock returns false.
 */
package com.ralrolio.common_business.ninelottery.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogNewTwoWithdrawSuccessCommonBinding
import com.garrilix.ad.msdk.presenter.BottomAdPresenter
import com.garrilix.common.app.AnalyticsEvents
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ClickCheck
import unnamed.Function1
import unnamed.WithdrawGuard

/**
 * 提现成功对话框
 */
@SuppressLint("ViewConstructor")
class NewTwoWithdrawSuccessDialog(private val activity: Activity,
                                  private var amount: String?,
                                  private var type: Int?,
                                  private val scene: Int,
                                  private val mode: Int,
                                  private val closeListener: Function1<in Boolean, Unit>)
    : CenterPopupView(activity) {

    /**
     * Set in onCreate and null before that, so every use goes through a safe call.
     */
    private var binding: DialogNewTwoWithdrawSuccessCommonBinding? = null

    companion object {
        fun show(activity: Activity,
                 amount: String?,
                 type: Int?,
                 scene : Int,
                 mode : Int,
                 closeListener: Function1<in Boolean, Unit>) {
            val builder = DialogUtils.builder(activity)
            val screenWidth = ScreenUtils.getScreenWidth(activity)
            val screenHeight = ScreenUtils.getScreenHeight(activity)
            builder.ఔ(screenWidth)
            builder.ᎋ(screenHeight)
            val view = NewTwoWithdrawSuccessDialog(
                activity,
                amount,
                type,
                scene,
                mode,
                closeListener = { aBoolean -> closeListener.invoke(aBoolean) })
            builder.asCustom(view)
            view.show()
            onPopupShown(view)
        }

        fun onPopupShown(view: BasePopupView) {
        }
    }

    fun loadBottomAd(mBInfoFrameLayout: android.widget.FrameLayout?, bean: BottomADParam) {
        // While the shared ad-hidden flag is set, the container is collapsed and the presenter is
        // not used.
        if (AnalyticsEvents.isAdHidden()) {
            mBInfoFrameLayout?.gone()
            return
        }

        val presenter = BottomAdPresenter.getInstance(activity)
        // The presenter takes the dialog flag, module type and id from the param before showAd
        // fills the container.
        presenter.setParams(bean.isDialog, bean.module_type, bean.did)
        presenter.showAd(activity, mBInfoFrameLayout)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_two_withdraw_success_common
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind<DialogNewTwoWithdrawSuccessCommonBinding>(getPopupImplView())
        // TextUtils.equals accepts a null amount, which is left unchanged here.
        if (TextUtils.equals(amount, "0")) {
            amount = "0.00"
        }
        loadBottomAd(binding?.adContainer, BottomADParam(true, "提现成功弹窗底部",""))
        binding?.let {
            it.controller = Controller()
            it.mode = mode
            // Type 1 selects a fixed Alipay arrival notice. Any other value, null included, uses
            // the system_withdraw_tip string.
            it.tvTip.text = if(type == 1) { "请注意支付宝到账信息，\n预计1小时内到账！" }
            else { activity.getString(R.string.system_withdraw_tip) }

            val tipContinue = it.tvContinue
            // Scene 4 gets the continue_earn string, and every other scene gets a fixed reminder
            // text.
            if (scene == 4) {
                tipContinue.text = activity.getString(R.string.continue_earn)
            } else {
                tipContinue.text = "提醒我明日继续领"
            }
        }
        bindAmount()
    }

    private fun bindAmount(){
        binding?.run {
            // For any type other than 1, null included, the certificate image is shown and 元 is
            // appended to the amount. Type 1 hides the image and puts a plus sign before the
            // amount instead.
            if(type != 1){
                ivWithdrawCertificate.visible()
                val text = "${amount}元"
                val str = SpannableString(text)
                val length = str.length // 文本总长度
                // The spans cover only the last character, the 元 suffix. For "12.50元" the length
                // is 6, so to is 5 and the spans run from 5 to 6, making that character 27dp (true
                // selects dip units) and colored.
                val to = length - 1
                str.setSpan(AbsoluteSizeSpan(27, true), to, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                str.setSpan(ForegroundColorSpan(activity.getColor(R.color.color_F73F33)), to, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvAmount.text = str
            } else {
                ivWithdrawCertificate.gone()
                tvAmount.text = "+${amount}"
            }

        }
    }

    /**
     * Set on the binding so that the layout's click bindings can call confirm and close.
     */
    inner class Controller{
        @ClickCheck
        fun confirm() {
            dismiss()
            // Passes true only in scene 0 when WithdrawGuard does not block for this activity. Any
            // other scene, or a block, passes false.
            if (scene == 0 && !WithdrawGuard.shouldBlock(activity)) {
                closeListener.invoke(true)
            } else {
                closeListener.invoke(false)
            }
        }

        @ClickCheck
        fun close() {
            // Closing always passes false, whatever the scene.
            dismiss()
            closeListener.invoke(false)
        }
    }
}
