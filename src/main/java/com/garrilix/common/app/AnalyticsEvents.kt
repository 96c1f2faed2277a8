package com.garrilix.common.app

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import com.garrilix.ad.msdk.AdSwitch
import me.hgj.jetpackmvvm.base.Ktx

/**
 * App-wide access to the context and to the ad, config and login flags.
 */
object AnalyticsEvents {
    /** The application's context. */
    val appContext: Context get() = Ktx.app

    val application: Context get() = Ktx.app

    /** The application, asked for the user's ad flags. */
    val instance: App get() = App(Ktx.app)

    const val CATEGORY_ZFB = "zfb_nine_lottery"
    const val GAME_TASK_CLICK = "game_task"

    /** The user sees no ads (ad-free, a VIP). */
    fun isAdFree() = AdSwitch.isCloseAllAd

    /**
     * Every ad check in this object comes down to AdSwitch.isCloseAllAd.
     */
    fun isAdDisabled() = isAdFree()

    val isEnabled: Boolean get() = isAdFree()

    /**
     * Held in memory only, so it starts false in each new process.
     */
    private var adHidden = false

    /** Hides the ads of the dialogs that open while it is set. */
    fun setAdHidden(hidden: Boolean) {
        adHidden = hidden
    }

    /**
     * Ad-free users count as hidden whatever the flag says.
     */
    fun isAdHidden() = adHidden || isAdFree()

    val splashState = SplashState()

    /** The app's run flags. */
    val config = Config()

    /**
     * The same Config object as config, not a copy.
     */
    val settings: Config get() = config

    /** The login pages' state. */
    val loginPage = LoginPage()

    fun isProtocolRequired() = loginPage.isProtocolRequired()

    /**
     * Each read of instance wraps Ktx.app in a new App. All of its checks read
     * AdSwitch.isCloseAllAd.
     */
    class App(base: Context) : ContextWrapper(base) {
        fun isAdFree() = AnalyticsEvents.isAdFree()
        fun isVip() = isAdFree()
        fun shouldHideAd() = isAdFree()
        fun isDisabled() = isAdFree()

        /** Whether popups hold their close button back a while: for users who are shown ads. */
        fun isDelayed() = !isAdFree()
    }

    class Config {
        /** A debuggable build. */
        val isDebug: Boolean get() = (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

        /** How the next rewarded ad's page is laid out. */
        var pageMode = 0

        /** Told whether a captcha check is under way; nothing here keeps it. */
        fun setCaptchaOpen(open: Boolean) {}

        /** A withdraw's bind or captcha check is under way. */
        fun setWithdrawFlag(flag: Boolean) = setCaptchaOpen(flag)
    }

    class LoginPage {
        /** Whether the login pages ask for consent to the protocols before a login. */
        var protocolRequired = true

        fun isProtocolRequired() = protocolRequired

        /** Told whether a login is under way; nothing here keeps it. */
        fun setInLoginFlow(inFlow: Boolean) {}
    }

    /** Told where the app's splash stands; nothing here keeps it. */
    class SplashState {
        fun setSplashLoading(loading: Boolean) {}

        fun setSplashShown(shown: Boolean) {}

        fun setSplashCount(count: Int) {}
    }
}
