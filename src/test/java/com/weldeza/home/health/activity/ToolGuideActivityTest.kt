/*
 * Checks that ToolGuideActivity's pager holds three pages showing tool_guide_1, tool_guide_2 and
 * tool_guide_3 in that order, and that pressing back starts ToolHWMainActivity and finishes the
 * guide.
 */
package com.weldeza.home.health.activity

import android.view.KeyEvent
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.weldeza.home.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ToolGuideActivityTest {

    @Test
    fun showsThreePagesInOrderAndBackOpensTheMainScreen() {
        val activity = Robolectric.buildActivity(ToolGuideActivity::class.java).setup().get()
        val pager = activity.mDatabind.vpGuide
        assertEquals(3, pager.adapter!!.itemCount)
        // Each page is selected without animation, and the looper is run so its fragment exists
        // before it is looked up.
        listOf(R.mipmap.tool_guide_1, R.mipmap.tool_guide_2, R.mipmap.tool_guide_3).forEachIndexed { page, picture ->
            pager.setCurrentItem(page, false)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // FragmentStateAdapter tags an item's fragment "f" plus its item id, which is the
            // position unless getItemId is overridden.
            val image = activity.supportFragmentManager.findFragmentByTag("f$page")!!.requireView() as ImageView
            // createdFromResId gives the drawable resource the ImageView was given.
            assertEquals(picture, shadowOf(image.drawable).createdFromResId)
        }

        activity.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))

        val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(ToolHWMainActivity::class.java.name, started.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
