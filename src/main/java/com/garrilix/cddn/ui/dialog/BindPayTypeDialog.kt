/*
 * Shows a centred popup saying a payment account is not bound, and reports the user's choice
 * through a Boolean callback. The companion show first closes any earlier instance that is still
 * visible, then hands the builder the screen width and height, attaches the dialog and displays
 * it. onCreate binds the layout, attaches the click handler and fills in the pay type and message.
 */
package com.garrilix.cddn.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.reference.KWeakReference
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogBindPayTypeBinding
import com.lxj.xpopup.core.BasePopupView

@SuppressLint("ViewConstructor")
class BindPayTypeDialog(
    activity: Activity,
    private val payType: Int?,
    private val message: String?,
    private val bindListener: (Boolean) -> Unit
) : BaseCenterPopup(activity) {

    /**
     * Stays null until onCreate binds the inflated view, so every access uses safe calls.
     */
    private var binding: DialogBindPayTypeBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bind_pay_type
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        setFooterText(binding?.footer, "未绑定支付宝提示弹窗底部")
        binding?.run {
            clickHandler = BindPayTypeClickHandler()
            bindData()
        }
    }

    private fun bindData() {
        binding?.run {
            // The qualified this is needed because inside run the bare name resolves to the
            // binding's own payType, which would assign the property to itself.
            this.payType = this@BindPayTypeDialog.payType
            this.message.text = this@BindPayTypeDialog.message
        }
    }

    inner class BindPayTypeClickHandler {
        /**
         * Reports false without dismissing, so the dialog stays on screen unless the listener
         * closes it.
         */
        fun onCancel() {
            bindListener(false)
        }

        fun onConfirm() {
            // Dismisses before calling back, so the listener runs after the close has been
            // requested.
            dismiss()
            bindListener(true)
        }
    }


    companion object {
        /**
         * Holds only the latest dialog, weakly, and is replaced on every show, so earlier instances
         * are no longer tracked here.
         */
        private var currentView: BasePopupView? by KWeakReference()

        /**
         * By default payType is 2 and the message is the no_bind string resource.
         */
        @JvmStatic
        fun show(
            activity: Activity,
            payType: Int? = 2,
            message: String? = activity.getString(R.string.no_bind),
            bindListener: (Boolean) -> Unit
        ): BasePopupView {
            // Only one instance of this dialog is kept on screen
            if (currentView?.isShow == true) {
                currentView?.dismiss()
            }
            val builder = DialogUtils.getPopupBuilder(activity)
            builder.ఔ(ScreenUtils.getScreenWidth(activity))
            builder.ᎋ(ScreenUtils.getScreenHeight(activity))
            val dialog: BasePopupView = BindPayTypeDialog(activity, payType, message) { bind ->
                bindListener(bind)
            }
            builder.asCustom(dialog)
            dialog.show()
            // Stored after show so that the next call can find this dialog and dismiss it while it
            // is still visible.
            currentView = dialog
            // Returns the dialog just stored, read back through the weak delegate.
            return currentView!!
        }
    }
}
