/*
 * Drives the main tool screen inside ToolHWMainActivity with simulated battery broadcasts and
 * checks that the level text, the charging icon and the two-cell grid follow each broadcast. It
 * then checks that a tap on the status card starts BatteryStatusActivity. Every check reads the
 * binding of the single ToolMainFragment in the activity, so the broadcasts are sent only after
 * setup() has attached it.
 */
package com.garrilix.ddcdb.ui.fragment

import android.os.BatteryManager
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.shownRows
import com.garrilix.ddcdb.R
import com.garrilix.ddcdb.ui.activity.BatteryStatusActivity
import com.garrilix.ddcdb.ui.sendBatteryState
import com.weldeza.home.health.activity.ToolHWMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ToolMainFragmentTest {

    @Test
    fun chargingGridFollowsTheChargerAndTheCardOpensBatteryStatus() {
        val activity = Robolectric.buildActivity(ToolHWMainActivity::class.java).setup().get()
        // single() fails the test if the activity holds no ToolMainFragment, or more than one.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ToolMainFragment>().single()
        val binding = fragment.mDatabind

        // The second argument comes back in tenths of a degree, so 365 is shown as 36.5℃. CHARGING
        // status with the AC plug gives the "正在充电" cell and makes ivSd visible.
        sendBatteryState(64, 365, 4100, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC)
        assertEquals("64%", binding.tvBatteryLevel.text.toString())
        assertEquals(View.VISIBLE, binding.ivSd.visibility)
        assertEquals(listOf("正在充电", "36.5℃"), cellTexts(binding.rvData))

        // A plugged value of 0 with DISCHARGING status must hide ivSd again and switch the label;
        // 352 reads back as 35.2℃.
        sendBatteryState(63, 352, 4000, BatteryManager.BATTERY_STATUS_DISCHARGING, 0)
        assertEquals("63%", binding.tvBatteryLevel.text.toString())
        assertEquals(View.GONE, binding.ivSd.visibility)
        assertEquals(listOf("未充电", "35.2℃"), cellTexts(binding.rvData))

        binding.clStatusCard.performClick()
        // nextStartedActivity takes the latest start the application recorded that the test has
        // not read yet, so only the card's click is checked here.
        val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(BatteryStatusActivity::class.java.name, started.component!!.className)
    }

    /**
     * Reads tvContent of every row the list shows, in row order: the status cell first, then the
     * temperature.
     */
    private fun cellTexts(list: androidx.recyclerview.widget.RecyclerView) =
        list.shownRows().map { it.findViewById<TextView>(R.id.tvContent).text.toString() }
}
