// Stand-in for Lottie's animation view (the app calls playAnimation under its obfuscated name ᦠ): an image view
// that runs its animation in a loop once played.
package com.airbnb.lottie

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class LottieAnimationView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private val animator = ValueAnimator.ofFloat(1f, 0.6f, 1f).apply {
        duration = 1000
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { alpha = it.animatedValue as Float }
    }

    val isAnimating: Boolean get() = animator.isRunning

    /** playAnimation. */
    fun ᦠ() = animator.start()

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }
}
