/*
 * Shows text toasts on the app context and custom-view toasts; showShort, showTip and showFail all
 * forward to the same short toast.
 */
package com.garrilix.common.utils

import android.app.Activity
import android.view.View
import android.widget.Toast
import me.hgj.jetpackmvvm.base.Ktx

object ToastUtils {
    fun show(msg: String) {
        Toast.makeText(Ktx.app, msg, Toast.LENGTH_SHORT).show()
    }

    fun showShort(msg: String) = show(msg)

    fun showToast(msg: String?, isShort: Boolean = true) {
        // A null message shows as an empty toast rather than failing.
        Toast.makeText(Ktx.app, msg.orEmpty(), if (isShort) Toast.LENGTH_SHORT else Toast.LENGTH_LONG).show()
    }

    fun showTip(msg: String) = show(msg)

    fun showFail(msg: String) = show(msg)

    /** Shows [view] as the toast. */
    @Suppress("DEPRECATION")
    fun showView(activity: Activity?, view: View) {
        // Falls back to the app context when no activity is given.
        Toast(activity ?: Ktx.app).apply {
            this.view = view
            duration = Toast.LENGTH_SHORT
        }.show()
    }
}
