package com.garrilix.ad.msdk.presenter

import android.content.Context
import com.bytedance.msdk.api.v2.GMMediationAdSdk

/** Starts the ad SDK, which then fetches its settings. */
object MsdkPresenter {
    fun init(context: Context) {
        // The application context is passed, so no page is handed to the SDK.
        GMMediationAdSdk.initialize(context.applicationContext)
    }
}
