/*
 * Tests HomeActivity against the backend held by BackendRule: the task list and its refresh, the
 * empty view and its retry, a task countdown, the new-user red packet with its video ad,
 * recreation, and the seven-day sign-in dialog. Before each test, the app config, the mediation ad
 * SDK and the GuideHomeHelper singleton are reset, because static state persists across tests in
 * one run. Every activity is built through openHome or added to controllers, so @After can destroy
 * it. Helpers read the list's header gold and task rows as plain strings, so the assertions
 * compare text only.
 */
package com.garrilix.walk.home.activity

import android.Manifest
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.BackendRule
import backend.alipayInstalled
import backend.forgetInstance
import backend.idleFor
import backend.shownRows
import backend.waitFor
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.event.NextGuideEvent
import com.garrilix.walk.R
import com.garrilix.walk.dialogk.NewerSignInDialog
import com.garrilix.walk.guide.GuideHomeHelper
import org.greenrobot.eventbus.EventBus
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
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import unnamed.AppConfig
import unnamed.SpUtil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @get:Rule
    val server = BackendRule()
    /**
     * Every controller built here is kept so that closeScreens can destroy its activity after the
     * test.
     */
    private val controllers = mutableListOf<ActivityController<HomeActivity>>()

    @Before
    fun freshStart() {
        // The tests change userData on this bean, so each starts from a new one.
        AppConfig.mAppConfigBean = AppConfigBean()
        GMMediationAdSdk.reset()
        // The guide keeps one helper per process; each test starts as a new process would.
        GuideHomeHelper.forgetInstance()
    }

    @After
    fun closeScreens() = controllers.forEach { it.destroy() }

    private fun openHome(): HomeActivity =
        Robolectric.buildActivity(HomeActivity::class.java).also { controllers += it }.setup().get()

    private fun HomeActivity.list() = findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * Waits until the list holds at least one row and returns the same activity, so calls can be
     * chained.
     */
    private fun HomeActivity.loaded() = apply { waitFor { (list().adapter?.itemCount ?: 0) > 0 } }

    /**
     * Row 0 is the header; its tvGold shows the user's gold, e.g. "0" on a fresh account.
     */
    private fun HomeActivity.gold() = list().shownRows()[0].findViewById<TextView>(R.id.tvGold).text.toString()

    /** Each row below the header as "title|offer". */
    private fun HomeActivity.rows() = list().shownRows().drop(1).mapNotNull { row ->
        row.findViewById<TextView>(R.id.tvTitle)?.let { title ->
            val action = row.findViewById<TextView>(R.id.tvAction)
            // A row whose action is hidden gives only its title, as the section header "每日任务"
            // does. Rows without a tvTitle are dropped by mapNotNull.
            title.text.toString() + if (action.visibility == View.VISIBLE) "|" + action.text else ""
        }
    }

    private fun HomeActivity.pullToRefresh() =
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(findViewById(R.id.pull_refresh_layout), "mListener").onRefresh()

    @Test
    fun listShowsTheServersTasksAndRefreshes() {
        val home = openHome().loaded()
        assertEquals("0", home.gold())
        assertEquals(listOf("看视频赚金币", "看视频领金币|+100金币", "每日任务", "每日打卡|+30金币", "阅读资讯|+50金币", "分享好友|+80金币"), home.rows())
        // pageState is 1 after a successful load; the failing test below expects 0.
        assertEquals(1, HomeActivity.pageState)

        server.user().gold = 700
        home.pullToRefresh()
        waitFor { home.gold() == "700" }
    }

    @Test
    fun aFailedLoadShowsTheEmptyViewWhoseTapLoadsAgain() {
        // The backend is stopped before the screen opens, so the first load fails and the empty
        // view appears; server.start() brings it back for the retry tap.
        server.backend.stop()
        val home = openHome()
        val empty = home.findViewById<View>(R.id.empty_view)
        waitFor { empty.visibility == View.VISIBLE }
        assertEquals(0, HomeActivity.pageState)

        server.start()
        empty.performClick()
        home.loaded()
        assertEquals(View.GONE, empty.visibility)
        assertEquals("每日打卡|+30金币", home.rows()[3])
    }

    @Test
    fun aTaskCountdownReachesZeroAndItsRowOffersTheGold() {
        val home = openHome().loaded()
        // The read task becomes available 4.5 s from now, so after the refresh its row shows a
        // countdown such as "00:04".
        server.user().taskAt["read"] = System.currentTimeMillis() + 4_500
        home.pullToRefresh()
        waitFor { home.rows()[4].startsWith("阅读资讯|00:0") }

        // A tick a little over a second: the row counts down by one a tick, then offers the task's gold.
        val shown = mutableListOf(home.rows()[4])
        // Six ticks at most; the loop stops adding once the row no longer shows "00:".
        repeat(6) {
            if (shown.last().contains("00:")) {
                idleFor(1100)
                shown += home.rows()[4]
            }
        }
        assertEquals(listOf("阅读资讯|00:01", "阅读资讯|+50金币"), shown.takeLast(2))
        // Trace: if the first text is "00:04", the list becomes 00:04, 00:03, 00:02, 00:01, +50金币,
        // size 5, and 4 = 5 − 1. This proves the countdown drops by exactly one per tick.
        assertEquals(shown.first().last().digitToInt(), shown.size - 1)
        // The other rows keep their offers while one row counts down.
        assertEquals("每日打卡|+30金币", home.rows()[3])
    }

    /**
     * The latest dialog's decor view; the !! fails the test if that dialog has no window.
     */
    private fun latestPopup() = ShadowDialog.getLatestDialog().window!!.decorView

    /** Closes the ad videos that cover the screen, as their close buttons do. */
    private fun HomeActivity.closeAds() = generateSequence { window.decorView.findViewWithText("关闭") }.take(3).forEach { it.performClick() }

    private fun View.findViewWithText(text: String): View? =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { it.isShown && it.hasOnClickListeners() }

    @Test
    fun aNewUserClaimsTheRedPacketAfterItsVideoKeepsItsDoubleThenMovesOnToTheSignIn() {
        // A new user with the ad switch on and nuser_red_money "5" gets the red packet popup after
        // 400 ms, reading "5元".
        AppConfig.mAppConfigBean.userData.apply { isNew = 1; nuser_ad_switch = true; nuser_red_money = "5" }
        val home = openHome().loaded()
        idleFor(400)
        assertEquals("5元", latestPopup().findViewById<TextView>(R.id.coin_tv).text.toString())
        latestPopup().findViewById<View>(R.id.watch_video).performClick()
        // The click alone claims nothing; the claim waits until the ad has loaded and its video
        // has played.
        assertEquals(false, server.user().newUserRedClaimed)

        idleFor(GMMediationAdSdk.LOAD_MS)
        idleFor(GMMediationAdSdk.VIDEO_MS)
        // 5元 arrives as 500 gold, both in the header and on the backend.
        waitFor { server.user().newUserRedClaimed && home.gold() == "500" }
        assertEquals(500, server.user().gold)
        val redPacket = home.supportFragmentManager.findFragmentByTag("RedPacketDialog") as DialogFragment
        val packetView = redPacket.requireView()
        assertEquals("+500金币", packetView.findViewById<TextView>(R.id.tvMoney).text.toString())

        // Kept, the packet's gold is doubled at the backend once, and the guide goes on to the sign-in.
        home.closeAds()
        packetView.findViewById<View>(R.id.tvConfirm).performClick()
        waitFor { home.gold() == "1000" }
        assertEquals(1000, server.user().gold)
        // The backend's doubles map must still be empty after keeping the packet.
        assertEquals(emptyMap<String, Int>(), server.user().doubles)
        waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.findViewById<View>(R.id.signButton)?.isShown == true }
        // The stored KEY_NEW_USER_RED flag is true once the guide has moved on to the sign-in.
        assertEquals(true, SpUtil.getBoolean("KEY_NEW_USER_RED"))
    }

    @Test
    fun aHomeScreenRecreatedBeforeTheRedPacketShowsItThere() {
        AppConfig.mAppConfigBean.userData.apply { isNew = 1; nuser_red_money = "5" }
        // The controller is kept so the same activity can be recreated before the popup's 400 ms
        // delay ends; the popup must then show on the new instance.
        val home = Robolectric.buildActivity(HomeActivity::class.java).also { controllers += it }.setup()
        home.get().loaded()
        home.recreate().get().loaded()
        idleFor(400)
        assertEquals("5元", latestPopup().findViewById<TextView>(R.id.coin_tv).text.toString())
    }

    @Test
    fun withAlipayInstalledTheNewUserRedPacketIsLeftForTheRtaCheck() {
        // With Alipay installed, no popup with coin_tv appears within the same 400 ms.
        alipayInstalled()
        AppConfig.mAppConfigBean.userData.apply { isNew = 1; nuser_red_money = "5" }
        openHome().loaded()
        idleFor(400)
        assertEquals(null, ShadowDialog.getLatestDialog()?.window?.decorView?.findViewById<View>(R.id.coin_tv))
    }

    @Test
    fun aRedTimeOfOneSecondClaimsTheRedPacketByItself() {
        // nuserRedSwitch 1 with nuser_red_time 1 claims the packet one second after the popup,
        // with no tap.
        AppConfig.mAppConfigBean.userData.apply { isNew = 1; nuserRedSwitch = 1; nuser_red_time = 1; nuser_red_money = "5" }
        openHome().loaded()
        idleFor(400)
        idleFor(1000)
        waitFor { server.user().newUserRedClaimed }
    }

    @Test
    fun theSevenDayDialogSignsTodayOnceAndItsSwitchAddsACalendarReminder() {
        val home = openHome().loaded()
        // Without the new-user settings, the sign-in dialog is the popup that appears.
        waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.findViewById<View>(R.id.signButton)?.isShown == true }
        var dialog = latestPopup()
        // The first day in the dialog's list is labelled "今天".
        val today = dialog.findViewById<RecyclerView>(R.id.recyclerView).shownRows()[0]
        assertEquals("今天", today.findViewById<TextView>(R.id.tvDay).text.toString())

        // Both calendar permissions are granted before the switch is tapped. The switch then turns
        // "开" and inserts one event with the title "签到领现金" into CalendarContract.Events.
        shadowOf(home.application).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        dialog.findViewById<View>(R.id.switchRemind).performClick()
        assertEquals("开", dialog.findViewById<TextView>(R.id.switchStatusTv).text.toString())
        assertEquals("已成功添加至日历", ShadowToast.getTextOfLatestToast())
        val added = shadowOf(home.contentResolver).insertStatements.single { it.uri == CalendarContract.Events.CONTENT_URI }
        assertEquals("签到领现金", added.contentValues.getAsString(CalendarContract.Events.TITLE))

        dialog.findViewById<View>(R.id.signButton).performClick()
        // Signing the first day gives 100 gold, recorded on the backend as one signed day.
        waitFor { server.user().signedDays == 1 && home.gold() == "100" }
        // Closed, the dialog hears no more events.
        assertEquals(false, EventBus.getDefault().isRegistered(dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)))
        assertEquals("签到成功 +100金币", ShadowToast.getTextOfLatestToast())

        // Shown again, today is signed: the sign button asks the server for nothing.
        EventBus.getDefault().post(NextGuideEvent(true, true))
        waitFor { latestPopup() !== dialog && latestPopup().findViewById<View>(R.id.signButton)?.isShown == true }
        dialog = latestPopup()
        assertEquals("已签到", dialog.findViewById<RecyclerView>(R.id.recyclerView).shownRows()[0].findViewById<TextView>(R.id.tvGold).text.toString())
        // The clock is moved on a second before this click and before the last one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        dialog.findViewById<View>(R.id.signButton).performClick()
        idleFor(100)
        // The dialog stays open and the backend still counts one signed day.
        assertEquals(true, dialog.isShown)
        assertEquals(1, server.user().signedDays)

        // A list with no day today cannot be signed either.
        NewerSignInDialog.show(home, null, SignInDataHomeBean(listOf(SignInDataHomeBean.DailyGold(1, 100, false, 1, 0)), false), { error("signed") }) {}
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        latestPopup().findViewById<View>(R.id.signButton).performClick()
    }
}
