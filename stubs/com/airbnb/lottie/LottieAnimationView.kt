// Stand-in for Lottie's animation view under the member names the code calls (ᦠ play, ᓼ cancel, ᎋ is playing):
// it shows its picture and keeps whether it is playing; no animation file is drawn.
package com.airbnb.lottie

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class LottieAnimationView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private var playing = false

    fun ᦠ() {
        playing = true
    }

    fun ᓼ() {
        playing = false
    }

    fun ᎋ(): Boolean = playing
}
