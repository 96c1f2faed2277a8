package unnamed

import android.app.Activity

object ActivityUtil {
    /** Whether [activity] can still show something: neither finishing nor destroyed. */
    fun isAlive(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed
}

/**
 * Another name for ActivityUtil, resolving to the same object.
 */
typealias ActivityUtils = ActivityUtil
