package com.garrilix.common.utils

import android.widget.Toast
import me.hgj.jetpackmvvm.base.Ktx

object ToastUtils {
    fun show(msg: String) {
        Toast.makeText(Ktx.app, msg, Toast.LENGTH_SHORT).show()
    }

    fun showShort(msg: String) = show(msg)

    fun showToast(msg: String, isShort: Boolean = true) {
        Toast.makeText(Ktx.app, msg, if (isShort) Toast.LENGTH_SHORT else Toast.LENGTH_LONG).show()
    }
}
