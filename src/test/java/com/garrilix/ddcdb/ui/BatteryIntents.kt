/*
 * Builds an ACTION_BATTERY_CHANGED intent and sends it sticky, so a later registerReceiver with a
 * null receiver returns it as the current state. It then idles the main looper so receivers have
 * run before the call returns.
 */
package com.garrilix.ddcdb.ui

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf

/** Has the system keep, and announce, this battery state. */
fun sendBatteryState(level: Int, temperature: Int, voltage: Int, status: Int, plugged: Int) {
    val intent = Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, level)
        .putExtra(BatteryManager.EXTRA_SCALE, 100)
        .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)
        .putExtra(BatteryManager.EXTRA_VOLTAGE, voltage)
        .putExtra(BatteryManager.EXTRA_STATUS, status)
        .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
    @Suppress("DEPRECATION")
    ApplicationProvider.getApplicationContext<android.app.Application>().sendStickyBroadcast(intent)
    shadowOf(Looper.getMainLooper()).idle()
}
