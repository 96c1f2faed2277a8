/*
 * Opens ToolHWMainActivity and selects the second bottom item to bring up TipsFragment. It checks
 * that the pager holds one page and the indicator one dot for each of the eight tips from
 * TipsInfo.getTips. On pages 0 and 5 it checks the dot colours and the tip text shown.
 */
package com.garrilix.ddcdb.ui.fragment

import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.ddcdb.R
import com.garrilix.ddcdb.bean.TipsInfo
import com.weldeza.home.health.activity.ToolHWMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TipsFragmentTest {

    @Test
    fun pagesTheEightTipsWithADotForEach() {
        val activity = Robolectric.buildActivity(ToolHWMainActivity::class.java).setup().get()
        activity.mDatabind.bottomNavigation.selectedItemId = com.weldeza.home.R.id.navigation_second
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one TipsFragment is attached.
        val binding = activity.supportFragmentManager.fragments.filterIsInstance<TipsFragment>().single().mDatabind
        val tips = TipsInfo.getTips()
        assertEquals(8, binding.viewPager.adapter!!.itemCount)
        assertEquals(8, binding.indicatorLayout.childCount)

        for (page in listOf(0, 5)) {
            // false skips the smooth scroll, so the page is current as soon as the looper idles.
            binding.viewPager.setCurrentItem(page, false)
            shadowOf(Looper.getMainLooper()).idle()
            val dots = (0 until 8).map { (binding.indicatorLayout.getChildAt(it) as TextView).currentTextColor }
            // Only the current page's dot is #F46700 and the rest are #FED4A6, e.g. page 5 colours
            // index 5 only.
            assertEquals(List(8) { if (it == page) Color.parseColor("#F46700") else Color.parseColor("#FED4A6") }, dots)
            // The pager's first child is the RecyclerView holding its pages; the holder at that
            // position gives the shown page.
            val shown = (binding.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)!!.itemView
            assertEquals(tips[page].title, shown.findViewById<TextView>(R.id.tvTipsTitle).text.toString())
            assertEquals(tips[page].content, shown.findViewById<TextView>(R.id.tvTipsContent).text.toString())
        }
    }
}
