// Stand-in for ImmersionBar (status- and navigation-bar styling), under the obfuscated member names the code
// calls: Ḣ transparentStatusBar, ಬ statusBarDarkFont, ᖶ fitsSystemWindows, ᘅ navigationBarDarkIcon,
// ᇔ statusBarColor, ඔ navigationBarColor, ᓫ init (applies them to the window).
package com.gyf.immersionbar

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment

class ImmersionBar private constructor(private val activity: Activity) {
    private var statusBarColor = Color.BLACK
    private var navigationBarColor = Color.BLACK
    private var darkFont = false
    private var darkNavigationIcons = false
    private var fits = true

    fun Ḣ() = apply { statusBarColor = Color.TRANSPARENT }

    fun ಬ(dark: Boolean) = apply { darkFont = dark }

    fun ᖶ(fitsSystemWindows: Boolean) = apply { fits = fitsSystemWindows }

    fun ᘅ(dark: Boolean) = apply { darkNavigationIcons = dark }

    fun ᇔ(color: String) = apply { statusBarColor = Color.parseColor(color) }

    fun ඔ(color: String) = apply { navigationBarColor = Color.parseColor(color) }

    fun ᓫ() {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, fits)
        window.statusBarColor = statusBarColor
        window.navigationBarColor = navigationBarColor
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = darkFont
            isAppearanceLightNavigationBars = darkNavigationIcons
        }
    }

    companion object {
        fun with(fragment: Fragment) = ImmersionBar(fragment.requireActivity())
    }
}
