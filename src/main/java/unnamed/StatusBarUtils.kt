/*
 * Wraps status-bar window settings: drawing content edge to edge under a transparent bar, and
 * choosing the bar's icon shade through the window's insets controller.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import androidx.core.view.WindowCompat
import com.garrilix.common.utils.ScreenUtils

object StatusBarUtils {
    /** Lets the content draw under a transparent status bar. */
    fun setTransparent(activity: Activity?) {
        activity ?: return
        // With decor fitting left on, content would stay below the bar, and the transparent colour
        // would have nothing under it to show.
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Hands the context, even a null one, straight to ScreenUtils.
     */
    fun getStatusBarHeight(context: Context?): Int = ScreenUtils.getStatusBarHeight(context)

    /** White status-bar text and icons. */
    fun setLightStatusBarText(activity: Activity) {
        // The false value asks for light icons, which suit dark pages.
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = false
    }

    /**
     * Gives the same transparent, edge-to-edge result, not a tinted bar.
     */
    fun setTranslucent(activity: Activity) = setTransparent(activity)

    /** Dark status bar icons, for light pages. */
    fun setLightMode(activity: Activity?) {
        activity ?: return
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
    }
}

typealias StatusBarUtil = StatusBarUtils
