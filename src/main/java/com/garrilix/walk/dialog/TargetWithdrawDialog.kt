package com.garrilix.walk.dialog

import android.app.Activity
import com.garrilix.walk.home.model.HomeRtaWithdrawViewModel
import com.lxj.xpopup.XPopup
import unnamed.AppConfig

/** Offers an RTA target user the RTA payout: taken, it is paid at the backend, and [onWithdraw] gets what was paid. */
class TargetWithdrawDialog(activity: Activity, private val onWithdraw: (String) -> Unit, private val onCancel: () -> Unit) : HomePopup(activity) {
    private val vm = HomeRtaWithdrawViewModel()

    override fun onCreate() {
        super.onCreate()
        // Read at creation: the amount shown is rta_money as the config holds it then.
        val money = AppConfig.mAppConfigBean.rta_money
        // Confirm dismisses the popup first, then asks for the payout; [onWithdraw] or [onCancel]
        // runs when the answer comes.
        setUp("恭喜获得现金打款", "${money}元", "立即提现", {
            // A refused payout ends as a cancel does.
            vm.targetWithdrawResult.observeForever { it?.money?.let(onWithdraw) ?: onCancel() }
            vm.requestTargetWithdrawResult()
        }, onCancel)
    }

    companion object {
        fun show(activity: Activity, onWithdraw: (String) -> Unit, onCancel: () -> Unit) =
            XPopup.Builder(activity).asCustom(TargetWithdrawDialog(activity, onWithdraw, onCancel)).show()
    }
}
