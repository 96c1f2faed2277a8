package unnamed

import android.app.Activity

/** Holds back a follow-up after a withdraw while the page that asked is going away. */
object WithdrawGuard {
    /**
     * True once ActivityUtil finds the activity no longer alive.
     */
    fun shouldBlock(activity: Activity) = !ActivityUtil.isAlive(activity)
}
