/*
 * Checks the WeChat sign-in page under Robolectric against a BackendRule backend: the consent
 * gate, a sign-in that binds WeChat at the backend and on the device, a refused sign-in, and the
 * back key. Config and the consent requirement are static, so setUp resets them before every test,
 * and every page that open builds is recorded so closePages can close it afterwards.
 */
package com.garrilix.walk.home.activity

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.waitFor
import com.garrilix.common.app.AnalyticsEvents
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.walk.R
import com.tencent.mm.opensdk.openapi.WXAPI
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
import unnamed.SpUtil

@RunWith(RobolectricTestRunner::class)
class WeChatSignInActivityTest {
    @get:Rule
    val server = BackendRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        AppConfig.mAppConfigBean = AppConfigBean()
        // Tests start with the checkbox required; the failure test turns it off, which also hides
        // the box.
        AnalyticsEvents.loginPage.protocolRequired = true
    }

    private val opened = mutableListOf<AutoCloseable>()

    // Pages left open would stay subscribed to WeChat's answers.
    @After
    fun closePages() = opened.forEach { it.close() }

    /**
     * setup() runs the page through create, start and resume before get() returns the activity,
     * and the controller joins opened so it is closed after the test.
     */
    private fun open(intent: Intent = Intent(app, WeChatSignInActivity::class.java)) =
        Robolectric.buildActivity(WeChatSignInActivity::class.java, intent).setup().also { opened += it }.get()

    /**
     * Null when the backend holds no user for the stored uid, which the failure test allows for
     * with ?.
     */
    private fun user() = server.backend.user(SpUtil.getString("uid"))

    @Test
    fun signsInWithWechatOnceConsentIsGiven() {
        // Set before open, because the balance is read into textView5 while the page is set up.
        AppConfig.config.userData.money = "12.50"
        val activity = open()
        assertEquals("12.50", activity.findViewById<TextView>(R.id.textView5).text.toString())
        activity.findViewById<View>(R.id.llWechat).performClick()
        assertEquals("请先勾选同意协议", ShadowToast.getTextOfLatestToast())

        activity.findViewById<View>(R.id.cb_agree_protocol).performClick()
        activity.findViewById<View>(R.id.llWechat).performClick()
        // The page finishing marks the end of the sign-in; the checks then cover the toast, the
        // backend's wxBound, the local isBind_wx, the flag in the "app" preferences, and that no
        // other page was started.
        waitFor { activity.isFinishing }
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast())
        assertTrue(user()!!.wxBound)
        assertTrue(AppConfig.config.userData.isBind_wx)
        assertTrue(app.getSharedPreferences("app", Context.MODE_PRIVATE).getBoolean("IS_SPLASH_WECHAT_SIGN_IN", false))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aFailedSignInStaysOnThePageWithItsMessage() {
        AnalyticsEvents.loginPage.protocolRequired = false
        WXAPI.refuse = true
        val activity = open()
        // With protocolRequired off the box is GONE, so one tap starts the sign-in.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cb_agree_protocol).visibility)
        activity.findViewById<View>(R.id.llWechat).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("绑定失败，请稍后再试！", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // Comparing with true lets the check pass both when no user exists and when one exists
        // unbound.
        assertFalse(user()?.wxBound == true)
    }

    @Test
    fun backGoesHomeWithThePageExtras() {
        val activity = open(Intent(app, WeChatSignInActivity::class.java).putExtra("position", 3))
        // onKeyDown is called directly; the page is expected to start HomeActivity carrying the
        // position extra 3 and to finish.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        val home = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertEquals(3, home.getIntExtra("position", 0))
        assertTrue(activity.isFinishing)
    }
}
