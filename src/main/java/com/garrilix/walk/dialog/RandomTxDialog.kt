package com.garrilix.walk.dialog

import android.app.Activity

/** The new user's random withdraw offer; [closeAction] gets 1 for withdraw, 0 for close. */
class RandomTxDialog(activity: Activity, private val closeAction: (Int) -> Unit) : HomePopup(activity) {
    override fun onCreate() {
        super.onCreate()
        // Confirm passes 1 and close passes 0, each after the popup is dismissed.
        setUp("恭喜获得随机提现机会", "最高100元", "立即提现", { closeAction(1) }, { closeAction(0) })
    }
}
