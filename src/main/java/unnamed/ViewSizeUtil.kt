package unnamed

import android.view.View

object ViewSizeUtil {
    fun setHeight(view: View, height: Int) {
        view.layoutParams = view.layoutParams.apply { this.height = height }
    }
}
