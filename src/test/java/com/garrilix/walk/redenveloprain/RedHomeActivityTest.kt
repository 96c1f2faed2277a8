/*
 * Tests the red-envelope rain home page against the test backend: the chances the server reports,
 * tasks that add chances until done, starting the rain from the invitation popup or the start
 * button, payment of a catch on confirm and none on close, and the sign-up dialog. The rain runs
 * in a BaseReplaceFragmentActivity that the home page starts for result; the tests build it from
 * the recorded intent and hand the result back with receiveResult. Time moves by idleFor and
 * ShadowSystemClock.
 */
package com.garrilix.walk.redenveloprain

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.idleFor
import backend.waitFor
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.redenveloprain.activity.RedHomeActivity
import com.ralrolio.common_business.redenveloprain.fragment.RedEnvelopRainSignFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RedHomeActivityTest {
    @get:Rule
    val server = BackendRule()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun openHome(): RedHomeActivity {
        val home = Robolectric.buildActivity(RedHomeActivity::class.java).setup().get()
        // The chance text stays empty until the server's count has arrived, so callers read
        // settled values.
        waitFor { home.findViewById<TextView>(R.id.tvChance).text.isNotEmpty() }
        return home
    }

    private fun popup() = ShadowDialog.getLatestDialog()

    @Test
    fun homeShowsTheServersChancesAndTasksAddChancesWhileTheyLast() {
        val home = openHome()
        val chance = home.findViewById<TextView>(R.id.tvChance)
        assertEquals("剩余3次机会", chance.text.toString())
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.llTask).visibility)
        assertEquals("今日任务 0/2", home.findViewById<TextView>(R.id.tvTaskTwo).text.toString())

        for (expected in listOf("剩余4次机会", "剩余5次机会")) {
            // Moving the clock a second before each tap keeps the two taps apart, and each adds
            // one chance: 3 to 4, then 4 to 5.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            home.findViewById<View>(R.id.tvLogin).performClick()
            waitFor { chance.text.toString() == expected }
        }
        // Once both tasks are done, the task row becomes INVISIBLE.
        assertEquals(View.INVISIBLE, home.findViewById<View>(R.id.llTask).visibility)

        // A page opened afterwards reads zero chances and disables the start.
        server.user().redChances = 0
        val empty = openHome()
        assertEquals("剩余0次机会", empty.findViewById<TextView>(R.id.tvChance).text.toString())
        assertFalse(empty.findViewById<View>(R.id.ivRedStart).isEnabled)
    }

    @Test
    fun invitationStartsTheRainWhoseCatchIsPaidAndCounted() {
        val home = openHome()
        // Three hundred milliseconds let the invitation popup show before its confirm is tapped.
        idleFor(300)
        popup().findViewById<View>(R.id.confirmButton).performClick()
        assertFalse(popup().isShowing)

        val started = shadowOf(home).nextStartedActivityForResult
        val rain = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, started.intent).setup().get()
        // The envelopes are the children of the first view inside android.R.id.primary; ten of
        // them mark the rain as started.
        val box = rain.findViewById<FrameLayout>(android.R.id.primary).getChildAt(0) as FrameLayout
        waitFor { box.childCount == 10 }
        // Starting the rain spent one of the three chances at the backend.
        assertEquals(2, server.user().redChances)
        repeat(4) { box.getChildAt(it).performClick() }

        idleFor(5_000)
        popup().findViewById<View>(R.id.confirmButton).performClick()
        waitFor { popup().findViewById<TextView>(R.id.amountText)?.text?.toString() == "0.20" }
        // Four catches show as 0.20 and are paid as 20 in redCash, in the same hundredths as the
        // sign-up test's 12.50 and 1250.
        assertEquals(20, server.user().redCash)
        popup().findViewById<View>(R.id.closeButton).performClick()
        assertTrue(rain.isFinishing)

        // The home reloads its chances only once the rain's result is delivered.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, null)
        waitFor { home.findViewById<TextView>(R.id.tvChance).text.toString() == "剩余2次机会" }
    }

    @Test
    fun closingTheResultLeavesTheRainUnpaid() {
        val home = openHome()
        home.findViewById<View>(R.id.ivRedStart).performClick()
        val rain = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        val box = rain.findViewById<FrameLayout>(android.R.id.primary).getChildAt(0) as FrameLayout
        waitFor { box.childCount == 10 }
        box.getChildAt(0).performClick()

        idleFor(5_000)
        // Closing instead of confirming finishes the rain with nothing paid.
        popup().findViewById<View>(R.id.closeButton).performClick()
        assertTrue(rain.isFinishing)
        assertEquals(0, server.user().redCash)
    }

    @Test
    fun signUpAnimatesToTheAmountThenOffersTheRain() {
        val home = openHome()
        RedEnvelopRainSignFragment.newInstance().showDialog(1, home.supportFragmentManager)
        // A lambda, so each call reads the binding of the fragment's current view.
        val shown = { home.supportFragmentManager.fragments.filterIsInstance<RedEnvelopRainSignFragment>().single().mDatabind }
        shadowOf(Looper.getMainLooper()).idle()
        val signing = shown()
        waitFor { signing.moneyTv.text.toString() == "12.50" }

        idleFor(2_600)
        val signed = shown()
        // After 2.6 seconds the dialog shows a new binding, with the result layout, the remaining
        // 100 and the button that leads to the rain.
        assertNotSame(signing, signed)
        assertEquals("去抢红包", signed.ensureTv.text.toString())
        assertEquals(View.VISIBLE, signed.resultLayout.visibility)
        assertEquals("100", signed.remainTv.text.toString())
        assertEquals(1250, server.user().redCash)

        idleFor(500)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        signed.ensureTv.performClick()
        // peek leaves the intent queued so the next line can read it.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(BaseReplaceFragmentActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
