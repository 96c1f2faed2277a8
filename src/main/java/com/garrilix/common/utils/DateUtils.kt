package com.garrilix.common.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.SpUtils

/**
 * Dates are compared as yyyy-MM-dd text in the device's time zone.
 */
object DateUtils {
    /** Today as yyyy-MM-dd. */
    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

    /** Whether today is the date stored under [key]. */
    fun isTodayShown(key: String): Boolean = SpUtils.getString(key) == getCurrentDate()
}
