package com.garrilix.answer.mvvm.ui.dialog

import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendRule
import backend.shownRows
import backend.waitFor
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.AppSession

@RunWith(RobolectricTestRunner::class)
class GameTaskDialogTest {
    @get:Rule
    val server = BackendRule()
    private val activity = Robolectric.setupActivity(ComponentActivity::class.java)
    private val finished = mutableListOf<Boolean>()
    private val vm = AnswerHomeViewModel()
    /**
     * Only the third callback is recorded; it receives what the dialog reports when it closes
     * after a claim.
     */
    private val dialog = GameTaskDialog(activity, vm, {}, {}, { finished += it }, {})

    /**
     * Each row is read as its title text paired with its action button.
     */
    private fun rows() = dialog.findViewById<RecyclerView>(R.id.recyclerView).shownRows().map {
        it.findViewById<TextView>(R.id.tvTitle).text.toString() to it.findViewById<TextView>(R.id.stv_btn)
    }

    /**
     * Only the part of a title before its first space is compared.
     */
    private fun shows(vararg titles: String) = waitFor { rows().map { it.first.substringBefore(' ') } == titles.toList() }

    @Test
    fun theDialogSwitchesTabsClaimsATaskAndRefreshesOnClose() {
        // Ten questions answered: the ten-question and ten-level tasks are done, the fifty-question one is not.
        server.backend.userOf(AppSession.getInstance().getUid()).answer.answered = 10
        dialog.show()
        shows("每日签到", "答对10题", "完成一次提现")
        assertEquals(listOf("去完成", "领取", "去完成"), rows().map { it.second.text.toString() })
        dialog.findViewById<TextView>(R.id.tvTab2).performClick()
        shows("累计答对50题", "闯过10关")
        assertEquals(listOf("去完成", "领取"), rows().map { it.second.text.toString() })
        dialog.findViewById<TextView>(R.id.tvTab1).performClick()
        shows("每日签到", "答对10题", "完成一次提现")

        // Meanwhile the server records two claims made elsewhere, which only a reload shows.
        server.user().claimedTasks += listOf("t1", "t4")

        // Claiming the tab's last claimable task pays it, and closes the list.
        rows()[1].second.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "恭喜您领了0.20元" }
        assertEquals(listOf(true), finished)
        // The 0.20 yuan claim is added to the starting 100 cents, giving 120.
        assertEquals(120, server.user().cashCents)

        // Closing with tasks undone reloads the tab, and makes the other tab load afresh, not from its cache.
        waitFor { vm.taskMap[1]?.first()?.status == 2 }
        dialog.show()
        dialog.findViewById<TextView>(R.id.tvTab2).performClick()
        // The claims added on the server show here only if tab 2 reloads instead of reading its
        // cache.
        waitFor { rows().firstOrNull()?.second?.text?.toString() == "已领取" }
    }

    @Test
    fun aListThatArrivesAfterItsTabWasLeftStaysWithItsTab() {
        dialog.show()
        shows("每日签到", "答对10题", "完成一次提现")
        dialog.findViewById<TextView>(R.id.tvTab2).performClick()
        dialog.findViewById<TextView>(R.id.tvTab1).performClick()
        // Tab 2's list arrives late, after tab 1 is back. It must not replace tab 1's rows.
        waitFor { vm.taskMap[2] != null }
        shows("每日签到", "答对10题", "完成一次提现")
    }
}
