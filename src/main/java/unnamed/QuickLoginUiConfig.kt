package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.netease.nis.quicklogin.helper.UnifyUiConfig

object QuickLoginUiConfig {
    /** The one-tap login page, with a link that leaves it for another way to verify and runs [onOtherWay]. */
    fun getUiConfig(activity: Activity, onOtherWay: (Context, View) -> Unit): UnifyUiConfig {
        val otherWay = TextView(activity).apply { text = "其他方式验证" }
        // The link is the page's only custom view; its tap hands onOtherWay a context and the
        // tapped view.
        return UnifyUiConfig.Builder().addCustomView(otherWay, onOtherWay).build()
    }
}
