/*
 * Checks click listeners built from the dialog classes on a plain View. A RedFallResultAdDialog3
 * listener passes its int to the callback on the first click and ignores a second click made at
 * once. After it runs, the popup it was given is no longer showing, and one second on the shadow
 * clock lets a click through again. The second test checks that a MakePaymentDialog2 listener
 * whose callback throws does not pass the error on to the test, and that
 * RedEnvelopRainFragmentItemClick hands the clicked position to its callback.
 */
package com.ralrolio.common_business.redenveloprain

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.ralrolio.common_business.redenveloprain.dialog.MakePaymentDialog2
import com.ralrolio.common_business.redenveloprain.dialog.RedFallResultAdDialog3
import com.ralrolio.common_business.redenveloprain.dialog.RedWithdrawDialog
import com.ralrolio.common_business.redenveloprain.fragment.RedEnvelopRainFragmentItemClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ClickClosureTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Each call shows a new RedWithdrawDialog with an empty callback; it is only there to be
     * handed to the listener under test.
     */
    private fun popup() = XPopup.Builder(activity).asCustom(RedWithdrawDialog(activity, 2) {}).show()

    @Test
    fun wovenClickRunsItsBodyOnceAndTheGuardHoldsBackAQuickSecond() {
        val results = mutableListOf<Int>()
        val popup = popup()
        val button = View(activity)
        button.setOnClickListener(RedFallResultAdDialog3(popup, 1) { results += it })

        button.performClick()
        // This click comes at the same clock time as the first, so it is held back and results
        // keeps a single entry.
        button.performClick()
        assertEquals(listOf(1), results)
        assertFalse(popup.isShow)

        // The shadow clock, not real time, decides when the guard lets a click through again.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        button.performClick()
        assertEquals(listOf(1, 1), results)
    }

    @Test
    fun aFailingBodyIsKeptFromTheAppAndItemClicksReachTheirPosition() {
        // The clock moves a second before each click in this test, so neither is held back as a
        // quick repeat.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val button = View(activity)
        button.setOnClickListener(MakePaymentDialog2(popup(), 0) { error("payment failed") })
        button.performClick()

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val positions = mutableListOf<Int>()
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(0) {
            override fun convert(holder: BaseViewHolder, item: String) {}
        }
        // The adapter has no items and only fills the onItemClick signature; position 3 reaches
        // the callback unchanged.
        RedEnvelopRainFragmentItemClick { positions += it }.onItemClick(adapter, button, 3)
        assertEquals(listOf(3), positions)
    }
}
