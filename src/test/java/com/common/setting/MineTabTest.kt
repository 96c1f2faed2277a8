package com.common.setting

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.nextScreen
import backend.shownRows
import backend.waitFor
import com.common.setting.ui.adapter.ToolUserSquareAdapter
import com.common.setting.ui.fragment.ToolUserFragment
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.WallpaperListActivity
import com.weldeza.home.health.activity.ToolHWMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import unnamed.SpUtil
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    @get:Rule
    val server = BackendRule()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Builds a fresh main activity on each call, switches the bottom bar to its third item and
     * takes the single ToolUserFragment's list. The wait lets the server's answer reach the list
     * on the main looper.
     */
    private fun openMineTab(): Pair<ToolHWMainActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(ToolHWMainActivity::class.java).setup().get()
        activity.mDatabind.bottomNavigation.selectedItemId = com.weldeza.home.R.id.navigation_third
        val list = activity.supportFragmentManager.fragments.filterIsInstance<ToolUserFragment>().single().mDatabind.rvUser
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        return activity to list
    }

    /**
     * Takes the first laid-out row whose title matches, and throws NoSuchElementException when
     * none does.
     */
    private fun RecyclerView.row(title: String) =
        shownRows().first { it.findViewById<TextView>(R.id.tvUserTitle).text.toString() == title }

    private fun latestPopup() = ShadowDialog.getLatestDialog().window!!.decorView

    @Test
    fun listsTheRowsTheServerGivesTheUserAsListOrSquares() {
        val (_, list) = openMineTab()
        val titles = list.shownRows().map { it.findViewById<TextView>(R.id.tvUserTitle).text.toString() }
        assertEquals(listOf("设置", "壁纸收藏夹", "关于我们", "当前版本", "清除缓存", "撤回隐私协议授权", "帮助中心"), titles)
        // Only the version row shows its dot; the others keep it INVISIBLE, so the dot still takes
        // up its space.
        assertEquals(View.VISIBLE, list.row("当前版本").findViewById<View>(R.id.stv_red_dot).visibility)
        assertEquals("v1.0.0", list.row("当前版本").findViewById<TextView>(R.id.tv_more).text.toString())
        assertEquals(View.INVISIBLE, list.row("设置").findViewById<View>(R.id.stv_red_dot).visibility)
        // The version row's holder, reused for another row, keeps none of its note.
        val reused = list.findViewHolderForAdapterPosition(3)!!.also { list.adapter!!.bindViewHolder(it, 0) }
        val note = reused.itemView.findViewById<TextView>(R.id.tv_more)
        // Position 3 is 当前版本 in the order checked above, and position 0 is 设置. Both the empty text
        // and the default grey colour must come back after the rebind.
        assertEquals("" to app.getColor(R.color.color_999999), note.text.toString() to note.currentTextColor)

        // The server's squareMine flag reaches only a newly opened tab, hence the second
        // openMineTab.
        server.user().squareMine = true
        val (_, squares) = openMineTab()
        assertTrue(squares.adapter is ToolUserSquareAdapter)
        // The square form shows seven rows, as many as the list form.
        assertEquals(7, squares.shownRows().size)
    }

    @Test
    fun subPagesOpenInTheirHostAndOtherRowsInTheWebView() {
        val (_, list) = openMineTab()
        list.row("设置").performClick()
        // The settings row opens BaseReplaceFragmentActivity with its own rvList of rows.
        val settings = (nextScreen() as BaseReplaceFragmentActivity).findViewById<RecyclerView>(R.id.rvList)
        assertEquals(listOf("清除缓存", "注销账号", "隐私政策"), settings.shownRows().map { it.findViewById<TextView>(R.id.tvUserTitle).text.toString() })
        // Row 1 is 注销账号, and its note holds the warning text.
        assertEquals("注销后无法恢复", settings.shownRows()[1].findViewById<TextView>(R.id.tv_more).text.toString())

        list.row("关于我们").performClick()
        val about = nextScreen()
        assertEquals("充电助手 v1.0.0", about.findViewById<TextView>(R.id.tvHeader).text.toString())
        assertEquals(2, about.findViewById<RecyclerView>(R.id.rvList).shownRows().size)

        list.row("帮助中心").performClick()
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(server.backend.baseUrl + "page/help", web.getStringExtra("Url"))

        list.row("壁纸收藏夹").performClick()
        assertEquals(WallpaperListActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun versionCheckOffersTheReleasedVersionOrSaysItIsTheNewest() {
        val (_, list) = openMineTab()
        list.row("当前版本").performClick()
        // The version check is a server round trip, so the popup appears only once the main looper
        // has run the answer.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("发现新版本 v1.1.0", latestPopup().findViewById<TextView>(R.id.tv_title).text.toString())
        latestPopup().findViewById<View>(R.id.tv_confirm).performClick()
        // Confirming the update popup starts an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)

        server.backend.releasedVersion = 1
        list.row("当前版本").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "当前已是最新版本" }
    }

    @Test
    fun clearCacheEmptiesTheCacheAndShowsItsNewSize() {
        // Writes 3 × 1024 × 1024 zero bytes under cacheDir/images; divided by 1024 twice, that is
        // the 3.00MB the row shows.
        File(app.cacheDir, "images").apply { mkdirs() }.resolve("a.jpg").writeBytes(ByteArray(3 * 1024 * 1024))
        val (_, list) = openMineTab()
        assertEquals("3.00MB", list.row("清除缓存").findViewById<TextView>(R.id.tv_more).text.toString())
        list.row("清除缓存").performClick()
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast())
        assertEquals("0.00MB", list.row("清除缓存").findViewById<TextView>(R.id.tv_more).text.toString())
        // Clearing removes the images folder itself, not only the file inside it.
        assertFalse(File(app.cacheDir, "images").exists())
    }

    @Test
    fun privacyWithdrawOpensTheAppSettingsOnlyFromItsWithdrawButton() {
        val (_, list) = openMineTab()
        list.row("撤回隐私协议授权").performClick()
        var popup = latestPopup()
        assertTrue(popup.findViewById<TextView>(R.id.tv_sub_title).text.contains("充电助手的全部功能"))
        popup.findViewById<View>(R.id.tvConfirm).performClick()
        // The confirm button starts nothing; the cancel button is the one that leads to the system
        // settings.
        assertNull(shadowOf(app).nextStartedActivity)

        // Moves the system clock on a second so that a click guard on the row does not drop the
        // second tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        list.row("撤回隐私协议授权").performClick()
        popup = latestPopup()
        popup.findViewById<View>(R.id.tvCancel).performClick()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The intent names this app's own package through a package: URI, and the popup has
        // closed.
        assertEquals("package:" + app.packageName, settings.dataString)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun logOutDeletesTheUserOnTheServer() {
        val (_, list) = openMineTab()
        // The uid is read before logging out, because the app clears its stored copy afterwards.
        val uid = SpUtil.getString("uid")
        list.row("设置").performClick()
        val settings = nextScreen()
        // Row 1 of the settings list is 注销账号, as the test above checks.
        settings.findViewById<RecyclerView>(R.id.rvList).shownRows()[1].performClick()
        val logOut = nextScreen()
        logOut.findViewById<View>(R.id.tvLogOut).performClick()
        // The log-out button first asks for confirmation in a popup.
        latestPopup().findViewById<View>(R.id.tv_confirm).performClick()

        // The delete is a server call, and the screen finishes only once its answer has been
        // handled.
        waitFor { logOut.isFinishing }
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast())
        assertNull(server.backend.user(uid))
        assertEquals("", SpUtil.getString("uid"))
    }

    @Test
    fun aFailedRequestIsShownAndOpensNothing() {
        val (_, list) = openMineTab()
        server.backend.stop()
        val dialogs = ShadowDialog.getShownDialogs().size
        list.row("当前版本").performClick()
        waitFor { ShadowToast.shownToastCount() > 0 }
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
        assertTrue(ShadowToast.getTextOfLatestToast() != "当前已是最新版本")
        // A failure must show some toast other than the newest-version text and open no dialog;
        // the dialog count is taken before the tap.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }
}
