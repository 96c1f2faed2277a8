/*
 * Shows a confirmation prompt about granting a system-settings permission. Choosing the confirm
 * button dismisses the prompt and then runs the caller's action.
 */
package com.common.setting.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.common.setting.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class SettingPermissionDialog(context: Context, private val confirmAction: () -> Unit) : CenterPopupView(context) {


    /**
     * dismiss() runs before confirmAction.
     */
    private fun SettingPermissionDialog.confirmAndDismiss() {
        dismiss()
        confirmAction()
    }

    /**
     * Rather than showing this view, builds and shows a separate XPopup confirm popup with the
     * given layout and returns that popup. The cancel listener is null, so cancelling runs
     * nothing.
     */
    override fun show(): BasePopupView {
        val dialog = XPopup
            .Builder(context)
            .asConfirm(
                "提示",
                "是否同意修改系统设置？需要开启相关权限",
                "取消",
                "开启",
                {
                    confirmAndDismiss()
                },
                null,
                false,
                R.layout.dialog_log_out_tips
            )
        dialog.show()
        return dialog
    }
}
