// Stand-in for the size helper of blankj's utilcode: dp2px converts dp to px.
package com.blankj.utilcode.util

import unnamed.dp

object SizeUtils {
    @JvmStatic
    fun dp2px(dpValue: Float): Int = dpValue.dp
}
