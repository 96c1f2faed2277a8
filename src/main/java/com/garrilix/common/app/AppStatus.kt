package com.garrilix.common.app

/** The run flags of AnalyticsEvents.config, as the sign-in asks for them. */
object AppStatus {
    fun setVerifying(verifying: Boolean) = AnalyticsEvents.config.setCaptchaOpen(verifying)

    /**
     * True when the running app's info carries FLAG_DEBUGGABLE.
     */
    fun isDebug() = AnalyticsEvents.config.isDebug
}
