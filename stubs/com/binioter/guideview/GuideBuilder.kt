// Stand-in for GuideView's builder (com.binioter.guideview), with the member names the code calls: the guide
// shades the screen over the target, shows its components under the target, and closes on a tap.
package com.binioter.guideview

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class GuideBuilder {
    /** Hears the guide show and close. */
    interface OnVisibilityChangedListener {
        fun onShown()
        fun onDismiss()
        fun ᮿ()
        fun ળ()
    }

    private var target: View? = null
    private var alpha = 150
    private var listener: OnVisibilityChangedListener? = null
    private val components = mutableListOf<Component>()

    fun setTargetView(view: View) = apply { target = view }

    /** The shade's alpha, 0-255. */
    fun setAlpha(alpha: Int) = apply { this.alpha = alpha }

    // The target's corner and paddings shape the highlight, which the stand-in's plain shade does not draw.
    fun setHighTargetCorner(corner: Int) = this
    fun ᅭ(padding: Int) = this
    fun ᐙ(padding: Int) = this
    fun ᯍ(padding: Int) = this
    fun ᵣ(padding: Int) = this
    fun ᧈ(overlayTarget: Boolean) = this

    fun setOnVisibilityChangedListener(listener: OnVisibilityChangedListener) = apply { this.listener = listener }

    fun addComponent(component: Component) = apply { components += component }

    fun createGuide() = Guide(target, alpha, listener, components.toList())
}

class Guide(private val target: View?, private val shadeAlpha: Int, private val listener: GuideBuilder.OnVisibilityChangedListener?,
            private val components: List<Component>) {
    fun show(activity: Activity?) {
        val root = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
        val shade = FrameLayout(activity).apply { setBackgroundColor(Color.argb(shadeAlpha, 0, 0, 0)) }
        val location = IntArray(2).also { target?.getLocationInWindow(it) }
        components.forEach {
            val view = it.getView(LayoutInflater.from(activity))
            shade.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Each component sits just below the target at the shade's left edge. The library's
            // components also give an anchor and offsets, which this stub lacks.
            view.y = (location[1] + (target?.height ?: 0)).toFloat()
        }
        shade.setOnClickListener {
            root.removeView(shade)
            listener?.onDismiss()
        }
        root.addView(shade, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        listener?.onShown()
    }
}

/** A view that a guide shows beside its target. */
interface Component {
    fun getView(inflater: LayoutInflater): View
}
