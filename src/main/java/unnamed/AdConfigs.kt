package unnamed

import com.garrilix.common.utils.AdSwitchUtils

/** The app's ad units at the ad SDK. */
object AdConfigs {
    fun splashSlotId() = "887100001"
    fun pangleAppId() = "5100001"
    fun fallbackRitId() = "887100002"
    fun rewardSlotId() = "948100001"
    fun fullScreenSlotId() = "948100002"
    fun bannerSlotId() = "948100003"

    /**
     * Splash ads show only while the shared ad switch allows ads.
     */
    fun isSplashEnabled() = AdSwitchUtils.isAllowed()
}
