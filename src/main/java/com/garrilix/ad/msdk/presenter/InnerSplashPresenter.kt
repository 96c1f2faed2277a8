/*
 * Loads and shows full-screen splash ads through the bytedance mediation SDK, keeping another ad
 * loading so a later show can be immediate. Construction starts a load once the SDK config is
 * ready. showRewardVideo then either shows a ready ad inside a freshly inflated layout added to
 * the current Activity's content view, or shows a loading dialog and sets pendingReload so that
 * onSplashAdLoadSuccess shows the ad when it arrives. Each onAdShow starts a fresh load, and load
 * failures and timeouts retry from one shared budget. Clicks and shows are reported per ad
 * network, while skip, dismiss or exhausted retries hide the layout, destroy the cached ad and
 * notify the SplashDismissListener.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.iterator

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash
import com.garrilix.ad.msdk.AdSwitch
import com.garrilix.ad.msdk.R
import com.garrilix.common.app.ActivityStackManager
import com.garrilix.common.app.AnalyticsEvents
import com.garrilix.common.dialog.LoadingDialog
import com.garrilix.common.reference.KWeakReference
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.SingletonHolder

import unnamed.AdConfigs
import unnamed.ActivityChecker
import unnamed.AnalyticsTracker
import unnamed.AppConfig
import unnamed.AppUpdateMiddleware
import unnamed.LogUtil
import unnamed.SpUtil
import unnamed.SplashReporter

class InnerSplashPresenter private constructor(activity: Activity?) {

    // Held weakly: the instance outlives each screen it is shown on.
    private var activity: Activity? by KWeakReference()

    /**
     * Cleared after a direct show and whenever the loading timer ends; while it is true, that
     * timer's finish leaves pendingReload set so a later load can still show.
     */
    private  var forceShow: Boolean = false

    /**
     * Retry budget shared by every load over the instance's life: each load timeout or failure
     * spends one, and nothing here restores it. Starting from 2, the first two failures reload
     * (leaving 1, then 0) and the third tears the splash down.
     */
    private  var retryLeft: Int = 2
    private val tag = "InnerSplashPresenter"
    /**
     * Request id of the last pangle show that was reported; onAdShow compares against it so the
     * same request is reported only once.
     */
    private var requestId = ""
    /**
     * Sent to SplashReporter with every event built by reportSplashEvent.
     */
    private var adPosition = "内部开屏"

    private var isOldUser: Int = 0

    private var loadingDialog: LoadingDialog? = null
    /**
     * Read by showSplashAd and the load callbacks; it can be newer and still loading while an
     * older ad is on screen.
     */
    private var splashAd: GMSplashAd? = null
    private var isBidding: Boolean = false

    /**
     * Set in onAdShow by network: true only for the baidu group, false for the other listed
     * networks. onAdDismiss skips teardown when both this and adClicked are true.
     */
    private var loadSucceeded: Boolean = false
    private var adFinished: Boolean = false
    private var adShown: Boolean = false
    /**
     * Set by onAdClicked and cleared by onAdShow, so it reflects a click on the ad that is
     * currently shown.
     */
    private var adClicked: Boolean = false
    private var adDismissed: Boolean = false

    /**
     * Container the SDK renders into; null until the first showSplashAd inflates it.
     */
    private var splashView: View? = null
    /**
     * Non-null while the 20-second loading limit runs, which lets startLoadingTimer refuse to
     * start a second one.
     */
    private var loadingTimer: CountDownTimer? = null

    private var dismissListener: SplashDismissListener? = null
    /**
     * 30-second timer started only for ads whose adNetworkPlatformId is 7; when it finishes, it
     * forces a new load.
     */
    private var timeOutTimer: CountDownTimer? = null

    private var reporter: SplashReporter? = null

    /**
     * With no dialog held, this only logs; nulling the field lets showLoadingDialog tell a shown
     * dialog from none.
     */
    private fun dismissDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
        LogUtil.d(tag, "shutDialog onDismiss")
    }

    /**
     * True after onSplashAdLoadSuccess and false after onSplashAdLoadFail or the timeout timer;
     * loadSplashAd also clears it unless isRewardVideo is set. showSplashAd reads it to choose
     * between showing now and waiting.
     */
    private var loadSuccess: Boolean = false
    /**
     * When true, a new load keeps loadSuccess, so an earlier successful load still counts while
     * the next one loads.
     */
    private var isRewardVideo = false
    /**
     * Chooses the label on analytics events; refreshed from AdConfigs on each show request.
     */
    private var splashEnabled: Boolean = false
    private var retryCount = 0
    /**
     * Set when a show is requested but no ready ad exists; onSplashAdLoadSuccess then shows the
     * newly loaded ad. Cleared after that show, by the timeout timer, and by the loading timer
     * unless forceShow is set.
     */
    private var pendingReload: Boolean = false
    /**
     * The layout comes from the top Activity of ActivityStackManager, which can differ from the
     * weakly held one that the dialog and the loads use.
     */
    private fun showSplashAd() {
        val currentActivity = ActivityStackManager.getInstance().currentActivity()
        // Inflated anew on every call with no parent; it joins the content view only once an ad
        // has been rendered into it.
        splashView = LayoutInflater.from(currentActivity)
            .inflate(R.layout.inner_splash_layout, null)

        AppUpdateMiddleware.prepare()
        AnalyticsEvents.splashState.setSplashLoading(true)
        AnalyticsEvents.splashState.setSplashShown(true)

        splashEnabled = AdConfigs.isSplashEnabled()
        AnalyticsEvents.splashState.setSplashCount(0)

        LogUtil.i(tag, "showSplashAd loadSuccess = ${loadSuccess}")
        LogUtil.i(tag, "TTSplashAd = $splashAd")
        Log.d(tag, "showSplashAd TTSplashAd isReady = ${splashAd?.isReady}")
        // All three must hold. With isRewardVideo set, loadSuccess can stay true from an earlier
        // load while splashAd already points to a new ad that is not ready, and that case falls
        // through to the waiting branch.
        if (loadSuccess && splashAd != null && splashAd!!.isReady) {
            LogUtil.d(tag, "showRewardAd 展示")
            splashAd?.let {
                val rootView: ViewGroup = currentActivity.window.decorView.findViewById(android.R.id.content)
                Log.d(tag, "showSplashAd rootView = $rootView")
                // The SDK renders into splashView first, then splashView is appended as the last
                // child of the content view so the ad covers the screen.
                it.showAd(splashView as ViewGroup?)
                rootView.addView(splashView)
                // Only platform id 7 gets the 30-second timer; other ads end through their own
                // dismiss or skip callbacks.
                if (it.adNetworkPlatformId == 7) {
                    startTimeOutTimer()
                }
                forceShow = false
                LogUtil.d(
                    tag,
                    "showRewardAd adNetworkPlatformId: ${it.adNetworkPlatformId}   adNetworkRitId：${it.adNetworkRitId}" +
                            "   preEcpm: ${it.preEcpm}"
                )
            }
        } else {
            showLoadingDialog()
            LogUtil.d(tag,"showRewardAd Loading 加载并展示 forceShow = $forceShow")
            if (retryCount > 3) {
                LogUtil.i(tag, "---广告加载失败重试次数大于3次---")
                return
            }
            retryCount++
            startLoadingTimer()
            // Lets onSplashAdLoadSuccess show the next ad that becomes ready, including one whose
            // load is already running.
            pendingReload = true
            // When loadSuccess is already true but the ad was not ready, no load starts here; the
            // dialog then closes after 20 seconds unless a running load succeeds first.
            if (!loadSuccess) {
                loadSplashAd()
            }
        }
    }
    /**
     * Registered only when config is not yet loaded; the SDK calls it once config is available,
     * and it starts the load.
     */
    private val configCallback = GMSettingConfigCallback {
        LogUtil.d(tag, "load ad 在config 回调中加载")
        loadSplashAd()
    }
    private var loadCount: Int = 0
    /**
     * Loads at once if mediation config is already present, otherwise defers the load to
     * configCallback. Used at construction, after a pending show, and by the timeout timer.
     */
    private fun checkConfigAndLoad() {
        loadCount++
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogUtil.d(tag, "load ad 当前config配置存在，直接加载")
            loadSplashAd()
        } else {
            LogUtil.d(tag, "load ad 当前config配置不存在，正在请求config配置....")
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }
    /**
     * Replaces any earlier listener and returns this so the call can be chained.
     */
    fun setDismissListener(listener: SplashDismissListener): InnerSplashPresenter {
        this.dismissListener = listener
        return this
    }

    /**
     * The first ad to load successfully since the last teardown; later successes do not replace
     * it. destroySplashAd destroys this ad rather than splashAd, and click and show reports fall
     * back to its ecpm.
     */
    private var cachedSplashAd: GMSplashAd? = null

    /**
     * 销毁开屏广告，并回调监听
     */
    private fun destroySplashAd() {
        // Teardown and onSplashDismissed happen only while the held Activity is alive. If it is finishing
        // or destroyed, the listener is never called and cachedSplashAd is kept.
        if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
            // The root comes from the top Activity of the stack, not from the held Activity
            // checked above.
            val rootView =
                ActivityStackManager.getInstance().currentActivity().window.decorView.findViewById<ViewGroup>(
                    android.R.id.content)
            // Hidden rather than removed, so the view stays a child of the content view.
            splashView?.visibility = View.GONE
            LogUtil.d(tag,"ad-destroy-childCount-:"+rootView.childCount)
            cachedSplashAd?.let {
                it.destroy()
                cachedSplashAd = null
            }
            // Runs after the cached ad is destroyed; skip, dismiss, exhausted retries and a load
            // stopped by the start option all reach this call.
            dismissListener?.onSplashDismissed()
        }
    }
   /**
    * A call while one is already running is ignored, so only one 30-second window exists at a
    * time.
    */
   private fun startTimeOutTimer() {
        if (timeOutTimer != null) return
        LogUtil.d(tag, "Video startTimeOut")
       timeOutTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(p0: Long) {}
            override fun onFinish() {
                // Drops the loaded state so showSplashAd will wait, clears any pending show and
                // starts a new load through checkConfigAndLoad.
                loadSuccess = false
                pendingReload = false
                checkConfigAndLoad()
                if (isBidding) {
                } else {
                }
                dismissDialog()
               cancelTimeOutTimer()
            }
        }.also {
            it.start()
        }
    }

    private fun cancelTimeOutTimer() {
        LogUtil.d(tag, "Video cancelTimerOut")
       timeOutTimer?.cancel()
       timeOutTimer = null
    }

    /**
     * 上报
     */
    private fun reportSplashEvent(
        id: String,
        showsource: String,
        position: String,
        eventType: String,
        Ecpm: String,
        requestId: String
    ) {
        // Created on the first report and reused for every later one.
        if(reporter==null)reporter= SplashReporter()
        reporter!!.report(id,showsource,position,eventType,Ecpm,adPosition,requestId)
    }
    /**
     * 广告加载 超时时间设置
     */
    private fun startLoadingTimer() {
        // Ignored while a timer runs, so repeated waits share a single 20-second window counted
        // from the first call.
        if (loadingTimer != null) return
        LogUtil.d(tag, "Video startLoadingTimeOut")
        loadingTimer = object : CountDownTimer(20000, 1000) {
            override fun onTick(p0: Long) {}
            override fun onFinish() {
                // With forceShow set, the pending show outlives the timer and a later load success
                // can still display it; otherwise the wait is abandoned.
                if (!forceShow) pendingReload = false
                LogUtil.d(tag, "Video startLoadingTimeOut onFinish forceShow = $forceShow")
                forceShow = false
                cancelLoadingTimer()
                // Closes the dialog whether or not an ad arrived in time.
                dismissDialog()
            }
        }.also {
            it.start()
        }
    }
    private fun cancelLoadingTimer() {
        LogUtil.d(tag, "Video cancelLoadingTimer")
        loadingTimer?.cancel()
        loadingTimer = null
    }

    private fun showLoadingDialog() {
        LogUtil.d(tag,"initDialog show 0")
        // No dialog is shown without a valid held Activity; the wait still continues through
        // pendingReload.
        if (!ActivityChecker.isValid(activity)) {
            return
        }
        // Closes any earlier dialog so that at most one is held.
        dismissDialog()
        loadingDialog = LoadingDialog(activity, "加载中,请稍候...", false, true).also {
            it.show()
            LogUtil.d(tag, "initDialog show 1")
        }
    }

    /**
     * Public entry for a show request. It replaces the held Activity, resets retryCount and
     * isBidding, and calls showSplashAd; isRewardVideo then governs every later load until the
     * next call.
     */
    fun showRewardVideo(activity: Activity, isRewardVideo: Boolean) {
        this.isRewardVideo = isRewardVideo
        LogUtil.d(tag, "showRewardVideo loadSuccess = $loadSuccess")

        splashEnabled = AdConfigs.isSplashEnabled()

        this.activity = activity
        retryCount = 0
        this.isOldUser = isOldUser
        isBidding = false
        showSplashAd()
    }

    /**
     * Starts one asynchronous load. Besides construction, it is called from the retry paths, after
     * each show and after a failed show, so the next ad begins loading while the current one is on
     * screen.
     */
    fun loadSplashAd() {

        if (!isRewardVideo) loadSuccess = false
        // Each load builds a fresh GMSplashAd and overwrites splashAd. The load callbacks read the
        // field; the listener reads the ad it was attached to, which stays on screen while the next
        // one loads.
        val ad = GMSplashAd(activity, AdConfigs.splashSlotId())
        splashAd = ad

        // 合规开关，自定义下载弹窗
        val customGuideShow = SpUtil.getInt("KEY_AD_HE_GUI", 0)
        // Only a stored value of 1 enables the custom download guide, giving download type 1 and
        // button type 2; any other value gives 0 and 1.
        val customGuide = customGuideShow == 1

        // Screen size of the held Activity; the image height asks for 90 more than the screen, so
        // a 1080 x 2250 screen requests 1080 x 2340.
        val width = ScreenUtils.getScreenWidth(activity)

        val height = ScreenUtils.getScreenHeight(activity)
        val adSlotSplash: GMAdSlotSplash = GMAdSlotSplash.Builder()
            .setImageAdSize(width, height + 90)
            .setSplashPreLoad(true)
            .setMuted(false)
            .setVolume(1f)
            .setBidNotify(true)
            .setTimeOut(15000)//设置开屏的超时时间
            .setDownloadType(if (customGuide) 1 else 0)
            .setSplashButtonType(if (customGuide) 2 else 1)
            .build()

        val pangleAppId = AdConfigs.pangleAppId()
        val ritId = AdConfigs.fallbackRitId()
        // Fallback network request built from the pangle app id and the fallback rit id.
        val networkRequestInfo = PangleNetworkRequestInfo(pangleAppId, ritId)
        var mGMSplashAdListener = object : GMSplashAdListener {
            override fun onAdClicked() {

                LogUtil.i(tag, "开屏 onAdClick")
                adClicked = true
                if (splashAd != null) {
                    var aid: String? = ad.adNetworkRitId
                    // Click reports take the rit id from the ad itself, and fall back to AdConfigs
                    // when it is null or empty; show reports take it from the ecpm info instead.
                    if (TextUtils.isEmpty(aid)) {
                        aid = AdConfigs.fallbackRitId()
                        LogUtil.i(tag, "aid == null 使用兜底  = $aid")
                    }
                    // Uses cachedSplashAd's ecpm when this ad has none; with neither, nothing is
                    // reported.
                    val showAdEcpmInfo: GMAdEcpmInfo? =
                        ad.showEcpm ?: cachedSplashAd?.showEcpm
                    showAdEcpmInfo?.let {
                        // A network matches by platform name or by custom platform name; event
                        // type 2 marks a click and a missing ecpm is sent as 0. Networks not
                        // listed are not reported.
                        when {
                            "gdt" == it.adNetworkPlatformName || "752" == it.adNetworkPlatformName
                                    || "ADylh" == it.customAdNetworkPlatformName -> {
                                reportSplashEvent(
                                    aid!!,
                                    "广点通",
                                    "开屏",
                                    "2",
                                    it.preEcpm?: "0",
                                    it.requestId?: ""
                                )
                            }
                            "pangle" == it.adNetworkPlatformName -> {
                                reportSplashEvent(
                                    aid!!,
                                    "穿山甲",
                                    "开屏",
                                    "2",
                                    it.preEcpm?: "0",
                                    it.requestId?: ""
                                )

                            }
                            "ks" == it.adNetworkPlatformName || "890" == it.adNetworkPlatformName
                                    || "ADks" == it.customAdNetworkPlatformName -> {
                                reportSplashEvent(
                                    aid!!,
                                    "快手",
                                    "开屏",
                                    "2",
                                    it.preEcpm?: "0",
                                    it.requestId?: ""
                                )

                            }
                            "baidu" == it.adNetworkPlatformName || "1707" == it.adNetworkPlatformName
                                    || "ADbd" == it.customAdNetworkPlatformName -> {
                                reportSplashEvent(
                                    aid!!,
                                    "百度",
                                    "开屏",
                                    "2",
                                    it.preEcpm?: "0",
                                    it.requestId?: ""
                                )
                            }
                            "sigmob" == it.adNetworkPlatformName -> {
                                reportSplashEvent(
                                    aid!!,
                                    "sigmob",
                                    "开屏",
                                    "2",
                                    it.preEcpm?: "0",
                                    it.requestId?: ""
                                )
                            }
                            "753" == it.adNetworkPlatformName || "ADpdd" == it.customAdNetworkPlatformName -> {
                                reportSplashEvent(
                                    aid!!,
                                    "拼多多",
                                    "开屏",
                                    "2",
                                    it.preEcpm?: "0",
                                    it.requestId?: ""
                                )
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
            override fun onAdDismiss() {
                adDismissed = true
                LogUtil.i(tag, "开屏 onAdDismiss")
                // A click on a baidu-group ad, which onAdShow marks through loadSucceeded, keeps
                // the splash up on dismiss; every other dismiss tears it down.
                if (loadSucceeded && adClicked) {
                } else {
                    destroySplashAd()
                }
            }

            override fun onAdShow() {
                LogUtil.i(tag, "开屏展示 onAdShow ")
                adDismissed = true
                if (splashAd != null) {
                    adShown = true
                    // A new show clears the click flag, so a click on an earlier ad cannot hold
                    // off this ad's teardown.
                    adClicked = false
                    var showAdEcpmInfo = ad.showEcpm
                        ?: cachedSplashAd?.showEcpm
                    LogUtil.i(tag, "showAdEcpmInfo = $showAdEcpmInfo")
                    showAdEcpmInfo?.let {
                        // Event type 1 marks a show, and a missing ecpm is sent as an empty
                        // string.
                        var aid: String? = it.adNetworkRitId
                        if (TextUtils.isEmpty(aid)) {
                            aid = AdConfigs.fallbackRitId()
                            LogUtil.i(tag, "aid == null 使用兜底 = $aid")

                        }
                        when {
                            "gdt" == it.adNetworkPlatformName || "752" == it.adNetworkPlatformName
                                    || "ADylh" == it.customAdNetworkPlatformName -> {
                                loadSucceeded = false
                                reportSplashEvent(
                                    aid ?: "",
                                    "广点通",
                                    "开屏",
                                    "1",
                                    it.preEcpm?: "",
                                    it.requestId?: ""
                                )
                            }
                            "pangle" == it.adNetworkPlatformName -> {
                                loadSucceeded = false
                                LogUtil.d(tag, "onRewardedAdShow old RequestId = $requestId")
                                // Reports when no id is stored or the id differs: with "a" stored,
                                // a show with "a" is skipped and a show with "b" is reported and
                                // stores "b". A null id stores an empty string, so it is reported
                                // again next time.
                                if (TextUtils.isEmpty(requestId) || (!TextUtils.isEmpty(requestId) && requestId != it.requestId)) {
                                    LogUtil.d(tag, "onRewardedAdShow new RequestId = ${it.requestId}")
                                    requestId = (it.requestId ?: "")
                                    reportSplashEvent(
                                        aid ?: "",
                                        "穿山甲",
                                        "开屏",
                                        "1",
                                        it.preEcpm?: "",
                                        it.requestId?: ""
                                    )
                                }
                            }
                            "ks" == it.adNetworkPlatformName || "890" == it.adNetworkPlatformName
                                    || "ADks" == it.customAdNetworkPlatformName -> {
                                loadSucceeded = false
                                reportSplashEvent(
                                    aid ?: "",
                                    "快手",
                                    "开屏",
                                    "1",
                                    it.preEcpm?: "",
                                    it.requestId?: ""
                                )
                            }
                            "baidu" == it.adNetworkPlatformName || "1707" == it.adNetworkPlatformName
                                    || "ADbd" == it.customAdNetworkPlatformName -> {
                                // This is the only group that sets loadSucceeded to true, which
                                // enables the click hold in onAdDismiss.
                                loadSucceeded = true
                                adFinished = true
                                reportSplashEvent(
                                    aid ?: "",
                                    "百度",
                                    "开屏",
                                    "1",
                                    it.preEcpm?: "",
                                    it.requestId?: ""
                                )
                            }
                            "sigmob" == it.adNetworkPlatformName -> {
                                loadSucceeded = false
                                adFinished = false
                                reportSplashEvent(
                                    aid ?: "",
                                    "sigmob",
                                    "开屏",
                                    "1",
                                    it.preEcpm?: "",
                                    it.requestId?: ""
                                )

                            }
                            "753" == it.adNetworkPlatformName || "ADpdd" == it.customAdNetworkPlatformName -> {
                                loadSucceeded = false
                                reportSplashEvent(
                                    aid ?: "",
                                    "拼多多",
                                    "开屏",
                                    "1",
                                    it.preEcpm?: "",
                                    it.requestId?: ""
                                )
                            }
                            else -> {
                            }
                        }
                    }
                }

                // Starts the next load as soon as this ad shows, so a later showSplashAd can find
                // one ready.
                loadSplashAd()

                // The label depends on splashEnabled, as on the other splash events.
                AnalyticsTracker.getInstance().trackEvent(activity,"count_splash_show",if(splashEnabled)"老" else "新")
            }

            override fun onAdShowFail(adError: AdError) {
                // A failed show starts a fresh load; a show still waiting through pendingReload is
                // then served by onSplashAdLoadSuccess.
                loadSplashAd()
                LogUtil.d(tag,"onAdShowFail message = ${adError.message} code ${adError.code}")
            }

            override fun onAdSkip() {
                LogUtil.i(tag, "开屏 onAdSkip")
                adDismissed = true
                // Skipping always leads to teardown, whatever was clicked.
                destroySplashAd()
            }
        }
        splashAd?.run {
            // Each ad gets its own listener object, attached before its load begins.
            splashAd!!.setAdSplashListener(mGMSplashAdListener)
            loadAd(adSlotSplash, networkRequestInfo, object : GMSplashAdLoadCallback {
                override fun onAdLoadTimeout() {
                    Log.i(tag, "开屏加载超时....... reTry = $retryLeft")
                    // Shares retryLeft with onSplashAdLoadFail, so timeouts and failures together
                    // get two reloads before teardown.
                    if (retryLeft > 0) {
                        retryLeft--
                        Log.e(tag, "开屏 onAdLoadTimeout reload ... reTry = $retryLeft")
                        loadSplashAd()
                        AnalyticsTracker.trackEventWithValue(activity,"count_splash_re_load",if(splashEnabled)"old" else "new",""+retryLeft)
                    } else {
                        adDismissed = true
                        destroySplashAd()
                        AnalyticsTracker.getInstance().trackEvent(activity,"count_splash_load_fail",if(splashEnabled)"老" else "新")
                    }
                }

                override fun onSplashAdLoadFail(adError: AdError) {
                    // Cleared so a later showSplashAd waits instead of showing the failed ad.
                    loadSuccess = false
                    Log.e(
                        tag,
                        "开屏 load splash ad error : " + adError.code + ", " + adError.message + " reTry = $retryLeft"
                    )
                    if (retryLeft > 0) {
                        retryLeft--
                        Log.e(tag, "开屏 onSplashAdLoadFail reload ... reTry = $retryLeft")
                        loadSplashAd()
                        AnalyticsTracker.trackEventWithValue(activity,"count_splash_re_load",if(splashEnabled)"old" else "new",""+retryLeft)
                    } else {
                        destroySplashAd()
                        AnalyticsTracker.getInstance().trackEvent(activity,"count_splash_load_fail",if(splashEnabled)"老" else "新")
                    }
                }

                override fun onSplashAdLoadSuccess() {
                    loadSuccess = true
                    adDismissed = true
                    if (cachedSplashAd == null) {
                        // Only the first success after a teardown is cached, and later successes
                        // leave the older ad there.
                        cachedSplashAd = splashAd
                    }

                    // Stored start option, defaulting to 1: with 1 the splash is torn down unless
                    // AppConfig.isStoreKpSwitch() is true, with 0 it is torn down when AdSwitch
                    // closes all ads, and any other value goes on.
                    val startOp: Int = SpUtil.getInt("KEY_TO_MAIN_ACTIVITY", 1)
                    if (startOp == 1 && !AppConfig.isStoreKpSwitch()) {
                        destroySplashAd()
                        return
                    } else if (startOp == 0 && AdSwitch.getInstance().isCloseAllAd) {
                        destroySplashAd()
                        Log.e(tag, "onSplashAdLoadSuccess startHomeActivity isCloseAllAd true")
                        return
                    }

                    // Window and SSP view adjustments apply only while a held Activity exists and
                    // ads are not closed globally.
                    if (activity != null && !AdSwitch.getInstance().isCloseAllAd) {
                        SplashWindowHelper.adjustWindow(activity)
                        if (AppConfig.isSsp_is_view()) {
                            SspViewHelper.attach(activity)
                        }
                    }

                    // Used only for logging; a null list is treated as empty.
                    val list: List<GMAdEcpmInfo> = splashAd?.getMultiBiddingEcpm() ?: ArrayList()
                    for (gmAdEcpmInfo: GMAdEcpmInfo? in list) {
                        if (gmAdEcpmInfo != null) {
                            Log.e(
                                tag, "多阶+client相关信息" +
                                        " AdNetworkPlatformId" + gmAdEcpmInfo.adNetworkPlatformId +
                                        "  AdNetworkRitId:" + gmAdEcpmInfo.adNetworkRitId +
                                        "  ReqBiddingType:" + gmAdEcpmInfo.reqBiddingType +
                                        "  PreEcpm:" + gmAdEcpmInfo.preEcpm +
                                        "  LevelTag:" + gmAdEcpmInfo.levelTag +
                                        "  ErrorMsg:" + gmAdEcpmInfo.errorMsg
                            )
                        }
                    }

                    // Shows only for a request that is waiting, once splashView exists and the new
                    // ad is ready; otherwise the ad stays loaded for the next showSplashAd.
                    if (pendingReload && getSplashView() != null) {
                        if (splashAd != null && splashAd!!.isReady) {
                            pendingReload = false
                            dismissDialog()
                            Log.e(tag, "加载新的广告成功：${splashAd?.isReady}")
                            Log.e(tag,"加载新的广告成功：$splashAd")
                            var rootView: ViewGroup = ActivityStackManager.getInstance().currentActivity().window.decorView.findViewById<ViewGroup>(
                                android.R.id.content)
                            Log.d(tag, "showSplashAd rootView = $rootView")
                            Log.e(tag,"before-show ------isReady: ${splashAd?.isReady}")
                            // Rendered into the splashView inflated by the waiting showSplashAd
                            // call.
                            splashAd?.showAd(getSplashView() as ViewGroup?)
                            Log.e(tag,"after-show ------isReady: ${splashAd?.isReady}")
                            // 移除之前添加的开屏布局
                            val iterator = rootView.iterator()
                            // The androidx ViewGroup iterator supports remove, which detaches each
                            // content child with the inner_splash_root id so earlier splash
                            // layouts do not pile up under the new one.
                            while (iterator.hasNext()) {
                                if (iterator.next().id == R.id.inner_splash_root) {
                                    iterator.remove()
                                }
                            }
                            rootView.addView(getSplashView())
                            Log.e(tag,"开始加载下一个：")
                            // Starts preloading the next ad right after this show, going through
                            // the config check.
                            checkConfigAndLoad()
                        }
                    }
                    Log.e(tag, "开屏 load splash ad success ------isReady: ${splashAd?.isReady}")
                    Log.e(tag, "开屏 load splash ad success ------mTTSplashAd: $splashAd")
                    AnalyticsTracker.getInstance().trackEvent(activity,"count_splash_load_success",if(splashEnabled)"老" else "新")
                }
            })
        }
    }

    /**
     * Null until the first showSplashAd; onSplashAdLoadSuccess needs it to be non-null before it
     * shows a pending ad.
     */
    fun getSplashView(): View? {
        return splashView
    }

    // Last, so that configCallback and the load state are set before the first load.
    init {
        this.activity = activity
        checkConfigAndLoad()
    }

    /**
     * Called after a splash is torn down, whether it ended by skip, dismiss, exhausted retries or
     * a load stopped by the start option.
     */
    interface SplashDismissListener {
        fun onSplashDismissed()
    }

    /**
     * Instances come from the companion, which is given the private constructor; the Activity
     * argument is stored through the weak delegate.
     */
    companion object : SingletonHolder<InnerSplashPresenter, Activity>(::InnerSplashPresenter)
}
