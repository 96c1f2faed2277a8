/*
 * Builds a loading dialog in code: a dark translucent panel with a spinner above a white message,
 * and the caller chooses cancelling and dimming.
 */
package com.garrilix.common.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A spinner with [message] over the page; [dimBehind] false keeps the page undimmed. */
class LoadingDialog(activity: Activity?, message: String, cancelable: Boolean, dimBehind: Boolean) : Dialog(activity!!) {
    init {
        setCancelable(cancelable)
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            setBackgroundColor(Color.argb(0xCC, 0, 0, 0))
            addView(ProgressBar(context))
            addView(TextView(context).apply { text = message; setTextColor(Color.WHITE) })
        })
        // Makes the window's own background transparent, so only the panel's semi-opaque black
        // shows.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Dialogs dim what is behind them by default; clearing this flag leaves the page at full
        // brightness.
        if (!dimBehind) window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
}
