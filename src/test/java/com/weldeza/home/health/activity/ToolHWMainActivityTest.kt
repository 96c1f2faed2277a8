/*
 * Checks that ToolHWMainActivity keeps its pager and bottom bar in step. Choosing a bar item moves
 * the pager at once. A new appViewModel.tabIndex value moves both the pager and the bar, but only
 * after the main looper runs.
 */
package com.weldeza.home.health.activity

import android.os.Looper
import com.garrilix.common.app.appViewModel
import com.weldeza.home.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ToolHWMainActivityTest {

    @Test
    fun bottomBarAndTabIndexMoveThePagerAndTheBarTogether() {
        val activity = Robolectric.buildActivity(ToolHWMainActivity::class.java).setup().get()
        val binding = activity.mDatabind
        assertEquals(0, binding.viewPager.currentItem)

        binding.bottomNavigation.selectedItemId = R.id.navigation_second
        assertEquals(1, binding.viewPager.currentItem)

        // Index 0 pairs with navigation_main and 1 with navigation_second; the looper runs so the
        // new value is delivered before the checks.
        appViewModel.tabIndex.value = 0
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, binding.viewPager.currentItem)
        assertEquals(R.id.navigation_main, binding.bottomNavigation.selectedItemId)

        appViewModel.tabIndex.value = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, binding.viewPager.currentItem)
        assertEquals(R.id.navigation_second, binding.bottomNavigation.selectedItemId)
    }
}
