/*
 * Shows a centred popup with an amount followed by a 元 suffix and a progress bar that fills over
 * three seconds, after which the dialog closes itself and calls finishListener. The countdown
 * starts in onShow, and the dismiss override cancels it, so a dialog closed early never reaches
 * onFinish and the callback does not run. onCreate formats the amount and resets the bar to zero.
 * show keeps one instance at a time through a weakly held reference to the latest dialog.
 */
package com.garrilix.cddn.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import androidx.databinding.DataBindingUtil
import com.garrilix.common.reference.KWeakReference
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogEnterAccountBinding
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class EnterAccountDialog(
    private val activity: Activity,
    private val message: String?,
    private val finishListener: () -> Unit
) : CenterPopupView(activity) {

    /**
     * Created in startCountdown and set back to null by cancelTimer, so a non-null value means a
     * countdown is running.
     */
    private var timer: CountDownTimer? = null
    private var binding: DialogEnterAccountBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_enter_account
    }

    // Fills the progress bar over the countdown, then closes the dialog
    private fun startCountdown() {
        // Cancelling first keeps a repeated onShow from running two timers at once.
        cancelTimer()
        val total = 3000L
        // With a 1000 ms interval over 3000 ms, onTick fires about three times before onFinish.
        timer = object : CountDownTimer(total, 1000L) {

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Skips all view work once the host activity is destroyed, because the timer can
                // outlive it.
                if (activity.isDestroyed) return
                val maxProgress = binding?.progressBar?.maxProgress ?: 0
                binding?.progressBar?.run {
                    // Multiplying before dividing keeps the Long math from truncating to zero:
                    // with maxProgress 100 and 2000 ms left, (3000 - 2000) * 100 / 3000 = 33.
                    progress = ((total - millisUntilFinished) * maxProgress / total).toInt()
                }
            }

            override fun onFinish() {
                if (activity.isDestroyed) return
                binding?.progressBar?.run {
                    progress = 100
                }
                // This clears the finished timer; the dismiss override then calls cancelTimer
                // again, which does nothing because timer is already null.
                cancelTimer()
                dismiss()
                // Runs last, after the dialog has been told to close.
                finishListener()
            }

        }
        timer?.start()
    }

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * Every way of closing comes through here, including onFinish and show replacing the dialog,
     * so no timer keeps ticking after the dialog is gone.
     */
    override fun dismiss() {
        super.dismiss()
        cancelTimer()
    }

    override fun onShow() {
        super.onShow()
        startCountdown()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.run {
            // For a message of "8.88" the text is "8.88元", with a length of 5 and an index of 4,
            // so only the suffix gets the 23 dip size, because the true flag means dip units.
            val spannable = SpannableString(message + "元").apply {
                val index = length - 1
                setSpan(
                    AbsoluteSizeSpan(23, true),
                    index,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            amount.text = spannable
            // The bar starts empty, and onTick fills it once the dialog is shown.
            progressBar.progress = 0
        }
    }

    companion object {
        /**
         * Static weak handle to the latest dialog, so only one is kept visible at a time.
         */
        private var currentView: BasePopupView? by KWeakReference()

        fun show(
            activity: Activity,
            message: String?,
            finishListener: () -> Unit
        ): BasePopupView {
            // Only one instance of this dialog is kept on screen
            if (currentView?.isShow == true) {
                // The previous dialog's dismiss override also stops its countdown, so its
                // finishListener never fires.
                currentView?.dismiss()
            }
            val builder = DialogUtils.getPopupBuilder(activity)
            builder.ఔ(ScreenUtils.getScreenWidth(activity))
            builder.ᎋ(ScreenUtils.getScreenHeight(activity))
            val dialog: BasePopupView = EnterAccountDialog(activity, message) {
                finishListener()
            }
            builder.asCustom(dialog)
            dialog.show()
            currentView = dialog
            return currentView!!
        }
    }
}
