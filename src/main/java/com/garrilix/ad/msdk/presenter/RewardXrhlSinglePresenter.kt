/*
 * Subclasses the rewarded-video presenter with a single instance of its own, so its newUser flag
 * is separate from the base class's one.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity

/** The rewarded video of the new-user red packet. */
class RewardXrhlSinglePresenter private constructor() : BestInterFullRewardAdPresenter() {
    abstract class RewardCallback : BestInterFullRewardAdPresenter.RewardCallback()

    companion object {
        private val instance = RewardXrhlSinglePresenter()

        fun getInstance(activity: Activity) = instance
    }
}
