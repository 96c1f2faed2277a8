/*
 * Shows a centred popup that asks the user to go on with or give up a sign-in, reports true or
 * false through a callback and closes itself in both cases. show dismisses a previous instance if
 * it is still visible, passes the screen width and height to the builder, attaches the new dialog
 * and displays it. onCreate binds the layout and attaches the click handler that the layout's
 * buttons call.
 */
package com.garrilix.cddn.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogConfirmSignInBinding
import com.lxj.xpopup.core.BasePopupView

@SuppressLint("ViewConstructor")
class ConfirmSignInDialog(
    activity: Activity,
    private val confirmListener: (Boolean) -> Unit
) : BaseCenterPopup(activity) {

    private var binding: DialogConfirmSignInBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_confirm_sign_in
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        setFooterText(binding?.footer, "签到挽留弹窗底部")
        binding?.run {
            clickHandler = ConfirmSignInClickHandler()
        }
    }

    inner class ConfirmSignInClickHandler {
        /**
         * The listener runs before dismiss is called, in both branches.
         */
        fun onConfirm() {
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
         * A plain strong reference to the last dialog shown, kept until the next show replaces it,
         * unlike the weak holders used by the other dialogs in this package.
         */
        private var currentView: BasePopupView? = null

        fun show(
            activity: Activity,
            confirmListener: (Boolean) -> Unit
        ): BasePopupView {
            // Only one instance of this dialog is kept on screen
            if (currentView?.isShow == true) {
                // Only a dialog that is still showing is dismissed; a dialog that is already
                // closed is simply replaced below.
                currentView?.dismiss()
            }
            val builder = DialogUtils.getPopupBuilder(activity)
            builder.ఔ(ScreenUtils.getScreenWidth(activity))
            builder.ᎋ(ScreenUtils.getScreenHeight(activity))
            val dialog: BasePopupView = ConfirmSignInDialog(activity) { confirm ->
                confirmListener(confirm)
            }
            builder.asCustom(dialog)
            dialog.show()
            // Assigned after show, so the check above applies to the following call.
            currentView = dialog
            return currentView!!
        }
    }
}
