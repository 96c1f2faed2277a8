package unnamed

import android.view.View

object StatusBarLayout {
    /** Keeps a view's content below a status bar [height] px tall that the view draws under. */
    fun setTopPadding(view: View, height: Int) {
        // Replaces any top padding from the layout and keeps the other sides.
        view.setPadding(view.paddingLeft, height, view.paddingRight, view.paddingBottom)
    }

    /** Makes a spacer view as tall as the status bar. */
    fun setHeight(view: View, height: Int) = ViewHeightUtils.setHeight(view, height)
}
