// Stand-in for the GroMore ad SDK (com.bytedance.msdk): a banner, a plain view for the app's container.
package com.bytedance.msdk.api.v2.ad.banner

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMMediationAdSdk

interface GMBannerAdLoadCallback {
    fun onAdLoaded()
    fun onAdFailedToLoad(adError: AdError)
}

class GMBannerAd(private val activity: Activity, private val adUnitId: String) {
    var bannerView: View? = null
        private set

    fun loadAd(callback: GMBannerAdLoadCallback) {
        GMMediationAdSdk.load(adUnitId, {
            bannerView = GMMediationAdSdk.placeholder(activity, Color.rgb(0x33, 0x99, 0x66), "") {}
            callback.onAdLoaded()
        }, callback::onAdFailedToLoad)
    }

    fun destroy() {
        bannerView = null
    }
}
