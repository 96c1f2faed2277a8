package com.garrilix.common.helper

import com.garrilix.common.utils.ToastUtils

object ToastHelper {
    fun show(msg: String, isShort: Boolean = true) = ToastUtils.showToast(msg, isShort)
}
