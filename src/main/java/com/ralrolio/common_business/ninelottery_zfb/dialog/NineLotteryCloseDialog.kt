/*
 * Builds the leave-confirm popup on the shared withdraw-tip layout, filling its title, content and
 * detail text in code. Each button dismisses the popup before calling back: close passes 0 and the
 * detail button passes 1.
 */
package com.ralrolio.common_business.ninelottery_zfb.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.common.withdraw.databinding.DialogWithdrawTipBinding
import com.lxj.xpopup.core.CenterPopupView
import com.ralrolio.common_business.R

/** Asks a user leaving before a withdrawal to stay: 0 leaves, 1 goes on to the draw. */
@SuppressLint("ViewConstructor")
class NineLotteryCloseDialog(activity: Activity, private val callback: (Int) -> Unit) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_withdraw_tip

    override fun onCreate() {
        super.onCreate()
        // If binding fails, no text or listeners are set and neither button calls back.
        val binding = DataBindingUtil.bind<DialogWithdrawTipBinding>(popupImplView) ?: return
        binding.tvTitle.text = "确定要离开吗？"
        binding.tvContent.text = "支付后即可抽现金，奖金立即提现到支付宝"
        (binding.tvDetail as TextView).text = "继续抽奖"
        binding.ivClose.setOnClickListener { dismiss(); callback(0) }
        binding.tvDetail.setOnClickListener { dismiss(); callback(1) }
    }
}
