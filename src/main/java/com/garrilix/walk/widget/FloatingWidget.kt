package com.garrilix.walk.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView
import unnamed.dp
import kotlin.math.abs

/** A floating icon: it sways while started, can be dragged, and settles at the nearer side of the screen. */
class FloatingWidget(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private var edgeMargin = 0
    private var downX = 0f
    private var downY = 0f
    private var dragged = false

    fun init() {
        visibility = View.VISIBLE
    }

    /** Nothing to keep: the icon settles against the width of its own context, the screen it is on. */
    fun bindActivity(host: Context) {}

    /** The gap, in dp, kept between the icon and the side it settles at. */
    fun setEdgeMargin(margin: Int) {
        // Stored in px.
        edgeMargin = margin.dp
    }

    fun start() {
        visibility = View.VISIBLE
        // Sways from -10° to 10° about its centre, 600 ms each way, until stop clears it.
        startAnimation(RotateAnimation(-10f, 10f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 600
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        })
    }

    fun stop() {
        clearAnimation()
        visibility = View.GONE
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The offset keeps the same point of the icon under the finger: on move,
                // translation = raw position - down.
                downX = event.rawX - translationX
                downY = event.rawY - translationY
                dragged = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Movement under 8 dp still counts as a tap. Once past it, dragged stays true
                // until the next down.
                if (abs(event.rawX - downX - translationX) > 8.dp || abs(event.rawY - downY - translationY) > 8.dp) dragged = true
                if (dragged) {
                    translationX = event.rawX - downX
                    translationY = event.rawY - downY
                }
            }
            MotionEvent.ACTION_UP -> if (dragged) settle() else performClick()
        }
        // Always consumed, so the move and up events keep coming to this view.
        return true
    }

    private fun settle() {
        val width = context.resources.displayMetrics.widthPixels
        val centre = left + translationX + this.width / 2
        // For example, with a 1080 px screen, left 100, right 250 and a 16 px margin: the left
        // side gives 16 - 100 = -84, and the right gives 1080 - 16 - 250 = 814.
        val toX = if (centre < width / 2) edgeMargin - left.toFloat() else (width - edgeMargin - right).toFloat()
        animate().translationX(toX).setDuration(200).start()
    }
}
