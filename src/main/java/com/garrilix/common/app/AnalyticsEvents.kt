package com.garrilix.common.app

import android.content.Context
import android.content.ContextWrapper
import com.garrilix.ad.msdk.AdSwitch
import me.hgj.jetpackmvvm.base.Ktx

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

    fun isAdDisabled() = isAdFree()

    val isEnabled: Boolean get() = isAdFree()

    private var adHidden = false

    /** Hides the ads of the dialogs that open while it is set. */
    fun setAdHidden(hidden: Boolean) {
        adHidden = hidden
    }

    fun isAdHidden() = adHidden || isAdFree()

    val splashState = SplashState()

    class App(base: Context) : ContextWrapper(base) {
        fun isAdFree() = AnalyticsEvents.isAdFree()
        fun isVip() = isAdFree()
        fun shouldHideAd() = isAdFree()
        fun isDisabled() = isAdFree()
    }

    /** Where the app's splash stands. */
    class SplashState {
        var isLoading = false
            private set
        var isShown = false
            private set
        var count = 0
            private set

        fun setSplashLoading(loading: Boolean) {
            isLoading = loading
        }

        fun setSplashShown(shown: Boolean) {
            isShown = shown
        }

        fun setSplashCount(count: Int) {
            this.count = count
        }
    }
}
