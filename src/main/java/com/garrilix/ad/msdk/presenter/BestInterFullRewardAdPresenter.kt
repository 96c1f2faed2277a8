/*
 * Shows rewarded videos through a shared instance. showAd either ends at once for ad-free users or
 * loads a GMRewardAd and shows it when it loads, turning the SDK's show, reward-verify and close
 * events into the AdListener's onAdShow, onAdComplete and onAdClose. showRewardAd wraps a task
 * type in AdParams and a RewardAdCallback.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.garrilix.ad.msdk.AdSwitch
import unnamed.ActivityUtil
import unnamed.AdConfigs
import unnamed.AdListener
import unnamed.AdParams
import unnamed.LogUtil
import unnamed.RewardAdCallback

/** Rewarded videos, each loaded when asked for and shown at once. An ad-free user sees none and is rewarded. */
open class BestInterFullRewardAdPresenter protected constructor() {
    /**
     * Only logged. It is set through setNewUser and shared by every caller of the same instance.
     */
    private var newUser = false

    fun showAd(activity: Activity, params: AdParams, callback: AdListener) {
        // Ad-free users get completion before close, so a reward handler runs although nothing was
        // shown.
        if (AdSwitch.isCloseAllAd) {
            callback.onAdComplete()
            callback.onAdClose()
            return
        }
        LogUtil.d(TAG, "show type ${params.type} position ${params.position} newUser $newUser")
        val ad = GMRewardAd(activity, AdConfigs.rewardSlotId())
        ad.setRewardAdListener(object : GMRewardedAdListener {
            override fun onRewardedAdShow() = callback.onAdShow()
            override fun onRewardVerify() = callback.onAdComplete()
            // Skips are not passed on to the callback.
            override fun onSkippedVideo() {}
            override fun onRewardedAdClosed() = callback.onAdClose()
        })
        ad.loadAd(object : GMRewardedAdLoadCallback {
            override fun onRewardVideoAdLoad() {
                // The load is asynchronous and the page may have closed meanwhile; the callback
                // then hears a failure instead of a show on a dead activity.
                if (!ActivityUtil.isAlive(activity)) callback.onAdFail("page closed") else ad.showRewardAd(activity)
            }

            override fun onRewardVideoLoadFail(adError: AdError) {
                LogUtil.d(TAG, "load failed: ${adError.message}")
                callback.onAdFail(adError.message)
            }
        })
    }

    fun setNewUser(newUser: Boolean) {
        this.newUser = newUser
    }

    /** Shows a rewarded video for [taskType]; [callback] hears of the reward. */
    fun showRewardAd(activity: Activity, taskType: Int, callback: RewardCallback) {
        val params = AdParams(position = taskType, listener = callback)
        showAd(activity, params, RewardAdCallback(params))
    }

    abstract class RewardCallback : AdListener {
        open fun success() {}
        override fun onAdShow() {}
        override fun onAdClose() {}
        /**
         * A reward arrives through success(), which subclasses override; show and close do
         * nothing.
         */
        override fun onAdComplete() = success()
    }

    companion object {
        private const val TAG = "RewardAdPresenter"
        private val instance = BestInterFullRewardAdPresenter()

        /**
         * The activity argument is ignored, so every caller gets the same instance and its newUser
         * flag.
         */
        fun getInstance(activity: Activity) = instance

        fun instance(activity: Activity) = instance
    }
}
