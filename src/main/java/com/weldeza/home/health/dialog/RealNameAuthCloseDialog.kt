/*
 * Shows a centred popup asking the user to confirm leaving real-name verification. Only the
 * underlined confirm text reports back, with resultCallback(0); the button and the close icon just
 * dismiss. onCreate dims the screen behind the popup and wires the clicks, and onShow stretches
 * the content height.
 */
package com.weldeza.home.health.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Paint
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView
import com.weldeza.home.R
import com.weldeza.home.databinding.DialogRealNameAuthCloseBinding
import me.hgj.jetpackmvvm.base.Ktx

@SuppressLint("ViewConstructor")
class RealNameAuthCloseDialog(
    activity: Activity,
    private val resultCallback: (Int) -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_real_name_auth_close

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(Ktx.app)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        dialog?.apply {
            val attributes = window?.attributes
            // A dim amount of 0.7 darkens what is behind the popup; it only takes effect together
            // with the FLAG_DIM_BEHIND added below.
            attributes!!.dimAmount = 0.7f
            window?.attributes = attributes
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        DataBindingUtil.bind<DialogRealNameAuthCloseBinding>(contentView)?.apply {
            // 自动加入下划线
            ensureCloseTv.paint.flags = ensureCloseTv.paint.flags or Paint.UNDERLINE_TEXT_FLAG

            // Despite its name, ensureBtn only dismisses the popup and sends no result.
            ensureBtn.setOnClickListener { onBackClick(it) }
            closeIv.setOnClickListener { onCloseClick(it) }
            ensureCloseTv.setOnClickListener { onConfirmClick(it) }
        }
    }

    override fun onShow() {
        super.onShow()
        // 获取弹窗内容的布局参数
        val layoutParams = popupContentView.layoutParams
        // The height is the screen height plus 100 px, for example 2400 becomes 2500, so the
        // content reaches past the bottom of the screen.
        layoutParams.height = ScreenUtils.getScreenHeight(Ktx.app) + 100
        // 更新布局参数
        popupContentView.layoutParams = layoutParams
    }

    /**
     * 返回
     */
    private fun onBackClick(v: View) {
        dismiss()
    }

    /**
     * 关闭
     */
    private fun onCloseClick(v: View) {
        dismiss()
    }

    /**
     * 确定
     */
    private fun onConfirmClick(v: View) {
        // The popup is dismissed before the callback runs, so the caller acts after it closes; 0
        // is the only code this dialog ever sends.
        dismiss()
        resultCallback(0)
    }
}
