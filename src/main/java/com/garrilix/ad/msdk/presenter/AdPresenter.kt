package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback
import com.garrilix.ad.msdk.AdSwitch
import unnamed.AdConfigs
import unnamed.LogUtil

/**
 * A banner in a container at the foot of a page or a dialog; the container stays hidden without one.
 * The page is handed to [show]: the one given here is not kept.
 */
open class AdPresenter(activity: Activity?) {
    /** Where the banner stands, for the log. */
    private var place = ""

    /** Only [place] is kept: the banner loads the same on a page and on a dialog, whatever [did]. */
    fun setParams(isDialog: Boolean, place: String?, did: String?) = setAdSlot(1, place)

    /** [count] is how many banners the place holds: one. */
    fun setAdSlot(count: Int, place: String?) = apply { this.place = place.orEmpty() }

    /**
     * config, init and setAdInfo only set place. count has no effect.
     */
    fun config(count: Int, place: String?) = setAdSlot(count, place)

    fun init(count: Int, place: String?) = setAdSlot(count, place)

    fun setAdInfo(count: Int, place: String?) = setAdSlot(count, place)

    fun show(container: ViewGroup?, activity: Activity?) {
        // A missing container, a missing page or a finishing page gets nothing, and the
        // container's visibility is left as it was.
        if (container == null || activity == null || activity.isFinishing) return
        // Ad-free users get a hidden container, and the SDK is never called.
        if (AdSwitch.isCloseAllAd) {
            container.visibility = View.GONE
            return
        }
        val banner = GMBannerAd(activity, AdConfigs.bannerSlotId())
        banner.loadAd(object : GMBannerAdLoadCallback {
            override fun onAdLoaded() {
                // The load returns later. By then the page may be gone, and no view is added to
                // it.
                if (activity.isDestroyed) return
                // Clearing first keeps one banner in the container when show runs again.
                container.removeAllViews()
                // The banner gets full width and its own height.
                container.addView(banner.bannerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                container.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(adError: AdError) {
                LogUtil.d(TAG, "banner $place failed: ${adError.message}")
                // Hidden on failure so no empty gap is left.
                container.visibility = View.GONE
            }
        })
    }

    /**
     * These overloads all forward to show(container, activity). Only the names and argument order
     * differ.
     */
    fun show(activity: Activity?, container: ViewGroup?) = show(container, activity)

    fun showBanner(container: ViewGroup?, activity: Activity?) = show(container, activity)

    fun showAd(container: ViewGroup?, activity: Activity?) = show(container, activity)

    fun showAd(activity: Activity?, container: ViewGroup?) = show(container, activity)

    fun loadBanner(activity: Activity?, container: ViewGroup?) = show(container, activity)

    companion object {
        private const val TAG = "AdPresenter"

        // A new presenter on every call, unlike the shared reward and full-screen instances.
        fun getInstance(activity: Activity?) = AdPresenter(activity)

        fun create(activity: Activity?) = AdPresenter(activity)
    }
}
