/*
 * Animates snapshot copies of one view flying onto another inside a container, placing them in the
 * container's coordinates.
 */
package com.garrilix.common.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

object FlyAnimUtils {
    /** Flies [count] copies of [from]'s picture across [container] onto [to], each removed when it lands. */
    fun fly(from: View, to: View, activity: Activity?, container: ViewGroup, count: Int) {
        // Bitmap.createBitmap rejects a zero width or height, so a view not yet laid out returns
        // early.
        if (activity == null || from.width == 0 || from.height == 0) return
        val bitmap = Bitmap.createBitmap(from.width, from.height, Bitmap.Config.ARGB_8888)
        from.draw(Canvas(bitmap))
        val origin = IntArray(2).also { container.getLocationInWindow(it) }
        val start = IntArray(2).also { from.getLocationInWindow(it) }
        val end = IntArray(2).also { to.getLocationInWindow(it) }
        // All copies share one bitmap, path and 500 ms timing, so they move stacked on one
        // another.
        repeat(count) {
            val copy = ImageView(activity).apply { setImageBitmap(bitmap) }
            container.addView(copy, ViewGroup.LayoutParams(from.width, from.height))
            // Window positions are made relative to the container: a view at window x 300 in a
            // container at x 100 starts at x 200.
            copy.x = (start[0] - origin[0]).toFloat()
            copy.y = (start[1] - origin[1]).toFloat()
            copy.animate().x((end[0] - origin[0]).toFloat()).y((end[1] - origin[1]).toFloat()).setDuration(500)
                .withEndAction { container.removeView(copy) }.start()
        }
    }
}
