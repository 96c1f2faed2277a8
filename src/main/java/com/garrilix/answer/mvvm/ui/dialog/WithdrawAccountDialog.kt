package com.garrilix.answer.mvvm.ui.dialog

import android.app.Activity
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.walk.dialog.HomePopup

/** A withdraw paid: the amount and the account (mode 1 WeChat, else Alipay); confirming goes on answering. */
class WithdrawAccountDialog(
    activity: Activity,
    private val result: WithdrawResultBean.Result?,
    private val mode: Int?,
    private val onConfirm: () -> Unit
) : HomePopup(activity) {
    override fun onCreate() {
        super.onCreate()
        // A mode that is null or anything other than 1 shows Alipay. For example, mode 1 with
        // money 0.3 shows "已提现到微信" and "0.3元".
        setUp("已提现到" + if (mode == 1) "微信" else "支付宝", "${result?.money}元", "继续答题赚钱", onConfirm) {}
    }
}
