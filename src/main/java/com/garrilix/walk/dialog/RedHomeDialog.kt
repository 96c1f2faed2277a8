/*
 * Shows the home popup as an XPopup CenterPopupView that can grow to the full screen width and
 * height, with a 0.7 dim behind it. The close button only dismisses, without calling the callback.
 * The confirm button dismisses and then calls the callback, but only when ClickGuard allows the
 * tap, so the callback runs only from confirm. onShow sets the content height to exactly the
 * screen height and logs that value.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.Constants
import com.garrilix.common.utils.ClickGuard
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogRedHomeBinding
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class RedHomeDialog(
    activity: Activity,
    private val callback: () -> Unit,
) : CenterPopupView(activity) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_red_home
    }

    /**
     * The maximum height is the display height from ScreenMetrics, the same value that onShow assigns
     * as the content height.
     */
    override fun getMaxHeight(): Int {
        return ScreenUtils.getScreenHeight(Constants.appContext)
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(Constants.appContext)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // The 0.7 dim is applied only when dialog is non-null, and the !! throws if the window's
        // attributes are null.
        if (dialog != null) {
            val attributes = dialog?.window?.attributes
            attributes!!.dimAmount = 0.7f
            dialog?.window?.attributes = attributes
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // 绑定视图
        val binding = DataBindingUtil.bind<DialogRedHomeBinding>(contentView)
        binding?.run {
            // 关闭按钮
            closeButton.setOnClickListener {
                dismiss()
            }
            // 按钮点击事件
            confirmButton.setOnClickListener {
                // When ClickGuard.canClick() returns false, the tap is dropped without dismissing
                // or calling the callback.
                if(!ClickGuard.canClick())return@setOnClickListener
                dismiss()
                callback.invoke()
            }
        }
    }

    override fun onShow() {
        super.onShow()
        val layoutParams = getPopupContentView().layoutParams
        // No 100 is added here, unlike in the result dialogs, so the height equals the value that
        // getMaxHeight returns.
        layoutParams.height=ScreenUtils.getScreenHeight(Constants.appContext)
        Log.e("RedHomeDialog", "展示红包雨弹窗高度:" + layoutParams.height)
        getPopupContentView().layoutParams = layoutParams
    }
}
