/*
 * Tests LoginActivity opened through its route path, against the backend held by BackendRule. It
 * covers the consent checkbox gating both login buttons, the two protocol links, the WeChat button
 * appearing after three seconds, Alipay login success and refusal, the skip button, and a one-time
 * RTA payout. Each page is built from the intent the route started and is kept in opened so @After
 * can close it. The results are read from the backend's record for the stored uid, from SpUtil and
 * from the last toast.
 */
package com.garrilix.walk.home.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.waitFor
import com.alipay.sdk.app.AuthTask
import com.garrilix.common.app.AnalyticsEvents
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfig
import unnamed.RouteNavigator
import unnamed.SpUtil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @get:Rule
    val server = BackendRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        AppConfig.mAppConfigBean = AppConfigBean()
        // With protocolRequired set, the checkbox must be ticked before either login proceeds.
        AnalyticsEvents.loginPage.protocolRequired = true
    }

    /**
     * Each page's controller is closed after the test, which tears its activity down.
     */
    private val opened = mutableListOf<AutoCloseable>()

    // Pages left open would stay subscribed to WeChat's answers.
    @After
    fun closePages() = opened.forEach { it.close() }

    private fun openByRoute(): LoginActivity {
        // The route records a start on the application; the page is built from that intent, so
        // this checks that the route resolves to LoginActivity.
        RouteNavigator.navigate("/b_walk_feed/LoginActivity")
        val page = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        opened += page
        return page.get()
    }

    /**
     * The backend's user for the uid saved in SpUtil; null when no login stored one.
     */
    private fun user() = server.backend.user(SpUtil.getString("uid"))

    private fun nextScreen(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * Ticks consent, taps Alipay and waits for the page to finish, which both success and refusal
     * lead to.
     */
    private fun LoginActivity.loginWithAlipay() {
        mDatabind.cbAgree.isChecked = true
        mDatabind.dctvAlipayLogin.performClick()
        waitFor { isFinishing }
    }

    @Test
    fun showsItsAdAndRefusesLoginWithoutConsentAndOpensTheProtocols() {
        val activity = openByRoute()
        activity.mDatabind.dctvAlipayLogin.performClick()
        activity.mDatabind.sclWechatLogin.performClick()
        // Both taps come without consent. The second second of idling lets the toast appear, and
        // no screen, no login and no server call may follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("请先勾选同意协议", ShadowToast.getTextOfLatestToast())
        assertNull(nextScreen())
        assertNull(user()?.login)
        // The ad container holds exactly one child.
        assertEquals(1, activity.mDatabind.adContainer.childCount)

        val text = activity.mDatabind.tvProtocol.text as Spanned
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
        // The protocol text holds exactly two ClickableSpans, over the titles in book-title marks,
        // in this order.
        assertEquals(listOf("《用户协议》", "《隐私政策》"), spans.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        AppConfig.config.conceal_url = "https://example.org/privacy"
        // The user agreement link is fixed; the privacy link comes from conceal_url. Each span
        // must open WebViewActivity with its own Title and Url extras.
        listOf("用户协议" to "https://legal.example/xieyi/sdyonghu/index.html?id=466", "隐私政策" to "https://example.org/privacy").forEachIndexed { i, (title, url) ->
            spans[i].onClick(activity.mDatabind.tvProtocol)
            val page = nextScreen()!!
            assertEquals(WebViewActivity::class.java.name, page.component!!.className)
            assertEquals(title to url, page.getStringExtra("Title") to page.getStringExtra("Url"))
        }
    }

    @Test
    fun wechatLoginShowsAfterThreeSecondsAndLogsInOnTheServer() {
        val activity = openByRoute()
        // The WeChat button stays GONE until three seconds after opening.
        assertEquals(View.GONE, activity.mDatabind.sclWechatLogin.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, activity.mDatabind.sclWechatLogin.visibility)

        activity.mDatabind.cbAgree.isChecked = true
        activity.mDatabind.sclWechatLogin.performClick()
        waitFor { activity.isFinishing }
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        // A WeChat login is stored as "wx" both on the backend and in SpUtil, and the page then
        // opens Home.
        assertEquals("wx", user()!!.login)
        assertEquals("wx", SpUtil.getString("login"))
        assertEquals(HomeActivity::class.java.name, nextScreen()!!.component!!.className)
    }

    @Test
    fun alipayLoginLogsInOnTheServerAndOpensHome() {
        val activity = openByRoute()
        activity.loginWithAlipay()
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        assertEquals("zfb", user()!!.login)
        assertEquals("zfb", SpUtil.getString("login"))
        assertEquals(HomeActivity::class.java.name, nextScreen()!!.component!!.className)
    }

    @Test
    fun aRefusedLoginShowsItsMessageAndLeavesTheUserOut() {
        // With AuthTask.refuse, the Alipay step fails: the toast reads "登录失败", nothing is stored
        // (SpUtil returns ""), and Home still opens.
        AuthTask.refuse = true
        openByRoute().loginWithAlipay()
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast())
        assertNull(user()?.login)
        assertEquals("", SpUtil.getString("login"))
        assertEquals(HomeActivity::class.java.name, nextScreen()!!.component!!.className)
    }

    @Test
    fun skipIsOfferedWhenTheConfigAllowsIt() {
        // Skip is hidden by default. A second page, built after isJump_zfb_login is set, shows it,
        // and a tap finishes the page and opens Home.
        assertEquals(View.GONE, openByRoute().mDatabind.tvBtnJump.visibility)
        AppConfig.config.isJump_zfb_login = true
        val activity = openByRoute()
        activity.mDatabind.tvBtnJump.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(HomeActivity::class.java.name, nextScreen()!!.component!!.className)
    }

    @Test
    fun anRtaTargetIsPaidOnceOnAlipayLogin() {
        // An RTA target with the Alipay RTA switch on, before any payout has been made.
        AppConfig.config.apply {
            isIs_rta_target = true
            isZfb_rta_switch = true
            rta_money = "1"
            userData.new_money_text = "0"
        }
        // The backend pays "1.00", and the toast quotes that amount, while the page's money label
        // starts at "0.00元".
        server.backend.rtaMoney = "1.00"
        val activity = openByRoute()
        assertEquals("0.00元", activity.mDatabind.tvMoney.text.toString())
        activity.loginWithAlipay()
        assertEquals("支付宝成功打款1.00元", ShadowToast.getTextOfLatestToast())
        // The local paid flag and the backend's rtaPaid are both set after the first Alipay login.
        assertTrue(AppConfig.config.isRta_is_tx)
        assertTrue(user()!!.rtaPaid)
        assertEquals(HomeActivity::class.java.name, nextScreen()!!.component!!.className)

        // The server pays once: asked again, it refuses, and the page still goes home.
        AppConfig.config.isRta_is_tx = false
        openByRoute().loginWithAlipay()
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        assertEquals(HomeActivity::class.java.name, nextScreen()!!.component!!.className)
        assertFalse(AppConfig.config.isRta_is_tx)
    }
}
