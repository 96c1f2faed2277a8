/*
 * Lets a lottery prize dialog show a rewarded video from the activity it is attached to.
 * playRewardVideo puts its own listener on the given params, so a completed video calls
 * onRewardVideoDone with those same params, which subclasses override.
 */
package com.ralrolio.common_business.ninelottery.dialog.gold

import android.app.Activity
import android.content.Context
import androidx.fragment.app.DialogFragment
import com.garrilix.ad.msdk.helper.ADHelper
import unnamed.AdListener
import unnamed.AdParams

/** A lottery prize dialog that can play a rewarded video; [onRewardVideoDone] hears of the reward. */
abstract class BaseNineLotteryDialogFragment : DialogFragment() {
    lateinit var mActivity: Activity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context must be an Activity, or this cast throws; playRewardVideo needs this field,
        // so it can only run after attach.
        mActivity = context as Activity
    }

    fun playRewardVideo(param: AdParams) {
        param.listener = object : AdListener {
            override fun onAdShow() {}
            override fun onAdClose() {}
            override fun onAdComplete() = onRewardVideoDone(param)
        }
        ADHelper.showRewardVideo(mActivity, param)
    }

    open fun onRewardVideoDone(param: AdParams) {}
}
