/*
 * Formats a count of seconds as text through TimeUtils.formatSeconds.
 */
package unnamed

import com.garrilix.common.utils.TimeUtils

object SecondFormatUtils {
    fun format(seconds: Int): String = TimeUtils.formatSeconds(seconds.toLong())
}

typealias CountDownFormatUtils = SecondFormatUtils
