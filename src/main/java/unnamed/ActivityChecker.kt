package unnamed

import android.app.Activity

object ActivityChecker {
    fun isValid(activity: Activity?) = activity != null && !activity.isFinishing && !activity.isDestroyed
}
