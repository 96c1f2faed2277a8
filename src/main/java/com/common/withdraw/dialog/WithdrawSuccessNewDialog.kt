/*
 * A full-width popup that announces a successful withdrawal of amount. It shows an icon picked by
 * payType, an HTML message ending with description, and tipText. onCreate darkens the dim behind
 * the dialog window, then binds the layout and wires two buttons. Close reports 0 to callback and
 * detail reports 1, each after dismissing. onShow makes the content taller than the screen.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.util.Log
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSuccessNewBinding
import com.garrilix.common.app.AnalyticsEvents
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class WithdrawSuccessNewDialog(
    activity: Activity,
    private val amount: Float,
    private val payType: Int,
    private val tipText: String,
    private val description: String,
    private val callback: (payType: Int) -> Unit,
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_success_new
    }

    /**
     * Caps the popup width at the full screen width, so it can span edge to edge.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(AnalyticsEvents.appContext)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        //加深弹窗背景遮罩
        dialog?.let {
            val lp = it.window?.attributes
            // If the dialog has no window, the !! here throws. Otherwise dimAmount 0.7 darkens the
            // backdrop, and the attributes are reassigned so the window applies the new value.
            // FLAG_DIM_BEHIND turns the dimming on.
            lp!!.dimAmount = 0.7f
            it.window?.attributes = lp
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        val binding = DataBindingUtil.bind<DialogWithdrawSuccessNewBinding>(popupImplView) ?: return
        binding.run {
            Log.e("xiaoming", "moneyTv:$moneyTv")
            // Uses Float's own formatting: 0.3f shows as "+0.3" and 10f shows as "+10.0".
            moneyTv.text = "+$amount"
            // Only payType 2 gets the icon_success_zfb icon; every other value gets
            // icon_success_wx.
            if (payType == 2) {
                tvTransfer.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_success_zfb, 0, 0, 0);
            } else {
                tvTransfer.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_success_wx, 0, 0, 0);
            }


            // description is parsed as HTML after a line break, so any markup inside it is
            // rendered rather than shown as text.
            tvContent.text = Html.fromHtml("收到一个新的提现任务" + "<br>" + description)
            tvTip.text = tipText

            ivClose.setOnClickListener { onCloseClicked() }
            tvDetail.setOnClickListener { onDetailClicked() }

        }
    }

    private fun onCloseClicked() {
        dismiss()
        callback.invoke(0)
    }

    /**
     * The detail button reports 1, unlike close, so the caller can tell the two exits apart.
     */
    private fun onDetailClicked() {
        dismiss()
        callback.invoke(1)
    }

    override fun onShow() {
        super.onShow()
        val layoutParams = popupContentView.layoutParams
        // Runs once the popup is shown. A 2340 px screen gives 2440, so the content runs 100 px
        // past the screen height.
        layoutParams.height = ScreenUtils.getScreenHeight(AnalyticsEvents.appContext) + 100
        popupContentView.layoutParams = layoutParams
    }
}
