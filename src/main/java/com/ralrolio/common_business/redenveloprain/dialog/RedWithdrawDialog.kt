/*
 * Shows a centered popup for a withdraw choice, binds its layout in onCreate, and reports which
 * button the user pressed to callback before dismissing itself.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogRedWithdrawBinding
import com.lxj.xpopup.core.CenterPopupView
import unnamed.clickWithDelay

@SuppressLint("ViewConstructor")
class RedWithdrawDialog(
    activity: Activity,
    private val withdrawType: Int,//提现方式:2支付宝,其它微信
    private val callback: (type: Int) -> Unit,
) :
    CenterPopupView(activity) {


    /**
     * Null until onCreate binds contentView; if binding yields null, no icon or click listeners
     * are set.
     */
    var binding: DialogRedWithdrawBinding? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_red_withdraw
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(contentView)
        binding?.also { it ->
            val icon: Int = when (withdrawType) {
                2 -> {
                    R.mipmap.red_zfb_small
                }

                else -> {
                    R.mipmap.icon_wx
                }
            }
            it.tvWithdrawType.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)

            // Cancel passes 0 and confirm passes 1, and in both cases callback runs before dismiss
            // is called.
            it.btnCancel.setOnClickListener {
                callback(0)
                dismiss()
            }
            it.ensureTv.clickWithDelay(500) {
                callback(1)
                dismiss()
            }
        }
    }

}
