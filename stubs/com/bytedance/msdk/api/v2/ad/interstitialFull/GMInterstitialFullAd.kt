// Stand-in for the GroMore ad SDK (com.bytedance.msdk): an interstitial or full-screen video. Shown, it covers
// the screen; its video completes after a while and its button closes it.
package com.bytedance.msdk.api.v2.ad.interstitialFull

import android.app.Activity
import android.graphics.Color
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMMediationAdSdk

interface GMInterstitialFullAdLoadCallback {
    fun onInterstitialFullAdLoad()
    fun onInterstitialFullLoadFail(adError: AdError)
}

interface GMInterstitialFullAdListener {
    fun onInterstitialFullShow()
    fun onVideoComplete()
    fun onInterstitialFullClosed()
}

class GMInterstitialFullAd(activity: Activity, private val adUnitId: String) {
    private var listener: GMInterstitialFullAdListener? = null
    private var loaded = false

    fun setAdInterstitialFullListener(listener: GMInterstitialFullAdListener?) {
        this.listener = listener
    }

    fun loadAd(callback: GMInterstitialFullAdLoadCallback) {
        GMMediationAdSdk.load(adUnitId, { loaded = true; callback.onInterstitialFullAdLoad() }, callback::onInterstitialFullLoadFail)
    }

    fun showAd(activity: Activity) {
        if (!loaded) return
        loaded = false
        GMMediationAdSdk.showVideo(activity, Color.rgb(0x66, 0x33, 0x99), { listener?.onInterstitialFullShow() },
            { listener?.onVideoComplete() }) { listener?.onInterstitialFullClosed() }
    }
}
