package com.garrilix.walk.dialog

import android.app.Activity
import com.lxj.xpopup.XPopup

/** Tells the user that [money] yuan were paid out; [onClose] runs once it is closed. */
class NewWithdrawSuccessDialog(activity: Activity, private val money: String, private val onClose: () -> Unit) : HomePopup(activity) {
    override fun onCreate() {
        super.onCreate()
        // Confirm and close act alike: each dismisses the popup and runs [onClose].
        setUp("提现成功", "${money}元", "我知道了", onClose, onClose)
    }

    /**
     * Each call builds a new popup, so two calls show two dialogs.
     */
    companion object {
        /** [type] and [mode] name the payout's kind and the dialog's look; the home screen passes 4 and 0. */
        fun show(activity: Activity, money: String, type: Int, mode: Int, onClose: () -> Unit) =
            XPopup.Builder(activity).asCustom(NewWithdrawSuccessDialog(activity, money, onClose)).show()
    }
}
