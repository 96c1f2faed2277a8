/*
 * Checks two dialogs on a HomeActivity. ConfirmWithdrawDialog answers false for going on and true
 * for giving up, and closes either way. EnterAccountDialog shows the amount, fills its bar on the
 * main looper over three seconds, then calls back once and closes; dismissed early, it never calls
 * back.
 */
package com.garrilix.cddn.ui.dialog

import android.os.Looper
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.presenter.shownWith
import com.garrilix.common.widget.ProgressView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WithdrawDialogsTest {
    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    @Test
    fun theWithdrawRetentionDialogAnswersAndCloses() {
        val answers = mutableListOf<Boolean>()
        val dialog = ConfirmWithdrawDialog.showDialog(home) { answers += it }
        shownWith("继续提现").performClick()
        assertFalse(dialog.isShow)
        ConfirmWithdrawDialog.showDialog(home) { answers += it }
        shownWith("残忍放弃").performClick()
        // The first dialog answered false (go on), the second true (give up).
        assertEquals(listOf(false, true), answers)
    }

    @Test
    fun theEnteringDialogFillsItsBarOverThreeSecondsThenReportsUnlessClosedFirst() {
        var finished = 0
        val dialog = EnterAccountDialog.show(home, "0.3") { finished++ }
        val bar = shownWith("0.3元").rootView.findViewById<ProgressView>(com.garrilix.walk.R.id.progressBar)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // One of three seconds gives 1000 / 3000 × 100 = 33.3, shown as 33.
        assertEquals(33, bar.progress)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, finished)
        assertFalse(dialog.isShow)

        EnterAccountDialog.show(home, "0.3") { finished++ }.dismiss()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // Dismissed at once, it adds nothing even after five seconds.
        assertEquals(1, finished)
    }
}
