package com.garrilix.common.app

import android.content.Context
import android.content.ContextWrapper
import me.hgj.jetpackmvvm.base.Ktx

object AnalyticsEvents {
    /** The application's context. */
    val appContext: Context get() = Ktx.app

    /** The application, asked for the user's standing. */
    val instance: AppInstance get() = AppInstance(appContext)

    /** Whether this user is shown no ads. */
    var isEnabled = false

    fun isAdFree() = isEnabled

    class AppInstance(base: Context) : ContextWrapper(base) {
        fun isVip() = isEnabled
    }
}
