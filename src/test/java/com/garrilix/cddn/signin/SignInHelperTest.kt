/*
 * Runs SignInHelper's sign-in flow on a HomeActivity against the fake server. setUp readies the
 * phone and gives the active network the cellular transport type. It calls initPermission between
 * create and start of the activity. week builds a seven-day SignInDataHomeBean in which today's
 * reward needs a phone check and a captcha. Each test passes showSignupDialog a week and a
 * callback that collects result codes: 2 after a paid sign-in, 1 on every way out shown here.
 * tearDown resets AppConfig's shared bean, which one test changes.
 */
package com.garrilix.cddn.signin

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.phoneReady
import backend.waitFor
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.SignInDataHomeBean.DailyGold
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.presenter.shownWith
import com.garrilix.walk.home.presenter.textView
import com.netease.nis.quicklogin.QuickLogin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfig
import unnamed.AppSession
import unnamed.SpUtil
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class SignInHelperTest {
    @get:Rule
    val server = BackendRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var home: ActivityController<HomeActivity>
    private val helper = SignInHelper.getInstance()
    private val codes = mutableListOf<Int>()

    @Before
    fun setUp() {
        phoneReady()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR) })
        home = Robolectric.buildActivity(HomeActivity::class.java).create()
        helper.initPermission(home.get(), null)
        home.start().resume().visible()
    }

    @After
    fun tearDown() {
        home.pause().stop().destroy()
        // A fresh bean keeps the RTA switch set by one test out of later ones.
        AppConfig.mAppConfigBean = AppConfigBean()
    }

    /**
     * Day n gets n*100 and is flagged only for n = 2; day 1 has status 1, day 2 takes signedToday,
     * the rest 0. Every day pays 0.5 through withdraw id "sign-n" and needs phone and captcha
     * checks; bound is the bean's last argument.
     */
    private fun week(bound: Boolean, signedToday: Int = 0) = SignInDataHomeBean((1..7).map {
        DailyGold(it, it * 100, it == 2, if (it == 1) 1 else if (it == 2) signedToday else 0, 1, money = 0.5f, type = "1",
            withdraw_id = "sign-$it", is_verify_phone = true, is_verify_captcha = true, captcha_id = "cap-2", verify_mode = "MODE_CAPTCHA")
    }, false, bound)

    /** Opens the sign-in from the home screen, signs today, and watches the reward video. */
    private fun signToday(bean: SignInDataHomeBean) {
        helper.showSignupDialog(home.get(), null, bean) { codes += it }
        // shownWith finds the dialog by its visible text; rootView reaches its sign button.
        shownWith("登录7日领32").rootView.findViewById<android.view.View>(com.garrilix.walk.R.id.signButton).performClick()
        assertEquals("0.5元", shownWith("0.5元").text.toString())
        // Ten seconds let the reward video run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
    }

    @Test
    fun signingInBindsAlipayChecksThePhonePassesTheCaptchaAndPaysTheDay() {
        signToday(week(bound = false))
        shownWith("去绑定").performClick()
        waitFor { server.backend.user(SpUtil.getString("uid"))?.zfbBound == true }
        waitFor { QuickLogin.getInstance().loginPage?.isShowing == true }
        QuickLogin.getInstance().loginPage!!.textView("本机号码一键登录").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "手机号认证成功" }
        waitFor { runCatching { shownWith("点击完成验证").performClick() }.isSuccess }
        waitFor { runCatching { shownWith("0.50元") }.isSuccess }
        // Only today's record, sign-2, was withdrawn, and the server stores today as lastSignDay.
        assertEquals(setOf("sign-2"), server.user().withdrawals)
        assertEquals(LocalDate.now().toEpochDay(), server.user().lastSignDay)

        shownWith("我知道了").performClick()
        // Dismissing the result reports 2.
        assertEquals(listOf(2), codes)
        assertEquals(100, server.user().cashCents)
    }

    @Test
    fun anRtaTargetIsPaidTheRtaMoneyAndAReminderWithoutThePermissionStillEndsTheFlow() {
        // With the switch on and rta_money "2.00", the day shows 2.0 and pays 2.00 instead of 0.5.
        AppConfig.mAppConfigBean = AppConfigBean().apply { isZfb_rta_switch = true; rta_money = "2.00" }
        server.backend.userOf(AppSession.getInstance().getUid()).zfbBound = true
        helper.showSignupDialog(home.get(), null, week(bound = true)) { codes += it }
        shownWith("登录7日领32").rootView.findViewById<android.view.View>(com.garrilix.walk.R.id.signButton).performClick()
        waitFor { runCatching { shownWith("2.0元") }.isSuccess }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        waitFor { QuickLogin.getInstance().loginPage?.isShowing == true }
        QuickLogin.getInstance().loginPage!!.textView("本机号码一键登录").performClick()
        waitFor { runCatching { shownWith("点击完成验证").performClick() }.isSuccess }
        waitFor { runCatching { shownWith("2.00元") }.isSuccess }
        assertTrue(AppConfig.config.isRta_is_tx)

        shownWith("2.00元").rootView.findViewById<android.view.View>(com.garrilix.walk.R.id.tvRemind).performClick()
        // The remind button still ends the flow, with code 1.
        assertEquals(listOf(1), codes)
    }

    @Test
    fun eachWayOutEndsTheFlowWithCodeOne() {
        helper.showSignupDialog(home.get(), null, week(bound = true, signedToday = 1)) { codes += it }
        // Day 2 already signed: the flow ends at once with 1 and shows no dialog.
        assertEquals(listOf(1), codes)

        helper.showSignupDialog(home.get(), null, week(bound = true)) { codes += it }
        shownWith("关闭").performClick()
        assertEquals(listOf(1, 1), codes)

        signToday(week(bound = false))
        shownWith("暂不绑定").performClick()
        // Declining the binding asks again; "继续签到" goes back to the binding prompt.
        shownWith("继续签到").performClick()
        assertTrue(shownWith("去绑定").isShown)
        shownWith("暂不绑定").performClick()
        shownWith("残忍放弃").performClick()
        assertEquals(listOf(1, 1, 1), codes)
        // Giving up ends with 1, and the server never marks the account bound.
        assertTrue(server.backend.user(SpUtil.getString("uid"))?.zfbBound != true)
    }
}
