/*
 * A centered popup where the user picks one of two payout options and then confirms or closes. The
 * choice is stored in payType as 1 (cbWechat) or 2 (cbAlipay). Confirm dismisses the popup and
 * passes that code to callback. Close passes 0 instead, so the caller can tell a cancel from
 * either choice. onCreate sets the initial selection, fills the minimum-amount tip from AppConfig
 * and attaches every listener. The balance argument is not read.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSelectPayTypeBinding
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AppConfig

@SuppressLint("ViewConstructor")
class WithdrawSelectPayTypeDialog(
    activity: Activity,
    balance: Double,
    private val callback: (payType: Int) -> Unit,
) : CenterPopupView(activity) {

    /**
     * Starts at 2 to match the selection onCreate draws, where cbAlipay is selected. Only the two
     * option listeners change it afterwards.
     */
    var payType: Int = 2

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_select_pay_type
    }

    fun setChecked(check:Boolean){

    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("xiaoming","onDestroy---")
    }

    override fun onDismiss() {
        super.onDismiss()
        Log.e("xiaoming","onDismiss---")
    }

    override fun onCreate() {
        super.onCreate()
        // If bind yields null, onCreate returns early: no tip text is set and no click listener is
        // attached.
        val binding = DataBindingUtil.bind<DialogWithdrawSelectPayTypeBinding>(popupImplView) ?: return
        binding.run {

            val minAmount = AppConfig.mAppConfigBean.wx_smallest_money
            // Text from the config that can't be parsed, such as "abc", falls back to 0.1.
            // Parseable text like "0.3" shows as 0.3.
            val floatValue = minAmount.toFloatOrNull() ?: 0.1f

            tvWxPriceTip.text = "最低${floatValue}元"
            tvClose.setOnClickListener { onCancelClicked() }

            cbWechat.isSelected = true
            cbAlipay.isSelected = true

            cbWechat.isSelected = false
            civAlipay.visibility = View.VISIBLE


            // Each option tap sets payType and flips both selection states and both check icons,
            // so only one option appears chosen.
            cbAlipay.setOnClickListener {
                payType = 2
                cbAlipay.isSelected = true
                cbWechat.isSelected = false
                civAlipay.visibility = View.VISIBLE
                civWechat.visibility = View.GONE
            }

            cbWechat.setOnClickListener {
                payType = 1
                cbWechat.isSelected = true
                cbAlipay.isSelected = false
                civWechat.visibility = View.VISIBLE
                civAlipay.visibility = View.GONE
            }

            tvWithdraw.setOnClickListener { onConfirmClicked() }

        }
    }

    /**
     * The popup is dismissed before callback runs. 0 is the cancel code, distinct from the choice
     * codes 1 and 2.
     */
    private fun onCancelClicked() {
        dismiss()
        callback.invoke(0)
    }

    private fun onConfirmClicked() {

        // Any value other than 2 reports 1. Because only 1 and 2 are ever assigned, the reported
        // code equals the selection.
        if (payType == 2) {
            //支付宝
            dismiss()
            callback.invoke(2)
        } else {
            //微信
            dismiss()
            callback.invoke(1)
        }
    }
}
