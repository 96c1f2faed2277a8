/*
 * Drives YiDunAuthUtil's one-tap login under Robolectric through the QuickLogin login page and
 * records what each onePassLogin callback receives. The test readies the phone and initialises
 * quick login on a bare AppCompatActivity. It then opens the page three times, sharing one results
 * list across the rounds. A click with a SIM answers a non-empty token and code, a click after the
 * SIM is marked absent answers two empty strings, and cancelling the page answers nothing.
 */
package com.common.withdraw.util

import android.telephony.TelephonyManager
import android.widget.Button
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import backend.phoneReady
import com.netease.nis.quicklogin.QuickLogin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class YiDunAuthUtilTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Shadow of the activity's TelephonyManager, so setting its SIM state changes what that
     * service reports to the code under test.
     */
    private val telephony = shadowOf(activity.getSystemService(TelephonyManager::class.java))

    /**
     * Walks the login page's decor view depth-first and returns the first Button found; the `!!`s
     * throw if there is no page, no window or no button.
     */
    private fun loginButton(): Button {
        fun find(view: View): Button? = view as? Button ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) }
        }
        return find(QuickLogin.getInstance().loginPage!!.window!!.decorView)!!
    }

    @Test
    fun oneTapLoginAnswersATokenThenFailsWithoutSimAndCancelsSilently() {
        phoneReady(activity)
        val util = YiDunAuthUtil.getInstance
        util.initQuickLogin(activity) {}
        val results = mutableListOf<Pair<String, String>>()

        util.onePassLogin { token, code -> results += token to code }
        loginButton().performClick()
        assertEquals(1, results.size)
        assertNotEquals("", results[0].first)
        assertNotEquals("", results[0].second)

        util.onePassLogin { token, code -> results += token to code }
        // The SIM is removed after the page is open but before the click, so it is the click that
        // meets the missing SIM.
        telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT)
        loginButton().performClick()
        assertEquals("" to "", results[1])

        util.onePassLogin { token, code -> results += token to code }
        QuickLogin.getInstance().loginPage!!.cancel()
        // Still two results: cancelling never calls the third callback.
        assertEquals(2, results.size)
        assertTrue(QuickLogin.getInstance().loginPage == null || !QuickLogin.getInstance().loginPage!!.isShowing)
    }
}
