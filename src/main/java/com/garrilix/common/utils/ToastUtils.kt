package com.garrilix.common.utils

import android.widget.Toast
import me.hgj.jetpackmvvm.base.Ktx

object ToastUtils {
    fun show(msg: String) {
        Toast.makeText(Ktx.app, msg, Toast.LENGTH_SHORT).show()
    }

    fun showShort(msg: String) = show(msg)

    fun showToast(msg: String?) = show(msg.orEmpty())
}
