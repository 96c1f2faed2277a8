/*
 * Forwards to ToastUtils; show passes isShort, true unless given.
 */
package com.garrilix.common.helper

import com.garrilix.common.utils.ToastUtils

object ToastHelper {
    fun showToast(msg: String) = ToastUtils.show(msg)

    fun show(msg: String, isShort: Boolean = true) = ToastUtils.showToast(msg, isShort)
}
