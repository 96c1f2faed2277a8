package com.garrilix.walk.home.presenter

import android.app.Application
import android.app.Dialog
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.phoneReady
import backend.waitFor
import backend.withText
import com.alipay.sdk.app.AuthTask
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.google.gson.Gson
import com.netease.nis.quicklogin.QuickLogin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.SpUtil
import java.time.Duration

/** The view of this dialog whose text is [text]. */
fun Dialog.textView(text: String): TextView = window!!.decorView.withText(text)!!

/** The showing dialog that holds a view with [text]. */
fun shownWith(text: String): TextView {
    shadowOf(Looper.getMainLooper()).idle()
    return ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed()
        .firstNotNullOf { runCatching { it.textView(text) }.getOrNull() }
}

@RunWith(RobolectricTestRunner::class)
class HomeRandomTxHelperTest {
    @get:Rule
    val server = BackendRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var home: ActivityController<HomeActivity>
    private val helper = HomeRandomTxHelper.getInstance()
    private val codes = mutableListOf<Int>()
    private val telephony get() = shadowOf(app.getSystemService(TelephonyManager::class.java))

    @Before
    fun setUp() {
        phoneReady()
        home = Robolectric.buildActivity(HomeActivity::class.java).create()
        helper.registerPermissionLaunchers(home.get(), null)
        home.start().resume().visible()
    }

    @After
    fun tearDown() {
        helper.unregisterEventBus()
        home.pause().stop().destroy()
    }

    private fun task(bound: Boolean, phone: Boolean, captcha: Boolean) = Gson().fromJson(
        """{"id":"tx1","money":"0.3","type":"1","withdraw_id":"tx1","bind_zfb":$bound,"is_verify_phone":$phone,
           "is_verify_captcha":$captcha,"captcha_id":"cap-1","verify_mode":"MODE_CAPTCHA"}""", MainHeaderTaskBean::class.java)

    /** Opens the random withdraw from the home screen, takes it, and watches the reward video. */
    private fun startWithdraw(task: MainHeaderTaskBean) {
        helper.showRandomTxDialog(home.get(), null, task) { codes += it }
        assertEquals("0.3", shownWith("0.3").text.toString())
        shownWith("立即提现").performClick()
        assertEquals("0.3元", shownWith("0.3元").text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
    }

    private fun passCaptcha() = shownWith("点击完成验证").performClick()

    private fun tapOneTapLogin(simReady: Boolean) {
        waitFor { QuickLogin.getInstance().loginPage?.isShowing == true }
        if (!simReady) telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT)
        QuickLogin.getInstance().loginPage!!.textView("本机号码一键登录").performClick()
    }

    @Test
    fun anUnboundUserBindsChecksThePhoneInOneTapPassesTheCaptchaAndIsPaidOnce() {
        startWithdraw(task(bound = false, phone = true, captcha = true))
        shownWith("去绑定").performClick()
        waitFor { server.backend.user(SpUtil.getString("uid"))?.zfbBound == true }
        tapOneTapLogin(simReady = true)
        waitFor { ShadowToast.getTextOfLatestToast() == "手机号认证成功" }
        waitFor { runCatching { passCaptcha() }.isSuccess }
        waitFor { codes.isNotEmpty() }
        assertEquals(listOf(2), codes)
        assertEquals("0.30元", shownWith("0.30元").text.toString())
        assertEquals(70, server.user().cashCents)
        assertEquals(true, server.user().phoneVerified)

        // The same withdraw again is refused by the server, and the cash stays.
        startWithdraw(task(bound = true, phone = false, captcha = false))
        waitFor { codes.size == 2 }
        assertEquals(listOf(2, 1), codes)
        assertEquals(70, server.user().cashCents)
    }

    @Test
    fun aFailedOneTapCheckFallsBackToTheSmsPageAndAnotherDeviceSpendingTheCashIsRefused() {
        startWithdraw(task(bound = true, phone = true, captcha = true))
        tapOneTapLogin(simReady = false)
        val page = waitForSmsPage()
        page.findViewById<EditText>(com.garrilix.walk.R.id.etPhone).setText("13800138000")
        page.findViewById<View>(com.garrilix.walk.R.id.tvSendCode).performClick()
        waitFor { server.backend.user(SpUtil.getString("uid"))?.smsCode != null }
        page.findViewById<EditText>(com.garrilix.walk.R.id.etCode).setText("000000")
        page.findViewById<View>(com.garrilix.walk.R.id.tvVerify).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        page.findViewById<EditText>(com.garrilix.walk.R.id.etCode).setText(server.user().smsCode!!.second)
        page.findViewById<View>(com.garrilix.walk.R.id.tvVerify).performClick()
        waitFor { page.isFinishing }

        waitFor { runCatching { shownWith("点击完成验证") }.isSuccess }
        server.user().cashCents = 10
        passCaptcha()
        waitFor { codes.isNotEmpty() }
        assertEquals(listOf(1), codes)
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast())
        assertEquals(10, server.user().cashCents)
    }

    private fun waitForSmsPage(): MessageAuthActivity {
        var intent: android.content.Intent? = null
        waitFor { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        assertEquals(MessageAuthActivity::class.java.name, intent!!.component!!.className)
        assertEquals("HomeRandomTxHelper", intent!!.getStringExtra("position"))
        return Robolectric.buildActivity(MessageAuthActivity::class.java, intent).setup().get()
    }

    @Test
    fun theCancelBranchesEndTheFlowWithCodeOne() {
        helper.showRandomTxDialog(home.get(), null, task(bound = true, phone = false, captcha = false)) { codes += it }
        shownWith("0.3").rootView.findViewById<View>(com.ralrolio.common_business.R.id.closeIv).performClick()
        assertEquals(listOf(1), codes)

        AuthTask.refuse = true
        startWithdraw(task(bound = false, phone = false, captcha = true))
        shownWith("去绑定").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "绑定支付宝失败" }
        shownWith("暂不绑定").performClick()
        assertEquals(listOf(1, 1), codes)

        startWithdraw(task(bound = true, phone = false, captcha = true))
        waitFor { runCatching { shownWith("关闭") }.isSuccess }
        shownWith("关闭").performClick()
        assertEquals(listOf(1, 1, 1), codes)
        assertEquals(100, server.user().cashCents)
    }
}
