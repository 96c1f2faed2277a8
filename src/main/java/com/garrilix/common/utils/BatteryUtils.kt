/*
 * Reads the battery's temperature, voltage, charge level and status from the sticky battery
 * broadcast, which registering a null receiver returns without subscribing to later changes. Each
 * public call fetches that broadcast anew through one private helper. When no broadcast comes
 * back, the numbers fall back to 0 and the status to its unknown text.
 */
package com.garrilix.common.utils

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/** Reads the last battery broadcast that the system keeps. */
object BatteryUtils {

    private fun battery(context: Context): Intent? =
        context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    /** In tenths of a degree Celsius. */
    fun getTemperature(context: Context): Int =
        battery(context)?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ?: 0

    /** In millivolts. */
    fun getVoltage(context: Context): Int = battery(context)?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) ?: 0

    /** Charge level in percent. */
    fun getLevel(context: Context): Int {
        val intent = battery(context) ?: return 0
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        // The level is scaled to a percent: level 150 on scale 200 gives 150 * 100 / 200 = 75, and
        // a scale of 0 or less gives 0 rather than dividing by zero.
        return if (scale > 0) intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale else 0
    }

    /** The battery's status; unless [compact], charging also names the power source. */
    fun getStatusText(context: Context, compact: Boolean): CharSequence {
        val intent = battery(context)
        // A null intent makes the subject null, which falls through to the unknown text.
        return when (intent?.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)) {
            BatteryManager.BATTERY_STATUS_CHARGING -> if (compact) "充电中" else "充电中（${plugText(intent)}）"
            BatteryManager.BATTERY_STATUS_DISCHARGING -> "放电中"
            BatteryManager.BATTERY_STATUS_NOT_CHARGING -> "未充电"
            BatteryManager.BATTERY_STATUS_FULL -> "已充满"
            else -> "未知"
        }
    }

    private fun plugText(intent: Intent) = when (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)) {
        BatteryManager.BATTERY_PLUGGED_AC -> "交流电"
        BatteryManager.BATTERY_PLUGGED_USB -> "USB"
        BatteryManager.BATTERY_PLUGGED_WIRELESS -> "无线"
        else -> "未知电源"
    }
}
