/*
 * Converts dp to pixels through the dp extension; dp2pxFloat widens that Int result to Float.
 */
package unnamed

object DensityUtil {
    fun dp2px(dpValue: Float): Int = dpValue.dp

    fun dp2px(dpValue: Int): Int = dp(dpValue)

    fun dp(dpValue: Int): Int = dpValue.dp

    fun dp2pxFloat(dpValue: Int): Float = dp2px(dpValue).toFloat()
}

typealias DensityUtils = DensityUtil
