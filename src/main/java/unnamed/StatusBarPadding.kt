package unnamed

import android.view.View

/**
 * Top padding for the status bar, replacing the view's own top padding.
 */
object StatusBarPadding {
    /** Makes room for the status bar above a view that draws under it. */
    fun applyPadding(view: View, statusBarHeight: Int) = StatusBarLayout.setTopPadding(view, statusBarHeight)
}
