/*
 * Centered popup confirming withdrawal of the privacy agreement. onCreate fills the subtitle with
 * the app name and wires two buttons, each of which dismisses the popup, and only tvCancel reports
 * to the caller.
 */
package com.common.setting.ui.dialog

import android.content.Context
import android.widget.TextView
import com.common.setting.R
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.CenterPopupView

class WithdrawPrivacyDialog(context: Context, private val confirmCallback: (Boolean) -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_confirm
    }

    /**
     * tvCancel passes true to confirmCallback and then calls dismiss(). tvConfirm only calls dismiss(), so the
     * callback never fires from it.
     */
    override fun onCreate() {
        super.onCreate()
        val tvSubTitle: TextView = findViewById(R.id.tv_sub_title)
        // The app name is read from string resources when the popup is created and placed after a
        // line break in the subtitle.
        tvSubTitle.text = "如您撤回隐私协议，将无法体验\n ${context.getString(R.string.app_name)}的全部功能"
        findViewById<ShapeTextView>(R.id.tvCancel).setOnClickListener {
            confirmCallback.invoke(true)
            dismiss()
        }
        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener {
            dismiss()
        }
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    override fun getPopupWidth(): Int {
        return 0
    }
}
