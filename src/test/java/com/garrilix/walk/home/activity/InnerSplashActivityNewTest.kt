/*
 * Tests the in-app splash screen, which opens a screen chosen by EXTRA_POSITION and may first show
 * a splash ad through the mediation SDK. The tests set that SDK's outcome and network and wait in
 * steps of its LOAD_MS and SPLASH_MS. Before each test, ads are switched on in the config, the SDK
 * is reset and the InnerSplashPresenter singleton is cleared. settingsLoaded (init, then one
 * LOAD_MS) normally runs before start; one test runs it after the splash opens, to check that late
 * settings still lead to an ad. Ad reports are read back from the backend by event type.
 */
package com.garrilix.walk.home.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.forgetInstance
import backend.idleFor
import backend.waitFor
import backend.withText
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.garrilix.ad.msdk.AdSwitch
import com.garrilix.ad.msdk.presenter.InnerSplashPresenter
import com.garrilix.ad.msdk.presenter.MsdkPresenter
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.plays.activity.LuckyFlopActivity
import com.garrilix.walk.plays.activity.LuckyRedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AdConfigs
import unnamed.AnalyticsTracker
import unnamed.AppConfig
import unnamed.SpUtil

@RunWith(RobolectricTestRunner::class)
class InnerSplashActivityNewTest {
    @get:Rule
    val server = BackendRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun freshAds() {
        GMMediationAdSdk.reset()
        AdSwitch.isCloseAllAd = false
        // Both ad switches are on by default; one test turns app_open_screen_switch off.
        AppConfig.mAppConfigBean = AppConfigBean().apply { app_open_screen_switch = 1; store_kp_switch = 1 }
        // The presenter lives as long as the process; each test starts a new one.
        InnerSplashPresenter.forgetInstance()
    }

    @After
    fun fillAgain() = GMMediationAdSdk.reset()

    private fun settingsLoaded() {
        MsdkPresenter.init(app)
        idleFor(GMMediationAdSdk.LOAD_MS)
    }

    /**
     * Builds the splash from an explicit intent carrying the position, as a real caller would.
     */
    private fun start(position: Int): Activity = Robolectric.buildActivity(InnerSplashActivityNew::class.java,
        Intent(app, InnerSplashActivityNew::class.java).putExtra(InnerSplashActivityNew.EXTRA_POSITION, position)).setup().get()

    /**
     * Class name of the next start the application recorded and the test has not read yet, or null
     * when there is none.
     */
    private fun nextScreen(): String? = shadowOf(app).nextStartedActivity?.component?.className

    /**
     * The ad's skip label ("跳过") in the splash window, or null when no ad is showing.
     */
    private fun adOn(activity: Activity) = activity.window.decorView.withText("跳过")

    /**
     * Ad reports the backend stored for the uid in SpUtil, filtered by event_type. Here "1"
     * appears once the ad shows and "2" after a click on it.
     */
    private fun reports(type: String) = server.backend.user(SpUtil.getString("uid"))?.adReports.orEmpty().filter { it["event_type"] == type }

    @Test
    fun eachPositionOpensItsScreenAndTheSplashCloses() {
        // With the open-screen switch off no ad is tried, so each position opens its screen at
        // once: 0 LuckyFlop, 2 BaseReplaceFragment, 3 LuckyRed, 10 AtmWithDraw and 13 Home.
        AppConfig.mAppConfigBean.app_open_screen_switch = 0
        for ((position, screen) in listOf(0 to LuckyFlopActivity::class, 2 to BaseReplaceFragmentActivity::class,
            3 to LuckyRedActivity::class, 10 to AtmWithDrawActivity::class, 13 to HomeActivity::class)) {
            val splash = start(position)
            assertEquals(screen.java.name, nextScreen())
            assertTrue(splash.isFinishing)
        }
    }

    @Test
    fun aLoadThatNeverAnswersMovesOnAfterTheTimeouts() {
        settingsLoaded()
        GMMediationAdSdk.outcome = GMMediationAdSdk.Outcome.TIMEOUT
        start(13)
        // With TIMEOUT, nothing has started after 10 s, and Home has opened by the time 50 s have
        // passed in total.
        idleFor(10_000)
        assertNull(nextScreen())
        idleFor(40_000)
        assertEquals(HomeActivity::class.java.name, nextScreen())
    }

    @Test
    fun aFailedLoadMovesOnOnceTheRetriesAreSpent() {
        settingsLoaded()
        GMMediationAdSdk.outcome = GMMediationAdSdk.Outcome.NO_FILL
        start(13)
        // With NO_FILL the splash gives up within five load periods, opens Home and logs a
        // count_splash_load_fail event.
        idleFor(5 * GMMediationAdSdk.LOAD_MS)
        assertEquals(HomeActivity::class.java.name, nextScreen())
        assertTrue(AnalyticsTracker.events.any { it.startsWith("count_splash_load_fail") })
    }

    @Test
    fun anAdFreeUserGetsNoSplashAd() {
        settingsLoaded()
        // The all-ads-off flag is set after the settings load but before start, so Home opens at
        // once and no count_splash event is ever logged.
        AdSwitch.isCloseAllAd = true
        start(13)
        assertEquals(HomeActivity::class.java.name, nextScreen())
        idleFor(2 * GMMediationAdSdk.LOAD_MS)
        assertTrue(AnalyticsTracker.events.none { it.startsWith("count_splash") })
    }

    @Test
    fun theSplashStillShowsWhenTheAdSettingsArriveAfterItOpened() {
        val splash = start(13)
        // The screen's own layout stays under the ad, even when it is a ConstraintLayout like the ad's.
        val screen = ConstraintLayout(splash).also { splash.setContentView(it) }
        settingsLoaded()
        idleFor(2 * GMMediationAdSdk.LOAD_MS)
        assertNotNull(adOn(splash))
        assertNotNull(screen.parent)
        // Once the ad's display time has passed, the splash moves on to Home.
        idleFor(GMMediationAdSdk.SPLASH_MS)
        assertEquals(HomeActivity::class.java.name, nextScreen())
    }

    @Test
    fun aClickOnTheAdReportsThatAd() {
        settingsLoaded()
        val splash = start(13)
        idleFor(2 * GMMediationAdSdk.LOAD_MS)
        // The show report (type "1") is awaited before the click, so the two reports can be
        // paired.
        waitFor { reports("1").isNotEmpty() }
        (adOn(splash)!!.parent as View).performClick()
        waitFor { reports("2").isNotEmpty() }
        val click = reports("2").single()
        assertEquals(AdConfigs.splashSlotId(), click["ad_id"])
        // The click report carries the splash slot id and the same request_id as the show report.
        assertEquals(reports("1").single()["request_id"], click["request_id"])
    }

    @Test
    fun afterAClickedBaiduSplashTheNextOneStillMovesOn() {
        settingsLoaded()
        // With the baidu network, a clicked ad keeps the splash open after SPLASH_MS. After the
        // first splash finishes, a new one must still move on to Home.
        GMMediationAdSdk.network = "baidu"
        val first = start(13)
        idleFor(2 * GMMediationAdSdk.LOAD_MS)
        (adOn(first)!!.parent as View).performClick()
        idleFor(GMMediationAdSdk.SPLASH_MS)
        // A clicked baidu ad keeps the splash while its page is open.
        assertNull(nextScreen())
        first.finish()
        start(13)
        idleFor(2 * GMMediationAdSdk.LOAD_MS + GMMediationAdSdk.SPLASH_MS)
        assertEquals(HomeActivity::class.java.name, nextScreen())
    }
}
