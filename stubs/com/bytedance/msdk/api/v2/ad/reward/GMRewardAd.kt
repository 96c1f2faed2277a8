// Stand-in for the GroMore ad SDK (com.bytedance.msdk): a rewarded video. Shown, it covers the screen; once its
// video has played the reward is verified, and its button closes it (before then, it skips the video).
package com.bytedance.msdk.api.v2.ad.reward

import android.app.Activity
import android.graphics.Color
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMMediationAdSdk

interface GMRewardedAdLoadCallback {
    fun onRewardVideoAdLoad()
    fun onRewardVideoLoadFail(adError: AdError)
}

interface GMRewardedAdListener {
    fun onRewardedAdShow()
    fun onRewardVerify()
    fun onSkippedVideo()
    fun onRewardedAdClosed()
}

class GMRewardAd(activity: Activity, private val adUnitId: String) {
    private var listener: GMRewardedAdListener? = null
    private var loaded = false

    val isReady: Boolean get() = loaded

    fun setRewardAdListener(listener: GMRewardedAdListener?) {
        this.listener = listener
    }

    fun loadAd(callback: GMRewardedAdLoadCallback) {
        GMMediationAdSdk.load(adUnitId, { loaded = true; callback.onRewardVideoAdLoad() }, callback::onRewardVideoLoadFail)
    }

    fun showRewardAd(activity: Activity) {
        if (!loaded) return
        loaded = false
        var played = false
        GMMediationAdSdk.showVideo(activity, Color.rgb(0x99, 0x33, 0x66), { listener?.onRewardedAdShow() }, {
            played = true
            listener?.onRewardVerify()
        }) {
            if (!played) listener?.onSkippedVideo()
            listener?.onRewardedAdClosed()
        }
    }
}
