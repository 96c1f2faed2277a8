/*
 * Tests the nine-cell lottery page opened from the inner splash at position 2: the draw count,
 * what each prize the backend hands out leads to, the ad offered when no draws are left, and the
 * auto-draw switch kept in SpUtil under KEY_AUTO_LOTTERY. Ad SDK state, the ad switch, the config
 * and auto draw are static, so setUp resets all four before each test.
 */
package com.ralrolio.common_business.ninelottery

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.idleFor
import backend.runUntil
import backend.waitFor
import backend.withText
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.garrilix.ad.msdk.AdSwitch
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.InnerSplashActivityNew
import com.ralrolio.common_business.R
import com.ralrolio.common_business.ninelottery.dialog.gold.NineLotteryGoldDialogFragment
import com.ralrolio.common_business.ninelottery.ui.NineLotteryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfig
import unnamed.SpUtil

@RunWith(RobolectricTestRunner::class)
class NineLotteryTest {
    @get:Rule
    val server = BackendRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        GMMediationAdSdk.reset()
        AdSwitch.isCloseAllAd = false
        AppConfig.mAppConfigBean = AppConfigBean()
        SpUtil.putBoolean("KEY_AUTO_LOTTERY", false)
    }

    /** Opens the lottery as the rewards side does, from the inner splash at position 2, and waits for its page. */
    private fun openLottery(): Pair<BaseReplaceFragmentActivity, NineLotteryFragment> {
        // The splash starts the host for position 2; the host is then built from that recorded
        // intent.
        Robolectric.buildActivity(InnerSplashActivityNew::class.java,
            Intent(app, InnerSplashActivityNew::class.java).putExtra(InnerSplashActivityNew.EXTRA_POSITION, 2)).setup()
        val host = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val page = host.supportFragmentManager.fragments.filterIsInstance<NineLotteryFragment>().single()
        // The draw count stays empty until the backend's figures arrive.
        waitFor { page.mDatabind.cxjdjNumTv.text.isNotEmpty() }
        return host to page
    }

    private fun NineLotteryFragment.draw() = mDatabind.startIv.performClick()

    /**
     * Null until the gold dialog is added to the page's child fragments.
     */
    private fun NineLotteryFragment.goldDialog() =
        childFragmentManager.fragments.filterIsInstance<NineLotteryGoldDialogFragment>().singleOrNull()

    /**
     * Throws while no dialog exists, so it is called only after a dialog is known to show.
     */
    private fun popup() = ShadowDialog.getLatestDialog().window!!.decorView

    @Test
    fun aGoldDrawShowsTheGoldDialogAndCountsTheDraw() {
        server.backend.lotteryPrizes = listOf(1)
        val (_, page) = openLottery()
        // Three draws at first; one gold draw pays 50 and leaves two.
        assertEquals("3", page.mDatabind.cxjdjNumTv.text.toString())
        page.draw()
        runUntil { page.goldDialog() != null }
        assertEquals("+50金币", page.goldDialog()!!.requireView().findViewById<TextView>(R.id.goldTv).text.toString())
        assertEquals("2", page.mDatabind.cxjdjNumTv.text.toString())
        assertEquals(50, server.user().gold)
    }

    @Test
    fun aCashDrawOffersTheWithdrawAndShowsItsAmountOnceWithdrawn() {
        server.backend.lotteryPrizes = listOf(2)
        val (_, page) = openLottery()
        // The first prize's cash, spent meanwhile on another device, is not paid.
        page.draw()
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Zeroed after the draw and before the withdraw tap, so the backend refuses the first
        // prize.
        server.user().cashFen = 0
        popup().findViewById<View>(R.id.openIv).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "余额不足" }

        page.draw()
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("0.30", popup().findViewById<TextView>(R.id.redNumTv).text.toString())
        popup().findViewById<View>(R.id.openIv).performClick()
        // Waits for both the backend's count and the amount view, which appears only in the popup
        // shown after withdrawing.
        runUntil { server.user().lotteryWithdrawals == 1 && popup().findViewById<TextView>(R.id.tvAmount) != null }
        assertEquals("0.30元", popup().findViewById<TextView>(R.id.tvAmount).text.toString())
        assertEquals(0, server.user().cashFen)
    }

    @Test
    fun aGiftDrawPlaysItsAnimationThenTheAd() {
        server.backend.lotteryPrizes = listOf(4)
        val (host, page) = openLottery()
        page.draw()
        // The ad's close button on the host marks the end of the gift animation.
        runUntil { host.window.decorView.withText("关闭") != null }
        assertEquals("gift_lottery.json", page.mDatabind.giftAnim.animationName)
        // The mask is hidden once the animation has run.
        assertEquals(View.GONE, page.mDatabind.giftMask.visibility)
    }

    @Test
    fun noDrawsLeftOffersTheAdThatWinsMore() {
        server.backend.lotteryStartDraws = 0
        val (host, page) = openLottery()
        // With zero draws at the start, the tip offers two more draws for watching an ad.
        assertEquals(View.VISIBLE, page.mDatabind.adTipTv.visibility)
        assertEquals("限时+2", page.mDatabind.adTipTv.text.toString())
        page.draw()
        // Idles through the ad's load and video time, so its close button exists.
        idleFor(GMMediationAdSdk.LOAD_MS + GMMediationAdSdk.VIDEO_MS)
        host.window.decorView.withText("关闭")!!.performClick()
        // Closing the ad grants the two draws the tip promised, and the tip hides.
        waitFor { page.mDatabind.cxjdjNumTv.text.toString() == "2" }
        assertEquals(View.GONE, page.mDatabind.adTipTv.visibility)
    }

    @Test
    fun autoDrawDrawsOnItsOwn() {
        // Set before the page opens, so the page draws without any tap.
        SpUtil.putBoolean("KEY_AUTO_LOTTERY", true)
        server.backend.lotteryPrizes = listOf(1)
        val (_, page) = openLottery()
        runUntil { page.goldDialog() != null }
        assertTrue(server.user().lotteryDrawn == 1)
    }

    @Test
    fun theAutoSwitchTurnsOnceForAQuickDoubleTapAndCloseEndsThePage() {
        server.backend.lotteryStartDraws = 0
        val (host, page) = openLottery()
        // The first wait lets the page settle before the switch is tapped.
        idleFor(600)
        page.mDatabind.autoBtn.performClick()
        page.mDatabind.autoBtn.performClick()
        // The second tap of the pair is ignored, so the switch ends on rather than back off.
        assertTrue(SpUtil.getBoolean("KEY_AUTO_LOTTERY", false))
        idleFor(600)
        page.mDatabind.closeIv.performClick()
        assertTrue(host.isFinishing)
    }
}
