/*
 * Sends a charging battery state and sets appViewModel.chargeState, then opens
 * BatteryStatusActivity and checks the shown values. It then sends a discharging state and flips
 * chargeState, expecting the open screen to follow without reopening. The title bar's back view
 * finishes the activity.
 */
package com.garrilix.ddcdb.ui.activity

import android.os.BatteryManager
import com.garrilix.common.app.appViewModel
import com.garrilix.ddcdb.ui.sendBatteryState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BatteryStatusActivityTest {

    @Test
    fun showsTheBatteryValuesAndFollowsTheChargeState() {
        sendBatteryState(80, 365, 4200, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB)
        appViewModel.chargeState.value = true
        val activity = Robolectric.buildActivity(BatteryStatusActivity::class.java).setup().get()
        with(activity.mDatabind) {
            // Temperature arrives in tenths of a degree (365 gives 36.5℃) and voltage in
            // millivolts (4200 gives 4.2V, 3850 gives 3.85V).
            assertEquals("36.5℃", tvTemperature.text.toString())
            assertEquals("4.2V", tvVoltage.text.toString())
            // tvStatus comes from the intent's status and plug; tvChargeState follows chargeState.
            assertEquals("充电中（USB）", tvStatus.text.toString())
            assertEquals("充电中", tvChargeState.text.toString())

            sendBatteryState(80, 301, 3850, BatteryManager.BATTERY_STATUS_DISCHARGING, 0)
            appViewModel.chargeState.value = false
            assertEquals("30.1℃", tvTemperature.text.toString())
            assertEquals("3.85V", tvVoltage.text.toString())
            assertEquals("放电中", tvStatus.text.toString())
            assertEquals("放电中", tvChargeState.text.toString())

            titleBar.leftView.performClick()
        }
        assertTrue(activity.isFinishing)
    }
}
