/*
 * Chooses and shows an ad for a BaseNineLotteryDialogFragment, then requests gold through
 * GoldRequest and reports it to a HomeViewCallback. Both public entry points read
 * AppConfig.defaultConfig.ad_cddn_list: clickDoubleBtn switches on cddn_ad_jbjljgtcfb and
 * showNotClickDoubleBtnAd on cddn_ad_jbjljgtc, each mapping 1, 2 and 3 to a reward video, a
 * full-screen ad or an inter-full ad. On the click path the full-screen and inter-full ads call
 * requestGold when they close, while a value of 0 or a missing config calls it at once. The only
 * shared state is clickCount, held by this object for the whole process.
 */
package com.ralrolio.common_business.ninelottery.dialog.gold

import android.text.TextUtils
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.TaskType
import com.garrilix.common.utils.ToastUtils
import unnamed.AdListener
import unnamed.AppConfig
import unnamed.GoldRequest
import unnamed.HomeViewCallback
import unnamed.HttpCallback
import unnamed.LogUtil
import unnamed.UserManager

object GoldDialogAdHelper {
    /**
     * Shared by every caller of showNotClickDoubleBtnAd for the life of the process; starting at 1
     * makes the third call the first one to show an ad.
     */
    private var clickCount: Int = 1

    fun isDoubleBtnEnabled(mDid: String): Boolean {
        // Returns true only for a non-empty mDid, an existing ad config and cddn_ad_jbjljgtcfb of
        // 1, 2 or 3; a value of 0 gives false.
        if (TextUtils.isEmpty(mDid)) return false
        val appConfig = AppConfig.defaultConfig
        val ad_cddn_list = appConfig.ad_cddn_list ?: return false
        return ad_cddn_list.cddn_ad_jbjljgtcfb in 1..3
    }

    fun showNotClickDoubleBtnAd(dialog: BaseNineLotteryDialogFragment) {
        // Post-increment means calls test 1, 2, 3, 4 and so on, so only the 3rd, 6th, 9th call
        // passes (3 % 3 == 0); the counter still advances when the config turns out to be missing.
        if (clickCount++ % 3 != 0) return
        val ad_cddn_list = AppConfig.defaultConfig.ad_cddn_list ?: return
        val taskType = TaskType.TASK_NOT_CLICK
        // Values other than 1 to 3 show nothing; every branch passes rewardOnClose = false and no
        // listener, so no gold is requested after these ads.
        when (ad_cddn_list.cddn_ad_jbjljgtc) {
            1 -> {
                LogUtil.d("GoldDialog", "showNotClickDoubleBtnAd: rewardVideo")
                showRewardVideo(dialog, "", taskType, rewardOnClose = false, listener = null)
            }

            2 -> {
                LogUtil.d("GoldDialog", "showNotClickDoubleBtnAd: fullVideo")
                showFullScreenAd(dialog, "", taskType, false, null)
            }

            3 -> {
                LogUtil.d("GoldDialog", "showNotClickDoubleBtnAd: interVideo")
                showInterFullSingleAd(dialog, "", taskType, rewardOnClose = false, listener = null)
            }

        }
        LogUtil.d("GoldDialog", "showNotClickDoubleBtnAd")

    }

    fun clickDoubleBtn(
        dialog: BaseNineLotteryDialogFragment,
        mDid: String, goldListener: HomeViewCallback
    ) {
        // Without an ad config the click still leads to a gold request, just with no ad first.
        val ad_cddn_list = AppConfig.defaultConfig.ad_cddn_list ?: run {
            requestGold(mDid, goldListener)
            return
        }
        val taskType = TaskType.TASK_CLICK
        // Any value outside 0 to 3 neither shows an ad nor requests gold.
        when (ad_cddn_list.cddn_ad_jbjljgtcfb) {
            1 -> {
                LogUtil.d("GoldDialog", "clickDoubleBtn: rewardVideo")
                showRewardVideo(dialog, mDid, taskType, rewardOnClose = true, listener = goldListener)
            }

            2 -> {
                LogUtil.d("GoldDialog", "clickDoubleBtn: fullVideo")
                showFullScreenAd(dialog, mDid, taskType, true, goldListener)
            }

            3 -> {
                LogUtil.d("GoldDialog", "clickDoubleBtn: interFull")
                showInterFullSingleAd(dialog, mDid, taskType, rewardOnClose = true, listener = goldListener)

            }

            // 不走广告，直接计算金币
            0 -> requestGold(mDid, goldListener)
        }
    }


    private fun showRewardVideo(
        dialog: BaseNineLotteryDialogFragment,
        did: String,
        taskType: Int,
        rewardOnClose: Boolean,
        listener: HomeViewCallback?
    ) {
        dialog.playRewardVideo(
            RewardVideoParam().apply {
                type = 2000
                taskId = ""
                position = taskType
                // Only the click path forwards did to the dialog; the not-click path sends an
                // empty one.
                this.did = if (rewardOnClose) did else ""
            }
        )
    }


    private fun showFullScreenAd(
        dialog: BaseNineLotteryDialogFragment,
        did: String,
        taskType: Int,
        rewardOnClose: Boolean,
        listener: HomeViewCallback?
    ) {
        FullScreenPresenter.getInstance(dialog.mActivity).show(
            taskType,
            object : AdListener {
                override fun onAdShow() {}
                override fun onAdClose() {
                    // Gold is requested once, when the ad closes.
                    if (rewardOnClose) requestGold(did, listener)
                }

                override fun onAdComplete() {
                }

            },
            dialog.mActivity
        )
    }

    private fun showInterFullSingleAd(
        dialog: BaseNineLotteryDialogFragment,
        did: String,
        taskType: Int,
        rewardOnClose: Boolean,
        listener: HomeViewCallback?
    ) {
        InterFullSinglePresenter.getInstance(dialog.mActivity).show(
            taskType,
            object : AdListener {
                override fun onAdShow() {}
                override fun onAdClose() {
                    // Same close-time rule as showFullScreenAd; onAdShow and onAdComplete do
                    // nothing in either ad.
                    if (rewardOnClose) requestGold(did, listener)
                }

                override fun onAdComplete() {
                }

            },
            dialog.mActivity
        )
    }

    private fun requestGold(did: String, listener: HomeViewCallback?) {
        // execute receives the current user id, did and an empty string; the outcome arrives only
        // through this callback.
        GoldRequest(object : HttpCallback<GoldBean> {
            override fun onSuccess(bean: GoldBean?, code: Int) {
                // A null bean ends here silently, so the listener gets neither success nor error.
                if (bean == null) return
                // Only code 200 counts as success; any other code shows bean.msg as a toast and
                // also passes it to onError.
                if (code == 200) {
                    listener?.onGoldReceived(bean, "double")
                } else {
                    ToastUtils.showToast(bean.msg)
                    listener?.onError(bean.msg)
                }
            }

            override fun onFailure(errMsg: String, code: Int) {
                // Transport failures show no toast and send a fixed message instead of errMsg.
                listener?.onError("网络错误、请稍后重试")
            }

        }).execute(UserManager.getInstance().userId, did, "")
    }
}
