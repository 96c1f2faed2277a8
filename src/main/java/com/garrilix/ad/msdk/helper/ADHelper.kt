package com.garrilix.ad.msdk.helper

import android.app.Activity
import android.view.ViewGroup
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.MsdkPresenter
import unnamed.AdListener
import unnamed.AdParams
import unnamed.RewardAdCallback

/** The ads a page asks for in one call. */
object ADHelper {
    /**
     * initAd and loadAd(activity) both only start the SDK. Neither one loads an ad.
     */
    fun initAd(activity: Activity) = MsdkPresenter.init(activity)

    /** Starts the SDK ahead of the page's rewarded video. */
    fun loadAd(activity: Activity) = MsdkPresenter.init(activity)

    /** A banner in [container] for the place [params] names. */
    fun loadAd(activity: Activity, container: ViewGroup?, params: AdParams) =
        AdPresenter(activity).setParams(false, params.adLoadPage, params.did).show(container, activity)

    /** A rewarded video whose reward comes back as a ContinueEvent for the param's type and position. */
    fun showRewardVideo(activity: Activity?, param: AdParams) {
        // With no page there is no ad and no callback.
        activity ?: return
        BestInterFullRewardAdPresenter.getInstance(activity).showAd(activity, param, RewardAdCallback(param))
    }

    /** A rewarded video of [type]; [onClose] runs once it closes, [onFail] when none could be shown. */
    fun showAd(activity: Activity?, type: Int, param: AdParams?, onClose: () -> Unit, onFail: () -> Unit) {
        // With no page, onFail runs at once so the caller still goes on.
        activity ?: return onFail()
        // Without params, only the type is set.
        val params = param ?: AdParams(type)
        BestInterFullRewardAdPresenter.getInstance(activity).showAd(activity, params, object : AdListener {
            override fun onAdShow() {}
            override fun onAdComplete() {}
            override fun onAdClose() = onClose()
            override fun onAdFail(msg: String) = onFail()
        })
    }

    /** An interstitial of [type]; the page goes on with [onFinished] once it closes, or when none could be shown. */
    fun showInterstitialAd(activity: Activity?, type: Int, onFinished: () -> Unit) = showFullScreenVideoAd(activity, type, onFinished)

    /**
     * Both close and failure lead to onFinished. With no page it runs at once, so the caller
     * always goes on.
     */
    fun showFullScreenVideoAd(activity: Activity?, type: Int, onFinished: () -> Unit) {
        activity ?: return onFinished()
        FullScreenPresenter.getInstance(activity).show(type, object : AdListener {
            override fun onAdShow() {}
            override fun onAdComplete() {}
            override fun onAdClose() = onFinished()
            override fun onAdFail(msg: String) = onFinished()
        }, activity)
    }
}
