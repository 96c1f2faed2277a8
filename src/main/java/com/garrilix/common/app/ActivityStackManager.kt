package com.garrilix.common.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import unnamed.RouterManager

/** The app's activities, oldest first; the application registers it at start. */
class ActivityStackManager private constructor() : Application.ActivityLifecycleCallbacks {
    /**
     * Activities are added on create and dropped on destroy, in creation order. currentActivity
     * throws when the list is empty.
     */
    private val activities = mutableListOf<Activity>()

    /** The newest activity still alive. */
    fun currentActivity(): Activity = activities.last()

    fun removeActivity(activity: Activity?) {
        activities.remove(activity)
    }

    /**
     * Finishing alone would leave the activity listed until onActivityDestroyed, so it is removed
     * at once.
     */
    fun finishActivity(activity: Activity?) {
        activity?.finish()
        removeActivity(activity)
    }

    /** Sends the user to the login page, for what needs a logged-in user. */
    fun toLogin(activity: Activity?) {
        RouterManager.getInstance().build(LOGIN_PAGE).navigation()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities += activity
    }

    override fun onActivityDestroyed(activity: Activity) = removeActivity(activity)
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        const val LOGIN_PAGE = "/b_walk_feed/LoginActivity"

        /**
         * Gives Java callers the getter instance() instead of getInstance().
         */
        @get:JvmName("instance")
        val instance = ActivityStackManager()

        /**
         * Returns the same single object as instance.
         */
        fun getInstance() = instance
    }
}
