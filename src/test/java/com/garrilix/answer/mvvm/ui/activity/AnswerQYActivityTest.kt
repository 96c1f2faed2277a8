/*
 * Exercises the idiom quiz screen AnswerQYActivity against the fake server from BackendRule. Tests
 * seed the "quiz" user's AnswerState before opening the page and read it afterwards to see what
 * the screen sent. setUp sets the guide keys to true and stores today's date under
 * KEY_SHOW_ANSWER_LEVEL; withdrawLevelDialogOpensOnceADay clears that key to get the level dialog.
 * open waits until the board and the keys are both filled, so clicks never meet an empty board.
 * Time, ad rewards and dialogs advance through the main looper with idle, waitFor and runUntil.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import backend.AnswerState
import backend.BackendRule
import backend.shownRows
import backend.runUntil
import backend.waitFor
import com.garrilix.answer.R
import com.garrilix.answer.dialog.RandomRedPackDialogFragment
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment
import com.garrilix.common.utils.DateUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import unnamed.SpUtils
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AnswerQYActivityTest {
    @get:Rule
    val server = BackendRule()
    /**
     * The server's answer record for "quiz"; fields set here before open() decide what the page
     * loads, and fields read afterwards show what it sent.
     */
    private lateinit var state: AnswerState
    /**
     * Every controller open() builds, including the second page in the back-offer test, so
     * closePages can stop each one listening.
     */
    private val opened = mutableListOf<ActivityController<AnswerQYActivity>>()

    @Before
    fun setUp() {
        SpUtils.put("uid", "quiz")
        state = server.backend.userOf("quiz").answer
        listOf("KEY_AL_PAGE_GUIDE_1", "KEY_AL_PAGE_GUIDE_2", "KEY_AL_PAGE_GUIDE_3", "KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE",
            "KEY_ANSWER_GUIDE_2").forEach { SpUtils.putBoolean(it, true) }
        SpUtils.putString("KEY_SHOW_ANSWER_LEVEL", DateUtils.getCurrentDate())
    }

    // The page listens to ad rewards until it is destroyed.
    @After
    fun closePages() = opened.forEach { it.close() }

    private fun open(): AnswerQYFragment {
        val page = Robolectric.buildActivity(AnswerQYActivity::class.java).setup()
        opened += page
        val fragment = page.get().supportFragmentManager.fragments.first() as AnswerQYFragment
        // 81 cells make the 9×9 board.
        waitFor { fragment.mDatabind.idiomRv.adapter?.itemCount == 81 && fragment.mDatabind.keyRv.adapter?.itemCount != 0 }
        return fragment
    }

    /**
     * Board positions run row by row over 9 columns, e.g. 29 = 3×9+2 is row 3, column 2; the index
     * is into the shown rows, so the cell must be laid out.
     */
    private fun AnswerQYFragment.cell(id: Int) = mDatabind.idiomRv.shownRows()[id].findViewById<TextView>(R.id.idiomTv)

    /**
     * Throws NoSuchElementException when no shown key carries that text.
     */
    private fun AnswerQYFragment.key(text: String) =
        mDatabind.keyRv.shownRows().first { it.findViewById<TextView>(R.id.keyTv).text == text }

    /**
     * Each pair selects its cell, then clicks its key, in the order given.
     */
    private fun AnswerQYFragment.fill(vararg cells: Pair<Int, String>) = cells.forEach { (id, key) ->
        mDatabind.idiomRv.shownRows()[id].performClick()
        key(key).performClick()
    }

    /**
     * Moves the main looper's clock forward and runs every task that falls due on the way.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Reads from the most recently created dialog, which may already be dismissed.
     */
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    @Test
    fun boardShowsTheServersQuestion() {
        val page = open()
        // 一心一意 across from cell 29, 三心二意 down through its 心; 29, 32 and 39 are blank.
        assertEquals(listOf("", "心", "一", ""), (29..32).map { page.cell(it).text.toString() })
        // A step of 9 moves down one row, so 21, 30, 39 and 48 form one column; 30 is the 心 shared
        // with the across word.
        assertEquals(listOf("三", "心", "", "意"), listOf(21, 30, 39, 48).map { page.cell(it).text.toString() })
        assertEquals(View.INVISIBLE, page.cell(0).visibility)
        assertEquals(setOf("一", "意", "二", "天", "地", "人"),
            page.mDatabind.keyRv.shownRows().map { it.findViewById<TextView>(R.id.keyTv).text.toString() }.toSet())
        // Five lives with no seeding.
        assertEquals("5", page.mDatabind.livesTv.text.toString())
    }

    @Test
    fun wrongKeyStaysRedUntilTakenBack() {
        val page = open()
        // No cell was picked, so the key lands in 29, the first blank. 天 is wrong there, so it
        // turns red and its key hides.
        page.key("天").performClick()
        assertEquals("天", page.cell(29).text.toString())
        assertEquals(Color.RED, page.cell(29).currentTextColor)
        assertEquals(View.INVISIBLE, page.key("天").visibility)

        // Picking 29 and entering 一 replaces the red 天, and 天 comes back to the key row.
        page.fill(29 to "一")
        assertEquals("一", page.cell(29).text.toString())
        assertFalse(page.cell(29).currentTextColor == Color.RED)
        assertEquals(View.VISIBLE, page.key("天").visibility)
        idle(1)
        // 32 and 39 are still blank, so a second later nothing has been submitted.
        assertEquals(0, state.answered)
    }

    @Test
    fun solvedBoardSubmitsOnceAndTheRedPackFollows() {
        // Two levels done, so the board opened is the third.
        state.answered = 2
        val page = open()
        // 人山人海 across, 山清水秀 down: the third level fills the red-pack bar.
        page.fill(29 to "人", 39 to "清", 57 to "秀")
        runUntil { page.childFragmentManager.fragments.any { it is RandomRedPackDialogFragment } }
        assertEquals(3, state.answered)
        // answered goes from 2 to 3, and lives from the default 5 to 4.
        assertEquals(4, state.lives)

        val pack = page.childFragmentManager.fragments.first { it is RandomRedPackDialogFragment } as DialogFragment
        assertEquals("开红包", pack.requireView().findViewById<TextView>(R.id.submitTv).text.toString())
        pack.requireView().findViewById<View>(R.id.submitTv).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.moneyTv) != null }
        assertTrue(dialogText(R.id.moneyTv).contains("530"))
        assertEquals("账户余额：0.05元", dialogText(R.id.userRedTv))
        assertEquals(setOf(1), state.openedPacks)
        // Opening the pack does not submit the level again.
        assertEquals(3, state.answered)
    }

    @Test
    fun heartbeatCountsDownAndALifeReturns() {
        state.lives = 4
        // The next life falls due 10 000 ms ahead on the server's clock.
        state.lifeDueAt = state.now() + 10_000
        val page = open()
        // Turns the shown "mm:ss" into seconds, e.g. "01:05" gives 65.
        fun nextLife() = page.mDatabind.nextLifeTimeTv.text.split(":").let { it[0].toInt() * 60 + it[1].toInt() }
        // Zero seconds runs pending tasks without moving the clock, so the first countdown value
        // is drawn.
        idle(0)
        val first = nextLife()
        idle(1)
        assertEquals("4", page.mDatabind.livesTv.text.toString())
        assertEquals(first - 1, nextLife())
        assertTrue(page.mDatabind.countDownTv.text.startsWith("倒计时:"))

        // Moves the server clock past the due time, then lets the shown countdown run out on the
        // looper so the page asks again.
        state.clockOffsetMs += 10_000
        idle(first.toLong())
        waitFor { page.mDatabind.livesTv.text.toString() == "5" }
        // Back at five lives, the countdown to the next life is hidden.
        assertEquals(View.GONE, page.mDatabind.nextLifeTimeTv.visibility)
    }

    @Test
    fun videoForEnergyAddsALifeAndMarksTheDaysInterstitial() {
        val page = open()
        page.mDatabind.lifeView.performClick()
        // Sixty seconds let the reward video finish; lives go from 5 to 6.
        idle(60)
        waitFor { page.mDatabind.livesTv.text.toString() == "6" }
        assertEquals(1, state.videoRewards)
        assertEquals(DateUtils.getCurrentDate(), SpUtils.getString("KEY_CP_AD_LIFE"))
    }

    @Test
    fun fastPassWorksTwiceInARow() {
        state.fastNum = 2
        val page = open()
        assertEquals("2", page.mDatabind.fastPassNumTv.text.toString())
        page.mDatabind.fastPassView.performClick()
        // The first fast pass counts a level and loads the next board, whose cell 30 shows 全 and
        // cell 31 is blank.
        runUntil { state.answered == 1 && page.cell(30).text.toString() == "全" && page.cell(31).text.toString() == "" }

        page.mDatabind.fastPassView.performClick()
        runUntil { state.answered == 2 }
        // Two passes use up both charges, after which the fast-pass view is removed.
        assertEquals(0, state.fastNum)
        waitFor { page.mDatabind.fastPassView.visibility == View.GONE }
    }

    @Test
    fun backOffersToStayWithACountdownAndItsButtonsAct() {
        // Signed today, no lottery left and no ad-skip days: with this state the back offer
        // carries a countdown and openNotifyIv. With the defaults it shows submitBtnIv instead, as
        // the next test checks.
        state.signedToday = true
        state.lotteryCount = 0
        state.adSkipDayNum = 0
        val page = open()
        page.requireActivity().onBackPressedDispatcher.onBackPressed()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.openNotifyIv) != null }
        // Two-digit minutes and seconds, e.g. "剩余04:30" gives 270.
        val shown = Regex("剩余(\\d\\d):(\\d\\d)").find(dialogText(R.id.titleTv))!!.groupValues
        val seconds = shown[1].toInt() * 60 + shown[2].toInt()
        idle(60)
        val later = Regex("剩余(\\d\\d):(\\d\\d)").find(dialogText(R.id.titleTv))!!.groupValues
        // Sixty seconds of looper time take exactly 60 off the countdown.
        assertEquals(seconds - 60, later[1].toInt() * 60 + later[2].toInt())
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.submitBtnIv).visibility)

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.openNotifyIv).performClick()
        waitFor { page.requireActivity().isFinishing }
        // The reminder button finishes the page and records today as the server's remindDate.
        assertEquals(DateUtils.getCurrentDate(), state.remindDate)

        val again = open()
        again.requireActivity().onBackPressedDispatcher.onBackPressed()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancelBtnTv).performClick()
        // On a second page the cancel button finishes the activity at once, with no waiting.
        assertTrue(again.requireActivity().isFinishing)
    }

    @Test
    fun backOfferToSignInOpensTheSignIn() {
        val page = open()
        // With the defaults (not signed today) the back offer leads to the sign-in instead.
        page.requireActivity().onBackPressedDispatcher.onBackPressed()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.submitBtnIv) != null }
        val back = ShadowDialog.getLatestDialog()
        assertEquals(View.GONE, back.findViewById<View>(R.id.openNotifyIv).visibility)
        back.findViewById<View>(R.id.submitBtnIv).performClick()
        // The back dialog closes at once on the click, before the sign-in dialog is waited for.
        assertFalse(back.isShowing)
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.daysLl) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.submitTv).performClick()
        waitFor { state.signedToday }
        // Signing in takes lives from 5 to 7 and leaves the quiz page open.
        assertEquals(7, state.lives)
        assertFalse(page.requireActivity().isFinishing)
    }

    @Test
    fun withdrawLevelDialogOpensOnceADay() {
        // An empty date lets the level dialog show; with 8 levels done its title names level 10.
        SpUtils.putString("KEY_SHOW_ANSWER_LEVEL", "")
        state.answered = 8
        val page = open()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("第10关可提现", dialogText(R.id.titleTv))
        val level = ShadowDialog.getLatestDialog()
        level.findViewById<View>(R.id.closeIv).performClick()
        assertFalse(level.isShowing)

        page.onClickRetry()
        // The retry reloads the question without changing answered, which stays 8.
        waitFor { state.answered == 8 && page.mDatabind.keyRv.adapter?.itemCount != 0 }
        idle(1)
        // After the reload the latest dialog is still the closed one, so the level dialog did not
        // open a second time that day.
        assertEquals(level, ShadowDialog.getLatestDialog())
        assertFalse(level.isShowing)
    }
}
