/*
 * Hosts a queued popup inside a full-screen, transparent DialogFragment with no dim, whose layout
 * and view binding both come from a QueueDialogParam. Callers create it with newInstance and must
 * call configure before the fragment builds its view, because getLayoutId and setupWindow both
 * read the stored param. The param is held only in a field, since newInstance passes an empty
 * Bundle. If bindView throws, the dialog dismisses itself with false.
 */
package com.garrilix.walk.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * 可进入队列的弹窗容器 DialogFragment。
 */
class QueueDialogFragment : BaseDialogFragment() {

    companion object {
        fun newInstance(): QueueDialogFragment {
            return QueueDialogFragment().apply { arguments = Bundle() }
        }
    }

    /**
     * Supplies the layout resource to inflate and the code that fills the inflated view; bindView
     * receives both the Dialog and that view.
     */
    interface QueueDialogParam {
        val layout: Int

        fun bindView(dialog: Dialog, view: View)
    }

    private var param: QueueDialogParam? = null

    /**
     * Readable from outside but assigned only through configure, so it stays 0 until configure
     * runs.
     */
    var type: Int = 0
        private set

    /**
     * Returns 0 when configure has not been called yet.
     */
    override fun getLayoutId(): Int = param?.layout ?: 0

    override fun setupWindow(view: View) {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        window.run {
            setDimAmount(0f)
            setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            decorView.setPadding(0, 0, 0, 0)
            decorView.setBackgroundColor(Color.TRANSPARENT)
            attributes = attributes.also {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
                // From Android P on, the short-edges cutout mode and the layout-fullscreen and
                // layout-stable flags let the content extend under the notch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // 刘海屏下内容延伸到挖孔区域
                    val cutoutAttributes = attributes
                    cutoutAttributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    attributes = cutoutAttributes
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                }
            }
        }
        // Any Throwable from bindView is caught and ends in dismissWith(false).
        try {
            param?.bindView(dialog, view)
        } catch (t: Throwable) {
            dismissWith(false)
        }
    }

    /**
     * 配置弹窗参数（布局与绑定）及类型。
     */
    fun configure(param: QueueDialogParam, type: Int) {
        this.param = param
        this.type = type
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun dismissWith(show: Boolean) {
        dismissDialog(show)
    }
}
