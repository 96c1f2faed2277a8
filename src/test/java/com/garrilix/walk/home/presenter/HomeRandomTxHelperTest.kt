/*
 * Drives the home header's withdraw task through its branches against the test backend: tapping a
 * task row, confirming the amount, binding Alipay, checking the phone by one-tap login or the SMS
 * page, passing the captcha, and payment or refusal at the backend. The dialog helpers find a view
 * by its text in whichever dialog is showing, newest first. endsFlow takes a change in the
 * header's task rows as the sign that the withdraw ended and the home list reloaded.
 */
package com.garrilix.walk.home.presenter

import android.app.Application
import android.app.Dialog
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.phoneReady
import backend.shownRows
import backend.waitFor
import backend.withText
import com.alipay.sdk.app.AuthTask
import com.garrilix.walk.R
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.home.activity.HomeActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AppSession
import java.time.Duration

/** The view of this dialog whose text is [text]. */
fun Dialog.textView(text: String): TextView = window!!.decorView.withText(text)!!

/** The showing dialog that holds a view with [text]. */
fun shownWith(text: String): TextView {
    // Idling first lets pending dialog shows and dismissals happen before the search.
    shadowOf(Looper.getMainLooper()).idle()
    return ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed()
        .firstNotNullOf { runCatching { it.textView(text) }.getOrNull() }
}

@RunWith(RobolectricTestRunner::class)
class HomeRandomTxHelperTest {
    @get:Rule
    val server = BackendRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Lazy, so the home screen is built on first use, after setUp and after any backend changes a
     * test makes before reading the rows.
     */
    private val home by lazy { Robolectric.buildActivity(HomeActivity::class.java).setup() }
    private val telephony get() = shadowOf(app.getSystemService(TelephonyManager::class.java))

    @Before
    fun setUp() = phoneReady()

    @After
    fun tearDown() {
        home.pause().stop().destroy()
    }

    /** The user as the backend holds them before the home screen asks for anything. */
    private fun backendUser() = server.backend.userOf(AppSession.getInstance().getUid())

    /** The home header's task rows, once the list has loaded. */
    private fun taskRows(): List<View> {
        val list = home.get().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        val tasks = list.shownRows()[0].findViewById<LinearLayout>(R.id.llTasks)
        // The rows are the View objects themselves; View keeps identity equality, so a later list
        // compares unequal once the rows are rebuilt or change in number.
        return (0 until tasks.childCount).map { tasks.getChildAt(it) }
    }

    /** Runs [action], which ends the withdraw, and waits for the home list to load again. */
    private fun endsFlow(action: () -> Unit) {
        // Captured before the action, so the rows read afterwards are compared with the list as it
        // was.
        val before = taskRows()
        action()
        waitFor { taskRows() != before }
    }

    /** Taps the header task [row], takes its withdraw, and watches the reward video. */
    private fun startWithdraw(row: View = taskRows()[0]) {
        row.performClick()
        assertEquals("0.3", shownWith("0.3").text.toString())
        shownWith("立即提现").performClick()
        assertEquals("0.3元", shownWith("0.3元").text.toString())
        // Ten seconds of main-looper time let the timed steps after the amount dialog run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
    }

    private fun passCaptcha() = shownWith("点击完成验证").performClick()

    private fun tapOneTapLogin(simReady: Boolean) {
        waitFor { QuickLogin.getInstance().loginPage?.isShowing == true }
        // An absent SIM set before the tap makes the one-tap check fail, which sends the flow to
        // the SMS page.
        if (!simReady) telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT)
        QuickLogin.getInstance().loginPage!!.textView("本机号码一键登录").performClick()
    }

    @Test
    fun anUnboundUserBindsChecksThePhoneInOneTapPassesTheCaptchaAndIsPaidTheHeaderTaskOnce() {
        // Kept so the second withdraw can use this row after the list has reloaded.
        val row = taskRows()[0]
        startWithdraw(row)
        shownWith("去绑定").performClick()
        waitFor { server.user().zfbBound }
        tapOneTapLogin(simReady = true)
        waitFor { ShadowToast.getTextOfLatestToast() == "手机号认证成功" }
        endsFlow { waitFor { runCatching { passCaptcha() }.isSuccess } }
        assertEquals("0.30元", shownWith("0.30元").text.toString())
        // 30 cents below the 100 that the cancel-branch test keeps when nothing is paid.
        assertEquals(70, server.user().cashCents)
        assertEquals(setOf("rt-1"), server.user().withdrawals)
        assertEquals(listOf("提现0.5元"), taskRows().map { it.findViewById<TextView>(R.id.tvTitle).text.toString() })

        // The same task again, from its row before the list changed, is refused by the server, and the cash stays.
        endsFlow { startWithdraw(row) }
        assertEquals(70, server.user().cashCents)
    }

    @Test
    fun aFailedOneTapCheckFallsBackToTheSmsPageAndAnotherDeviceSpendingTheCashIsRefused() {
        // Already bound at the backend, the flow skips the binding dialog and goes straight to the
        // phone check.
        backendUser().zfbBound = true
        startWithdraw()
        tapOneTapLogin(simReady = false)
        val page = waitForSmsPage()
        page.findViewById<EditText>(R.id.etPhone).setText("13800138000")
        page.findViewById<View>(R.id.tvSendCode).performClick()
        waitFor { server.user().smsCode != null }
        page.findViewById<EditText>(R.id.etCode).setText("000000")
        page.findViewById<View>(R.id.tvVerify).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // smsCode is a pair whose second part is the code the backend sent.
        page.findViewById<EditText>(R.id.etCode).setText(server.user().smsCode!!.second)
        page.findViewById<View>(R.id.tvVerify).performClick()
        waitFor { page.isFinishing }

        waitFor { runCatching { shownWith("点击完成验证") }.isSuccess }
        // Lowered between the phone check and the captcha to below the 0.3 payout, so the server
        // refuses it.
        server.user().cashCents = 10
        endsFlow { passCaptcha() }
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast())
        assertEquals(10, server.user().cashCents)
    }

    private fun waitForSmsPage(): MessageAuthActivity {
        var intent: android.content.Intent? = null
        // The intent is kept inside the wait because nextStartedActivity removes it from the queue
        // as it reads it.
        waitFor { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        assertEquals(MessageAuthActivity::class.java.name, intent!!.component!!.className)
        assertEquals("HomeRandomTxHelper", intent!!.getStringExtra("position"))
        return Robolectric.buildActivity(MessageAuthActivity::class.java, intent).setup().get()
    }

    @Test
    fun theCancelBranchesEndTheWithdrawAndReloadTheList() {
        endsFlow {
            taskRows()[0].performClick()
            // Closing the first dialog through its closeIv ends the flow before any withdraw.
            shownWith("0.3").rootView.findViewById<View>(com.ralrolio.common_business.R.id.closeIv).performClick()
        }

        // With the Alipay authorization refused, the bind ends in the failure toast.
        AuthTask.refuse = true
        startWithdraw()
        shownWith("去绑定").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "绑定支付宝失败" }
        // Bound and checked elsewhere meanwhile, the reloaded task asks only for the captcha.
        server.user().apply { zfbBound = true; phoneVerified = true }
        endsFlow { shownWith("暂不绑定").performClick() }

        startWithdraw()
        waitFor { runCatching { shownWith("关闭") }.isSuccess }
        endsFlow { shownWith("关闭").performClick() }
        // None of the cancel branches pays, so the cash stays at 100.
        assertEquals(100, server.user().cashCents)
    }
}
