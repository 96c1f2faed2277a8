/*
 * Runs a new user's first start against the backend that BackendRule provides. The ad and guide
 * singletons left by earlier tests are cleared first. The test then waits until the app has
 * replaced its default settings bean with the backend's answer. InnerSplashActivityNew is started
 * at position 13, and while the ad runs the skip label must show, no next screen may start, and an
 * ad report with event_type 1 must reach the backend. When the splash time is over, the splash
 * must have started HomeActivity, whose dialog then shows 5元 in coin_tv; closeHome destroys that
 * activity after the test.
 */
package com.weldeza.home

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.forgetInstance
import backend.idleFor
import backend.runUntil
import backend.waitFor
import backend.withText
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.garrilix.ad.msdk.AdSwitch
import com.garrilix.ad.msdk.presenter.InnerSplashPresenter
import com.garrilix.walk.R
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.InnerSplashActivityNew
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import unnamed.AppConfig

/** The app started with the backend up, so its settings are the backend's for this user. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStartTest {
    /**
     * server.user() gives what the backend has received for this user, such as its ad reports.
     */
    @get:Rule
    val server = BackendRule()
    private var home: ActivityController<HomeActivity>? = null

    @After
    fun closeHome() {
        home?.destroy()
    }

    @Test
    fun aNewUserAtTheHomePositionSeesTheSplashAdThenTheHomeScreenThenTheNewUserRedPacket() {
        // What earlier tests left in the process goes, as in a new one.
        GMMediationAdSdk.reset()
        AdSwitch.isCloseAllAd = false
        InnerSplashPresenter.forgetInstance()
        GuideHomeHelper.forgetInstance()
        val defaults = AppConfig.mAppConfigBean
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The bean is compared by identity, so the wait ends only when a new bean has been put in
        // place.
        waitFor { AppConfig.mAppConfigBean !== defaults }

        val splash = Robolectric.buildActivity(InnerSplashActivityNew::class.java,
            Intent(app, InnerSplashActivityNew::class.java).putExtra(InnerSplashActivityNew.EXTRA_POSITION, 13)).setup().get()
        // Twice the SDK's load time lets the ad load and the skip label appear before the checks.
        idleFor(2 * GMMediationAdSdk.LOAD_MS)
        assertNotNull(splash.window.decorView.withText("跳过"))
        assertNull(shadowOf(app).peekNextStartedActivity())
        waitFor { server.user().adReports.any { it["event_type"] == "1" } }
        idleFor(GMMediationAdSdk.SPLASH_MS)

        val next = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        home = Robolectric.buildActivity(HomeActivity::class.java, next).setup()
        // The dialog appears some time after HomeActivity starts, so the test runs until coin_tv
        // is shown rather than for a fixed time.
        runUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.findViewById<View>(R.id.coin_tv)?.isShown == true }
        assertEquals("5元", ShadowDialog.getLatestDialog().window!!.decorView.findViewById<TextView>(R.id.coin_tv).text.toString())
    }
}
