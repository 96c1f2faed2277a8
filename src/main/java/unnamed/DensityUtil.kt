package unnamed

object DensityUtil {
    fun dp2px(dpValue: Float): Int = dpValue.dp
}
