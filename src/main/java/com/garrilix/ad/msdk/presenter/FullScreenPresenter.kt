/*
 * Bridges the ad SDK's interstitial events to the app's AdListener. onInterstitialFullShow,
 * onVideoComplete and onInterstitialFullClosed map to onAdShow, onAdComplete and onAdClose, and a
 * failed load or a closed page maps to onAdFail. The showAd overloads only reorder their arguments
 * into show.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback
import com.garrilix.ad.msdk.AdSwitch
import unnamed.ActivityUtil
import unnamed.AdConfigs
import unnamed.AdListener
import unnamed.LogUtil

/**
 * Interstitial and full-screen videos: each show loads one and shows it at once. An ad-free user sees none,
 * and the listener hears the ad complete and close as if it had been watched.
 */
class FullScreenPresenter private constructor() {

    /**
     * The listener may be null, and then the ad still loads and shows but no one hears of it; each
     * call builds a fresh ad object.
     */
    fun show(type: Int, listener: AdListener?, activity: Activity) {
        if (AdSwitch.isCloseAllAd) {
            listener?.onAdComplete()
            listener?.onAdClose()
            return
        }
        val ad = GMInterstitialFullAd(activity, AdConfigs.fullScreenSlotId())
        ad.setAdInterstitialFullListener(object : GMInterstitialFullAdListener {
            override fun onInterstitialFullShow() {
                listener?.onAdShow()
            }

            override fun onVideoComplete() {
                listener?.onAdComplete()
            }

            override fun onInterstitialFullClosed() {
                listener?.onAdClose()
            }
        })
        ad.loadAd(object : GMInterstitialFullAdLoadCallback {
            override fun onInterstitialFullAdLoad() {
                // ActivityUtil.isAlive guards the show, because the load is asynchronous and the
                // page may be gone by then.
                if (!ActivityUtil.isAlive(activity)) listener?.onAdFail("page closed") else ad.showAd(activity)
            }

            override fun onInterstitialFullLoadFail(adError: AdError) {
                // type appears only in this log line and does not pick the slot, which always
                // comes from AdConfigs.fullScreenSlotId().
                LogUtil.d("FullScreenPresenter", "type $type failed: ${adError.message}")
                listener?.onAdFail(adError.message)
            }
        })
    }

    fun showAd(type: Int, activity: Activity) = show(type, null, activity)

    fun showAd(type: Int, listener: AdListener?, activity: Activity) = show(type, listener, activity)

    companion object {
        private val instance = FullScreenPresenter()

        fun getInstance(activity: Activity) = instance
    }
}
