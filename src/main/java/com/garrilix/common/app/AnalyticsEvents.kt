package com.garrilix.common.app

import android.content.Context
import me.hgj.jetpackmvvm.base.Ktx

object AnalyticsEvents {
    /** The application's context. */
    val appContext: Context get() = Ktx.app
}
