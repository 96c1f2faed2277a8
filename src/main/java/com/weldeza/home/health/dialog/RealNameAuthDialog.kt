/*
 * Shows a full-screen form that collects a name and an ID number for real-name verification.
 * Results go to resultCallback(code, name, idCard): code 0 with empty strings on cancel, and code
 * 1 with the trimmed input on submit. Neither button dismisses the form, so the caller must close
 * it. onCreate dims the screen behind, sets pan input mode, styles the labels and wires the
 * buttons, then applies pan mode again one second later.
 */
package com.weldeza.home.health.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.common.utils.ClickGuard
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.impl.FullScreenPopupView
import com.weldeza.home.R
import com.weldeza.home.databinding.DialogRealNameAuthBinding
import me.hgj.jetpackmvvm.base.Ktx

@SuppressLint("ViewConstructor")
class RealNameAuthDialog(
    activity: Activity,
    private val resultCallback: (Int, String, String) -> Unit
) : FullScreenPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_real_name_auth

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(Ktx.app)
    }

    /**
     * The width is taken from the view's context, while getMaxWidth uses the application context.
     */
    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth(context)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        dialog?.apply {
            val attributes = window?.attributes
            attributes!!.dimAmount = 0.7f
            // Pan mode shifts the window when the keyboard opens instead of resizing it, so the
            // fields stay visible.
            attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            window?.attributes = attributes
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        DataBindingUtil.bind<DialogRealNameAuthBinding>(contentView)?.apply {
            // Each label starts with a coloured asterisk that marks the field as required.
            tvNameLabel.text = Html.fromHtml("<font color='#F76C6C'>*</font><font color='#8E6343'>姓名：</font>")
            tvIdCardLabel.text = Html.fromHtml("<font color='#F76C6C'>*</font><font color='#8E6343'>证件号：</font>")

            btnCancel.setOnClickListener { onCancelClick(it) }
            btnSubmit.setOnClickListener { onSubmitClick(this, it) }
        }

        // 延迟调整输入模式
        handler.postDelayed({
            // Runs once, 1000 ms after onCreate, setting pan mode on the window directly, after
            // the popup has finished its own setup.
            adjustInputMode()
        }, 1000)
    }

    override fun onShow() {
        super.onShow()
        val layoutParams = popupContentView.layoutParams
        layoutParams.height = ScreenUtils.getScreenHeight(Ktx.app)
        // 更新布局参数
        popupContentView.layoutParams = layoutParams
    }

    private fun onCancelClick(v: View) {
        // Reports a cancel with code 0 and empty strings.
        resultCallback(0, "", "")
    }

    /**
     * 提交
     */
    private fun onSubmitClick(binding: DialogRealNameAuthBinding, v: View) {
        // A tap is dropped whenever ClickGuard refuses it, so fast repeat taps do not submit
        // twice.
        if (!ClickGuard.canClick()) return

        // The values are trimmed but not checked here; empty strings can reach the callback, so
        // the caller must validate them.
        val name = binding.etName.text.toString().trim()
        val idCard = binding.etIdCard.text.toString().trim()

        resultCallback.invoke(1, name, idCard)
    }

    /**
     * 调整输入模式
     */
    private fun adjustInputMode() {
        // Applies the same mode that onCreate set through the window attributes.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }
}
