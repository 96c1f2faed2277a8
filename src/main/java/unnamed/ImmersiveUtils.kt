/*
 * Status-bar helpers: a transparent bar drawn over by the page, dark bar icons, and the bar's
 * height.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.garrilix.common.utils.ScreenUtils

/** The page draws under a transparent status bar. */
object ImmersiveUtils {
    fun setTransparentStatusBar(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
        // The flags are ORed onto the existing ones so that flags already set stay.
        // LAYOUT_FULLSCREEN lets content draw under the status bar, and LAYOUT_STABLE keeps the
        // insets steady when the bars show or hide.
        activity.window.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    fun setLightStatusBar(activity: Activity) = StatusBarUtils.setLightMode(activity)

    fun getStatusBarHeight(activity: Activity?) = ScreenUtils.getStatusBarHeight(activity)
}
