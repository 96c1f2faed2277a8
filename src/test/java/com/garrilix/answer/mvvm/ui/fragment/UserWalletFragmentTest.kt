/*
 * Drives the withdraw list of AtmWithDrawActivity against BackendRule's fake server, whose user
 * starts with 100 cents. setUp readies the phone, opens the wallet through RouteNavigator and
 * builds the activity from the intent it started, then waits for the rule rows. Each test clicks a
 * rule's button by its amount and follows what comes next: binding, the QuickLogin phone check,
 * the reward video and captcha; a refusal toast; or the quiz sign-up. The tests then read
 * cashCents, lives or activityStatus from the server. UserVerityEvent posts on EventBus show that
 * only the wallet's own tag reaches a withdraw request.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.phoneReady
import backend.runUntil
import backend.shownRows
import backend.waitFor
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.walk.home.activity.AtmWithDrawActivity
import com.garrilix.walk.home.presenter.textView
import com.garrilix.walk.home.presenter.shownWith
import com.netease.nis.quicklogin.QuickLogin
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import unnamed.RouteNavigator

@RunWith(RobolectricTestRunner::class)
class UserWalletFragmentTest {
    @get:Rule
    val server = BackendRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var wallet: AtmWithDrawActivity
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        phoneReady()
        openWallet()
    }

    private fun openWallet() {
        RouteNavigator.navigate("/b_walk_feed/AtmWithDrawActivity")
        // The activity is built from the very intent the route started, not a bare one.
        val controller = Robolectric.buildActivity(AtmWithDrawActivity::class.java, shadowOf(app).nextStartedActivity)
        wallet = controller.setup().get()
        opened += controller
        waitFor { rows().isNotEmpty() }
    }

    /**
     * Takes down every wallet opened, including the second one built in the sign-up test.
     */
    @After
    fun tearDown() = opened.forEach { it.pause().stop().destroy() }

    private fun rows() = wallet.findViewById<RecyclerView>(R.id.rvWithdrawTask).shownRows()

    /**
     * Matches on the amount's start, e.g. "0.30" finds the "0.30元" row, and returns that row's
     * status button.
     */
    private fun row(money: String) = rows().first { it.findViewById<TextView>(R.id.tvMoney).text.startsWith(money) }
        .findViewById<View>(R.id.stv_status_btn)

    @Test
    fun theWalletShowsTheBalanceAndRulesFromTheServer() {
        // 100 cents shown as 1.00.
        assertEquals("1.00", wallet.findViewById<TextView>(R.id.tvMoney).text.toString())
        assertEquals("答题提现", wallet.findViewById<TextView>(R.id.tvLevelTitle).text.toString())
        assertEquals(listOf("0.05元" to "提现", "0.30元" to "提现", "2.00元" to "提现", "5.00元" to "去答题"), rows().map {
            it.findViewById<TextView>(R.id.tvMoney).text.toString() to it.findViewById<TextView>(R.id.stv_status_btn).text.toString()
        })
    }

    @Test
    fun aRuleIsWithdrawnThroughWeChatBindingPhoneCheckRewardVideoAndCaptcha() {
        row("0.30").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "绑定微信成功" }
        waitFor { QuickLogin.getInstance().loginPage?.isShowing == true }
        QuickLogin.getInstance().loginPage!!.textView("本机号码一键登录").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "手机号认证成功" }
        // The reward video plays to its end before the captcha shows.
        runUntil(stepMs = 1000) { runCatching { shownWith("点击完成验证").performClick() }.isSuccess }
        waitFor { runCatching { shownWith("已提现到微信") }.isSuccess }
        assertEquals("0.30元", shownWith("0.30元").text.toString())
        // 100 − 30 leaves 70 cents, which the wallet header then shows as 0.70.
        assertEquals(70, server.user().cashCents)
        waitFor { wallet.findViewById<TextView>(R.id.tvMoney).text.toString() == "0.70" }
    }

    @Test
    fun aRuleBeyondTheBalanceIsRefusedWithItsMessage() {
        row("2.00").performClick()
        // 2.00 is more than the 1.00 balance: the refusal toast comes synchronously and nothing is
        // taken.
        assertEquals("账户余额不足\n无法提现", ShadowToast.getTextOfLatestToast())
        assertEquals(100, server.user().cashCents)
    }

    @Test
    fun anSmsVerificationFromAnotherFlowLeavesTheWalletAlone() {
        EventBus.getDefault().post(UserVerityEvent("HomeRandomTxHelper"))
        // A short real wait plus idling gives any background reaction time to post a toast; none
        // comes.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowToast.getLatestToast())

        // The wallet's own verification goes on to the withdraw, which the server answers.
        EventBus.getDefault().post(UserVerityEvent("10011"))
        // The wallet's own tag goes on to a withdraw; the server's error message comes back as a
        // toast.
        waitFor { ShadowToast.getTextOfLatestToast() == "提现任务不存在" }
    }

    @Test
    fun goAnswerSignsUpForTheActivityAndOpensTheQuizOrTheEnergyDialogWithoutLives() {
        row("5.00").performClick()
        shownWith("立即报名").performClick()
        var started: android.content.Intent? = null
        waitFor { shadowOf(wallet).nextStartedActivity?.also { started = it } != null }
        assertEquals(AnswerQYActivity::class.java.name, started!!.component!!.className)
        // Signing up sets activityStatus to 2 and starts AnswerQYActivity.
        assertEquals(2, server.user().activityStatus)

        server.user().activityStatus = 0
        server.user().lives = 0
        // With no sign-up and no lives, a freshly opened wallet offers free energy instead, which
        // gives 5 lives.
        openWallet()
        row("5.00").performClick()
        shownWith("免费领取能量").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "免费领能量成功" }
        assertEquals(5, server.user().lives)
    }
}
