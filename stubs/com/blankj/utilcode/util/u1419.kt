// Stand-in for the size helper of blankj's utilcode, under the name the code calls: ᮿ converts dp to px.
package com.blankj.utilcode.util

import unnamed.dp

object u1419 {
    @JvmStatic
    fun ᮿ(dpValue: Float): Int = dpValue.dp
}
