// Stand-in for Lottie's LottieAnimationView (com.airbnb.lottie), with the obfuscated names some callers use: no
// animation file is drawn; playing runs a one-second animation whose listeners hear its start and end.
package com.airbnb.lottie

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class LottieAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000)
    var imageAssetsFolder: String? = null
    var animationName: String? = null
        private set

    /**
     * Only keeps the name; Lottie would load and draw this asset.
     */
    fun setAnimation(assetName: String) {
        animationName = assetName
    }

    fun addAnimatorListener(listener: Animator.AnimatorListener) = animator.addListener(listener)

    fun removeAllAnimatorListeners() = animator.removeAllListeners()

    fun playAnimation() = animator.start()

    fun cancelAnimation() = animator.cancel()

    val isAnimating: Boolean get() = animator.isRunning

    /** cancelAnimation */
    fun ຽ() = cancelAnimation()

    /** cancelAnimation */
    fun ᓼ() = cancelAnimation()

    fun loop(loop: Boolean) {
        animator.repeatCount = if (loop) ValueAnimator.INFINITE else 0
    }
}
