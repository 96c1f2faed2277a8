/*
 * Formats seconds as minutes and seconds: 125 gives 02:05.
 */
package com.garrilix.common.utils

import java.util.Locale

object TimeUtils {
    /** [seconds] as mm:ss. */
    fun formatSeconds(seconds: Long): String = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
}
