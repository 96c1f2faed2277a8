package com.garrilix.common.app

import android.content.Context
import android.content.ContextWrapper
import me.hgj.jetpackmvvm.base.Ktx

object AnalyticsEvents {
    /** The application's context. */
    val appContext: Context get() = Ktx.app

    /** The login pages' state; a context too, as their analytics events are counted under it. */
    val loginPage: LoginPage by lazy { LoginPage(Ktx.app) }

    fun isProtocolRequired() = loginPage.isProtocolRequired()

    class LoginPage(base: Context) : ContextWrapper(base) {
        /** Whether the login pages ask for consent to the protocols before a login. */
        var protocolRequired = true

        /** Whether a login is under way. */
        var isLoginFlow = false
            private set

        fun isProtocolRequired() = protocolRequired

        fun setInLoginFlow(inFlow: Boolean) {
            isLoginFlow = inFlow
        }
    }
}
