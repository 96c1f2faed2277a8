// Stand-in for the GroMore ad SDK (com.bytedance.msdk): a splash ad. Shown, its placeholder counts down and
// dismisses itself; its skip button skips it, a tap on it is a click.
package com.bytedance.msdk.api.v2.ad.splash

import android.app.Activity
import android.graphics.Color
import android.view.ViewGroup
import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash

/**
 * Answers each load from GMMediationAdSdk's set outcome, asking no ad network and ignoring the
 * fallback network info, which GroMore loads from when its settings have not arrived; a shown ad
 * is a placeholder that dismisses itself after SPLASH_MS.
 */
class GMSplashAd(private val activity: Activity?, private val adUnitId: String) {
    private var listener: GMSplashAdListener? = null
    private var filled: GMAdEcpmInfo? = null
    private var shown = false
    private var destroyed = false

    val isReady: Boolean get() = filled != null && !shown && !destroyed
    val adNetworkPlatformId: Int get() = if (filled != null) 1 else 0
    val adNetworkRitId: String? get() = filled?.adNetworkRitId
    val preEcpm: String? get() = filled?.preEcpm

    /** The price of the ad on screen; null until shown. */
    val showEcpm: GMAdEcpmInfo? get() = filled?.takeIf { shown }

    fun getMultiBiddingEcpm(): List<GMAdEcpmInfo>? = listOfNotNull(filled)

    fun setAdSplashListener(listener: GMSplashAdListener?) {
        this.listener = listener
    }

    fun loadAd(slot: GMAdSlotSplash, fallback: PangleNetworkRequestInfo, callback: GMSplashAdLoadCallback) {
        GMMediationAdSdk.load(adUnitId, slot.timeOut.toLong(), {
            if (destroyed) return@load
            filled = it
            callback.onSplashAdLoadSuccess()
        }, { if (!destroyed) callback.onSplashAdLoadFail(it) }, { if (!destroyed) callback.onAdLoadTimeout() })
    }

    fun showAd(container: ViewGroup?) {
        if (container == null || !isReady) return
        shown = true
        var over = false
        fun end(skip: Boolean) {
            if (over || destroyed) return
            over = true
            if (skip) listener?.onAdSkip() else listener?.onAdDismiss()
        }
        val view = GMMediationAdSdk.placeholder(container.context, Color.rgb(0x33, 0x66, 0x99), "跳过") { end(true) }
        view.setOnClickListener { listener?.onAdClicked() }
        container.addView(view, ViewGroup.LayoutParams(-1, -1))
        listener?.onAdShow()
        GMMediationAdSdk.main.postDelayed({ end(false) }, GMMediationAdSdk.SPLASH_MS)
    }

    fun destroy() {
        destroyed = true
    }
}
