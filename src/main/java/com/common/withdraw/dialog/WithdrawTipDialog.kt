/*
 * A full-width popup that shows one of two fixed notices, chosen by tipType. onCreate darkens the
 * backdrop, sets the title and message, and wires two buttons. Both buttons dismiss the popup and
 * then report 0 to callback. onShow stretches the content 100 px beyond the screen height.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawTipBinding
import com.garrilix.common.app.AnalyticsEvents
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class WithdrawTipDialog(
    activity: Activity,
    private val tipType: Int,
    private val callback: (payType: Int) -> Unit,
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_tip
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(AnalyticsEvents.appContext)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        //加深弹窗背景遮罩
        dialog?.let {
            val lp = it.window?.attributes
            // If the dialog has no window, the !! here throws. Otherwise it sets a 0.7 dim,
            // reapplies the attributes and enables FLAG_DIM_BEHIND so the dim shows.
            lp!!.dimAmount = 0.7f
            it.window?.attributes = lp
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        val binding = DataBindingUtil.bind<DialogWithdrawTipBinding>(popupImplView) ?: return
        binding.run {
            // Only tipType 0 selects the first title and message pair; any other value, such as 1
            // or -1, selects the second.
            tvTitle.text = if (tipType == 0) "账户红包余额不足" else "可提现次数不足"
            // The second message has a hard \n, so its line break is fixed no matter the view
            // width.
            tvContent.text = if (tipType == 0) "赚更多红包再来提现吧~" else "今日“极速提现”提现次数已\n用完，明日再来提现吧~"

            ivClose.setOnClickListener { onCloseClicked() }
            tvDetail.setOnClickListener { onDetailClicked() }

        }
    }

    private fun onCloseClicked() {
        dismiss()
        callback.invoke(0)
    }

    /**
     * The detail button also reports 0, so the caller can't tell it apart from close.
     */
    private fun onDetailClicked() {
        dismiss()
        callback.invoke(0)
    }

    override fun onShow() {
        super.onShow()
        val layoutParams = popupContentView.layoutParams
        // For example, a 2340 px screen gives a 2440 px content height, taller than the screen.
        layoutParams.height = ScreenUtils.getScreenHeight(AnalyticsEvents.appContext) + 100
        popupContentView.layoutParams = layoutParams
    }
}
