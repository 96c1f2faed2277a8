/*
 * Fills the shared withdraw-success layout with the amount and fixed texts. Both buttons only
 * dismiss the popup, and onClose is tied to onDismiss, so it runs on any dismissal, not just a
 * button tap.
 */
package com.ralrolio.common_business.ninelottery_zfb.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.common.withdraw.databinding.DialogWithdrawSuccessNewBinding
import com.lxj.xpopup.core.CenterPopupView
import com.ralrolio.common_business.R

/** Shows the prize withdrawn to Alipay; [onClose] runs however the dialog is closed. */
@SuppressLint("ViewConstructor")
class NineLotteryWithdrawSuccessDialog(activity: Activity, private val amount: String, private val onClose: () -> Unit) :
    CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_withdraw_success_new

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        val binding = DataBindingUtil.bind<DialogWithdrawSuccessNewBinding>(popupImplView) ?: return
        // The amount shows as given with 元 after it, so "0.3" becomes 0.3元.
        binding.moneyTv.text = "${amount}元"
        binding.tvContent.text = "奖金已提现到支付宝"
        (binding.tvDetail as TextView).text = "我知道了"
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvDetail.setOnClickListener { dismiss() }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs after the popup's own dismissal handling.
        onClose()
    }
}
