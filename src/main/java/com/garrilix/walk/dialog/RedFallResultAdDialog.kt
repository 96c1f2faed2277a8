/*
 * Shows a center popup as wide as the screen and dimmed at 0.6. It has a close button and a
 * confirm button, and each one dismisses the popup and then reports a code to the callback: 0 for
 * close and 1 for confirm. onShow then stretches the content past the screen height.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.Constants
import com.garrilix.common.bean.OldRedFallInfoBean
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogRedFallResultAdBinding

@SuppressLint("ViewConstructor")
class RedFallResultAdDialog(
    activity: Activity,
    redFallInfo: OldRedFallInfoBean,
    private val callback: (Int) -> Unit,
) : BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_red_fall_result_ad
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(Constants.appContext)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // The dim is applied only when dialog exists, and the !! throws if its window has no
        // attributes.
        if (dialog != null) {
            val attributes = dialog?.window?.attributes
            attributes!!.dimAmount = 0.6f
            dialog?.window?.attributes = attributes
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // 绑定视图
        val binding = DataBindingUtil.bind<DialogRedFallResultAdBinding>(contentView)

        // The binding is null-checked, so no click listeners are attached if contentView cannot be
        // bound.
        binding?.run {
            // 按钮点击事件
            closeButton.setOnClickListener {
                // dismiss is requested before the callback runs, so the caller always gets its
                // code after the popup has been told to close.
                dismiss()
                callback.invoke(0)
            }
            confirmButton.setOnClickListener {
                dismiss()
                callback.invoke(1)
            }
        }
    }

    override fun onShow() {
        super.onShow()
        // Sets the height to the screen height plus 100, so 2340 becomes 2440, which is taller
        // than the value ScreenUtils reports.
        val layoutParams = getPopupContentView().layoutParams
        layoutParams.height =
            ScreenUtils.getScreenHeight(Constants.appContext) + 100
        getPopupContentView().layoutParams = layoutParams
    }
}
