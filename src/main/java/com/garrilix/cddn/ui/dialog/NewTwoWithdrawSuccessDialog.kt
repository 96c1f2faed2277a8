package com.garrilix.cddn.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.utils.DialogUtils
import com.garrilix.walk.R
import com.lxj.xpopup.core.BasePopupView

/**
 * The withdraw arrived: its amount, and unless [WithdrawResult.btnType] is 4 (a reminder is set or the series is done)
 * an offer of a daily calendar reminder; the listener gets true for the reminder, false for closing.
 */
@SuppressLint("ViewConstructor")
class NewTwoWithdrawSuccessDialog(
    activity: Activity,
    private val result: WithdrawResult,
    private val listener: (Boolean) -> Unit
) : BaseCenterPopup(activity) {

    override fun getImplLayoutId() = R.layout.dialog_new_two_withdraw_success

    override fun initView() {
        // The money is shown as it came with 元 appended: "0.3" shows as "0.3元".
        findViewById<TextView>(R.id.tvMoney).text = "${result.money}元"
        findViewById<View>(R.id.tvRemind).apply {
            // Only btnType 4 hides the reminder. Every other value shows it.
            visibility = if (result.btnType == 4) View.GONE else View.VISIBLE
            // The popup is dismissed before the listener runs, for both buttons.
            setOnClickListener { dismiss(); listener(true) }
        }
        findViewById<View>(R.id.tvOk).setOnClickListener { dismiss(); listener(false) }
        setFooterText(findViewById(R.id.footer), "提现成功弹窗底部")
    }

    companion object {
        /**
         * Built with the app's common popup builder and shown at once. The returned view can
         * dismiss it.
         */
        fun show(activity: Activity, result: WithdrawResult, listener: (Boolean) -> Unit): BasePopupView =
            DialogUtils.getPopupBuilder(activity).asCustom(NewTwoWithdrawSuccessDialog(activity, result, listener)).show()
    }
}
