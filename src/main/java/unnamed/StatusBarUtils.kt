package unnamed

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat
import com.garrilix.common.utils.ScreenUtils

object StatusBarUtils {
    /** Lets the content draw under a transparent status bar. */
    fun setTransparent(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    fun getStatusBarHeight(activity: Activity?): Int = activity?.let { ScreenUtils.getStatusBarHeight(it) } ?: 0
}
