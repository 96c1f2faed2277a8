/*
 * Shows a centred popup that asks the user to go on with or give up a withdrawal, reports true or
 * false through a callback and closes itself after either button. showDialog dismisses a previous
 * instance that is still visible, passes the screen width and height to the builder, attaches the
 * new dialog and displays it. onCreate binds the layout and connects the click handler.
 */
package com.garrilix.cddn.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogConfirmWithdrawBinding
import com.lxj.xpopup.core.BasePopupView

@SuppressLint("ViewConstructor")
class ConfirmWithdrawDialog(
    activity: Activity,
    private val confirmListener: (Boolean) -> Unit
) : BaseCenterPopup(activity) {

    private var binding: DialogConfirmWithdrawBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_confirm_withdraw
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        setFooterText(binding?.footer, "提现挽留弹窗底部")
        binding?.run {
            clickHandler = ConfirmWithdrawClickHandler()
        }
    }

    inner class ConfirmWithdrawClickHandler {
        fun onConfirm() {
            // The callback runs before dismiss, so the listener acts while the popup is still
            // attached.
            confirmListener(true)
            dismiss()
        }

        fun onCancel() {
            confirmListener(false)
            dismiss()
        }
    }


    companion object {
        /**
         * A strong reference that holds the last dialog until the next showDialog call overwrites
         * it.
         */
        private var currentView: BasePopupView? = null

        /**
         * JvmStatic lets Java callers use ConfirmWithdrawDialog.showDialog without going through
         * Companion.
         */
        @JvmStatic
        fun showDialog(
            activity: Activity,
            confirmListener: (Boolean) -> Unit
        ): BasePopupView {
            // Only one instance of this dialog is kept on screen
            if (currentView?.isShow == true) {
                // Dismissing here keeps two withdrawal prompts from stacking on screen.
                currentView?.dismiss()
            }
            val builder = DialogUtils.getPopupBuilder(activity)
            builder.ఔ(ScreenUtils.getScreenWidth(activity))
            builder.ᎋ(ScreenUtils.getScreenHeight(activity))
            val dialog: BasePopupView = ConfirmWithdrawDialog(activity) { confirm ->
                confirmListener(confirm)
            }
            builder.asCustom(dialog)
            dialog.show()
            currentView = dialog
            return currentView!!
        }
    }
}
