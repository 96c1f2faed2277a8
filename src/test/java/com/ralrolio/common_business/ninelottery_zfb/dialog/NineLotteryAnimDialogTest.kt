/*
 * Tests the Alipay-paid nine-cell lottery reached through an animation dialog shown over
 * ToolHWMainActivity: the animation's end opens the lottery host with the server's board, the
 * start button pays through PayTask and draws only when the payment succeeds, the win popup
 * withdraws to the backend, and back either asks a user to stay or sends them to log in, depending
 * on the "login" value in SpUtil. AnalyticsTracker.events keeps the event names in order, and each
 * test checks the list.
 */
package com.ralrolio.common_business.ninelottery_zfb.dialog

import android.os.Looper
import android.view.View
import android.view.ViewRootImpl
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.runUntil
import com.alipay.sdk.app.PayTask
import com.common.withdraw.R.id.ivClose
import com.common.withdraw.R.id.moneyTv
import com.common.withdraw.R.id.tvDetail
import com.common.withdraw.R.id.tvTitle
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.LoginActivity
import com.lxj.xpopup.XPopup
import com.ralrolio.common_business.R
import com.ralrolio.common_business.ninelottery_zfb.ui.ZfbNineLotteryFragment
import com.weldeza.home.health.activity.ToolHWMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AnalyticsTracker
import unnamed.SpUtil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NineLotteryAnimDialogTest {
    @get:Rule
    val server = BackendRule()

    /** Shows the animation over the main screen, as at the app's start, and opens what its end opens. */
    private fun openLottery(): BaseReplaceFragmentActivity {
        val home = Robolectric.buildActivity(ToolHWMainActivity::class.java).setup().get()
        val popup = XPopup.Builder(home).asCustom(NineLotteryAnimDialog(home)).show()
        // Robolectric keeps a new window hidden, and a hidden animation waits; the window manager would show it.
        (popup.dialog.window!!.decorView.parent as ViewRootImpl).dispatchAppVisibility(true)
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        // peek leaves the intent queued for the host built below; the popup has closed by then.
        runUntil { app.peekNextStartedActivity() != null }
        assertFalse(popup.isShow)
        val lottery = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, app.nextStartedActivity).setup().get()
        // The board's adapter is set once the server's board has arrived.
        runUntil { lottery.fragment().mDatabind.lotteryList.adapter != null }
        // Past the click guard of the animation's end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return lottery
    }

    /**
     * The host holds exactly one fragment, which single() checks.
     */
    private fun BaseReplaceFragmentActivity.fragment() = supportFragmentManager.fragments.single() as ZfbNineLotteryFragment

    private fun BaseReplaceFragmentActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun popup() = ShadowDialog.getLatestDialog()

    @Test
    fun theAnimationsEndOpensTheServersBoard() {
        val lottery = openLottery()
        // Nine cells, a start button that asks for payment, and only the view event logged so far.
        assertEquals(9, lottery.fragment().mDatabind.lotteryList.adapter.count)
        assertEquals("支付抽现金", lottery.text(R.id.tvStart))
        assertEquals(View.VISIBLE, lottery.findViewById<View>(R.id.tvJb).visibility)
        assertEquals(listOf("zfcxj_view"), AnalyticsTracker.events)
    }

    @Test
    fun anUnpaidOrderShowsItsFailureAndDrawsNothing() {
        val lottery = openLottery()
        lottery.findViewById<View>(R.id.startIv).performClick()
        // PayTask.paid is not set here, so the payment ends in this cancellation toast, nothing is
        // drawn and the button keeps its text.
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("用户中途取消", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("zfcxj_view", "zfcxj_paybtn_click"), AnalyticsTracker.events)
        assertEquals(0, server.user().zfbPaidDraws)
        assertEquals("支付抽现金", lottery.text(R.id.tvStart))
    }

    @Test
    fun aPaidOrderDrawsAndWithdrawsThePrizeToTheServer() {
        val lottery = openLottery()
        PayTask.paid = true
        lottery.findViewById<View>(R.id.startIv).performClick()
        // The button reads as drawing once the payment has gone through.
        runUntil { lottery.text(R.id.tvStart) == "抽奖中…" }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())

        runUntil { popup()?.isShowing == true }
        assertEquals("0.3元", popup().findViewById<TextView>(moneyTv).text.toString())
        // The backend records the won amount, 0.3, in zfbWins.
        assertEquals(listOf("0.3"), server.user().zfbWins)
        assertEquals(listOf("zfcxj_view", "zfcxj_paybtn_click", "zfcxj_pay"), AnalyticsTracker.events)
        // The board stopped on the cell the server drew.
        assertTrue(lottery.fragment().mViewModel.lotteryInfo.value!!.list!![0].isSelected)

        popup().findViewById<View>(tvDetail).performClick()
        // After withdrawing, the start is disabled until the next day, as its text says.
        assertFalse(lottery.findViewById<View>(R.id.startIv).isEnabled)
        assertEquals("明日再来", lottery.text(R.id.tvStart))
        SpUtil.put("login", "zfb")
        // With a login set and the prize withdrawn, back finishes the page without asking.
        lottery.onBackPressedDispatcher.onBackPressed()
        assertTrue(lottery.isFinishing)
    }

    @Test
    fun backBeforeAWithdrawalAsksOnlyALoggedInUserToStay() {
        val lottery = openLottery()
        lottery.onBackPressedDispatcher.onBackPressed()
        // With no login value, back shows no dialog, keeps the page and starts LoginActivity.
        assertFalse(popup().isShowing)
        assertFalse(lottery.isFinishing)
        val login = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)

        SpUtil.put("login", "zfb")
        lottery.onBackPressedDispatcher.onBackPressed()
        // With a login value set, back asks whether to leave.
        assertEquals("确定要离开吗？", popup().findViewById<TextView>(tvTitle).text.toString())
        // Staying goes on to the payment, as the start button does.
        popup().findViewById<View>(tvDetail).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(listOf("zfcxj_view", "zfcxj_paybtn_click"), AnalyticsTracker.events)

        lottery.onBackPressedDispatcher.onBackPressed()
        // Closing the dialog instead of staying finishes the page.
        popup().findViewById<View>(ivClose).performClick()
        assertTrue(lottery.isFinishing)
    }
}
