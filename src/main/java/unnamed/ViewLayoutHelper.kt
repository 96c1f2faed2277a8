package unnamed

import android.view.View
import android.view.ViewGroup

object ViewLayoutHelper {
    /** Sets a view's width, height and top margin in dp; 0 leaves that one as the layout gives it. */
    @JvmStatic
    fun applyLayout(view: View, widthDp: Int, heightDp: Int, topMarginDp: Int) {
        val params = view.layoutParams
        if (widthDp != 0) params.width = widthDp.dp
        if (heightDp != 0) params.height = heightDp.dp
        // The margin is skipped when the params carry no margins.
        if (topMarginDp != 0 && params is ViewGroup.MarginLayoutParams) params.topMargin = topMarginDp.dp
        // Reassigned so the view is laid out again with the new sizes.
        view.layoutParams = params
    }
}
