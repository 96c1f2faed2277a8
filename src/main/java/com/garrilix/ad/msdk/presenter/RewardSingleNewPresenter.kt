package com.garrilix.ad.msdk.presenter

import android.app.Activity

/** The rewarded video of the new-user red packet, when the switch picks the single new presenter. */
class RewardSingleNewPresenter private constructor() : BestInterFullRewardAdPresenter() {
    abstract class RewardCallback : BestInterFullRewardAdPresenter.RewardCallback()

    companion object {
        /**
         * Its own instance, separate from the base one, so its newUser flag is set apart.
         */
        private val instance = RewardSingleNewPresenter()

        fun getInstance(activity: Activity) = instance
    }
}
