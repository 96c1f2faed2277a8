/*
 * Tests the wallpaper list and detail screens against the backend held by BackendRule. The list is
 * reached the way a user reaches it, through the "壁纸收藏夹" row of the mine tab in
 * ToolHWMainActivity. Robolectric does no real layout unless asked, so the helpers size and scroll
 * lists, send synthetic swipes and bring rows onto the screen. The first test covers paging (10,
 * then 20, then 25 items), pull to refresh and opening the tapped item at its position. The second
 * covers swiping the detail pager, downloading with its toasts, toggling full screen, and the
 * report web page with its JavaScript bridge.
 */
package com.garrilix.walk.home

import android.Manifest
import android.os.Environment
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.nextScreen
import backend.shownRows
import backend.waitFor
import com.common.setting.ui.fragment.ToolUserFragment
import com.garrilix.common.webview.JLWebView
import com.garrilix.common.webview.JsBridge
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.WallpaperListActivity
import com.garrilix.walk.home.activity.WebReportActivity
import com.garrilix.walk.home.fragment.WallpaperDetailFragment
import com.garrilix.walk.home.fragment.WallpaperListFragment
import com.weldeza.home.health.activity.ToolHWMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WallpaperTest {
    @get:Rule
    val server = BackendRule()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The wallpaper list, opened from its row of the mine tab, with its first page shown. */
    private fun openList(): WallpaperListFragment {
        val main = Robolectric.buildActivity(ToolHWMainActivity::class.java).setup().get()
        // Choosing navigation_third shows ToolUserFragment. Its rows arrive only after loading,
        // hence the wait on the adapter count below.
        main.mDatabind.bottomNavigation.selectedItemId = com.weldeza.home.R.id.navigation_third
        val mine = main.supportFragmentManager.fragments.filterIsInstance<ToolUserFragment>().single().mDatabind.rvUser
        waitFor { (mine.adapter?.itemCount ?: 0) > 0 }
        // The row is found by its title text, so a reordered mine menu still reaches the list.
        mine.shownRows().first { it.findViewById<TextView>(com.common.setting.R.id.tvUserTitle).text == "壁纸收藏夹" }.performClick()
        val list = nextScreen() as WallpaperListActivity
        val fragment = list.supportFragmentManager.fragments.filterIsInstance<WallpaperListFragment>().single()
        // The first page loads asynchronously; the wait returns once at least one item is bound.
        waitFor { fragment.mDatabind.rvWallpaper.adapter!!.itemCount > 0 }
        return fragment
    }

    /** Lays the list out a screen high and scrolls it by [dy]. */
    private fun RecyclerView.scrollOnScreen(dy: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        // Without an exact measure and layout (1080×800) the RecyclerView has no size, and
        // scrollBy would neither move nor bind rows. Idling first applies any pending adapter
        // changes.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 800)
        // Callers pass ±100_000, more than any page is tall, so the list reaches its end or its
        // top.
        scrollBy(0, dy)
    }

    /** A finger's swipe over the view, in a tenth of a second. */
    private fun View.drag(fromY: Float, toY: Float) {
        // For a pull from 100 to 600 the events are DOWN at 100, MOVE at 350, MOVE at 600 and UP
        // at 600.
        val moves = listOf(MotionEvent.ACTION_DOWN to fromY, MotionEvent.ACTION_MOVE to (fromY + toY) / 2, MotionEvent.ACTION_MOVE to toY, MotionEvent.ACTION_UP to toY)
        // Event times are 40·i ms (0, 40, 80, 120), the down time is 0 and x stays at 200.
        moves.forEachIndexed { i, (action, y) -> dispatchTouchEvent(MotionEvent.obtain(0, 40L * i, action, 200f, y, 0)) }
    }

    private fun RecyclerView.titles() = shownRows().map { it.findViewById<TextView>(R.id.tvTitle).text.toString() }

    /** The row at [position], brought onto the screen. */
    private fun RecyclerView.row(position: Int): View {
        // scrollToPosition takes effect at the next layout, so the looper is idled before asking
        // for the holder. The !! fails the test if the row was not bound.
        scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun listLoadsPageByPageRefreshesAndOpensTheTappedWallpaper() {
        val fragment = openList()
        val list = fragment.mDatabind.rvWallpaper
        // The first page holds exactly ten titles, "壁纸 1" to "壁纸 10".
        assertEquals((1..10).map { "壁纸 $it" }, list.titles())

        // Each scroll to the end asks for the next page: the list grows to 20 and then to 25. A
        // third scroll must leave the refresh layout not loading.
        list.scrollOnScreen(100_000)
        waitFor { list.adapter!!.itemCount == 20 }
        list.scrollOnScreen(100_000)
        waitFor { list.adapter!!.itemCount == 25 }
        list.scrollOnScreen(100_000)
        assertFalse("the last page asks for no more", fragment.mDatabind.refreshLayout.isLoading)

        // With the backend's count cut to 3, the refresh must replace the list rather than add to
        // it, so the count becomes exactly 3.
        server.user().wallpaperCount = 3
        // The list goes back to the top first; the downward drag on the refresh layout then acts
        // as a pull.
        list.scrollOnScreen(-100_000)
        fragment.mDatabind.refreshLayout.drag(100f, 600f)
        waitFor { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("壁纸 1", "壁纸 2", "壁纸 3"), list.titles())

        // Tapping position 1 must open the detail pager on that same position.
        list.row(1).performClick()
        val detail = nextScreen().supportFragmentManager.fragments.filterIsInstance<WallpaperDetailFragment>().single()
        // The pager is the first child of flContainer and is a RecyclerView.
        val pager = detail.mDatabind.flContainer.getChildAt(0) as RecyclerView
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, (pager.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition())
    }

    @Test
    fun detailSwipesDownloadsTogglesFullScreenAndReports() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val list = openList().mDatabind.rvWallpaper
        list.row(0).performClick()
        val detail = nextScreen().supportFragmentManager.fragments.filterIsInstance<WallpaperDetailFragment>().single()
        val pager = detail.mDatabind.flContainer.getChildAt(0) as RecyclerView
        shadowOf(Looper.getMainLooper()).idle()
        // A 150-pixel upward swipe from page 0. The two seconds of idling let the snap settle, so
        // page 1 fills the screen.
        pager.drag(400f, 250f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, (pager.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition())

        val shown = pager.findViewHolderForAdapterPosition(1)!!.itemView
        shown.findViewById<View>(R.id.llDownload).performClick()
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast())
        // A second tap while the first download is still running gets the in-progress toast
        // instead of a new download.
        shown.findViewById<View>(R.id.llDownload).performClick()
        assertEquals("下载中，请稍后", ShadowToast.getTextOfLatestToast())
        waitFor { ShadowToast.getTextOfLatestToast() == "下载成功，请到相册内查看" }
        // The file is named after the shown wallpaper's id. Bytes 1 to 3 of every PNG file are the
        // ASCII letters "PNG", so this checks that real image bytes were written.
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "wp2.png")
        assertEquals("PNG", saved.readBytes().copyOfRange(1, 4).decodeToString())
        // The row is fetched again because the download rebinding may have replaced its views.
        assertEquals("已下载", pager.row(1).findViewById<TextView>(R.id.tvDownload).text.toString())
        pager.row(1).findViewById<View>(R.id.llDownload).performClick()
        assertEquals("该图片已下载，请到相册内查看", ShadowToast.getTextOfLatestToast())
        // Page 2 is a different wallpaper, so its tap starts a new download: the downloaded state
        // belongs to each item.
        pager.row(2).findViewById<View>(R.id.llDownload).performClick()
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast())

        // Tapping the image toggles full screen: the first tap hides the title bar and the
        // download button, the second shows the title bar again.
        pager.row(1).findViewById<View>(R.id.ivWallpaperDetail).performClick()
        assertEquals(View.GONE, detail.mDatabind.titleBar.visibility)
        assertEquals(View.GONE, pager.row(1).findViewById<View>(R.id.llDownload).visibility)
        pager.row(1).findViewById<View>(R.id.ivWallpaperDetail).performClick()
        assertEquals(View.VISIBLE, detail.mDatabind.titleBar.visibility)

        pager.row(1).findViewById<View>(R.id.ivReport).performClick()
        val report = nextScreen() as WebReportActivity
        val web = report.mDatabind.webContainer.getChildAt(0) as JLWebView
        // The report page is the JLWebView placed first in webContainer, loading the backend's
        // base URL plus "wallpaper/report".
        assertEquals(server.backend.baseUrl + "wallpaper/report", shadowOf(web).lastLoadedUrl)
        // The bridge is registered under the name "android". getId() returns "wp2", the id of page
        // 1, and close() must finish the report activity.
        val bridge = shadowOf(web).getJavascriptInterface("android") as JsBridge
        assertEquals("wp2", bridge.getId())
        bridge.close()
        waitFor { report.isFinishing }
    }
}
