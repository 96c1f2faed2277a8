/*
 * The same liveness check as ActivityUtil.isAlive: non-null, not finishing, not destroyed.
 */
package unnamed

import android.app.Activity

object ActivityChecker {
    fun isValid(activity: Activity?) = ActivityUtil.isAlive(activity)
}
