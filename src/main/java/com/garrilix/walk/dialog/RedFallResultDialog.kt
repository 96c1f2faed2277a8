/*
 * Shows a center popup as wide as the screen, with a 0.7 dim and a resource background color. It
 * shows the red amount from packageBean and has a close button. Closing cancels the timer field,
 * dismisses the popup and reports 0 to the callback. onShow then makes the content 100 taller than
 * the screen height.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.Constants
import com.garrilix.common.bean.RedFallPackageBean
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogRedFallResultBinding

@SuppressLint("ViewConstructor")
class RedFallResultDialog(
    activity: Activity,
    private val packageBean: RedFallPackageBean?,
    private val callback: (Int) -> Unit,
) : BaseCenterPopup(activity) {

    /**
     * It is public so other code can assign it, and the close button cancels whatever timer is
     * held here at that moment.
     */
    var timer: CountDownTimer? = null

    /**
     * It is kept as a field rather than a local, so the bound views can still be reached after
     * onCreate.
     */
    var binding: DialogRedFallResultBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_red_fall_result
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(Constants.appContext)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // The dim is set to 0.7 only when dialog exists; the !! throws if its window has no attributes.
        if (dialog != null) {
            val attributes = dialog?.window?.attributes
            attributes!!.dimAmount = 0.7f
            dialog?.window?.attributes = attributes
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        setBackgroundColor(context.resources.getColor(R.color.color2190A0))
        // 绑定视图
        binding = DataBindingUtil.bind(contentView)
        // If packageBean is null, packageBean?.red.toString() gives the text "null", because
        // Kotlin's toString on a null receiver returns that string.
        binding?.run {
            // 金额
            amountText.text = packageBean?.red.toString()
            // 按钮点击事件
            closeButton.setOnClickListener {
                timer?.cancel()
                dismiss()
                callback.invoke(0)
            }
        }
    }


    override fun onShow() {
        super.onShow()
        // This is the same stretch as the ad dialog: a screen height of 2340 gives a content
        // height of 2440.
        val layoutParams = getPopupContentView().layoutParams
        layoutParams.height =
            ScreenUtils.getScreenHeight(Constants.appContext) + 100
        getPopupContentView().layoutParams = layoutParams
    }
}
