// Stand-in for ImmersionBar (com.gyf.immersionbar): the options are gathered, then init() applies them to the
// window's bars.
package com.gyf.immersionbar

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment

class ImmersionBar private constructor(private val activity: Activity) {
    private var transparentStatusBar = false
    private var statusBarColor = Color.BLACK
    private var navigationBarColor = Color.BLACK
    private var darkFont = false
    private var darkNavigationIcons = false
    private var fitsSystemWindows = false
    private var keyboardEnable = false

    fun transparentStatusBar() = apply { transparentStatusBar = true }

    fun statusBarDarkFont(dark: Boolean) = apply { darkFont = dark }

    fun navigationBarColor(colour: String) = apply { navigationBarColor = Color.parseColor(colour) }

    /** Used when the bar is not transparent. */
    fun statusBarColor(colour: String) = apply { statusBarColor = Color.parseColor(colour) }

    fun fitsSystemWindows(fits: Boolean) = apply { fitsSystemWindows = fits }

    fun navigationBarDarkIcon(dark: Boolean) = apply { darkNavigationIcons = dark }

    fun keyboardEnable(enable: Boolean) = apply { keyboardEnable = enable }

    fun init() {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = if (transparentStatusBar) Color.TRANSPARENT else statusBarColor
        window.navigationBarColor = navigationBarColor
        var flags = window.decorView.systemUiVisibility
        flags = if (darkFont) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        if (darkNavigationIcons) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        if (transparentStatusBar) flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.decorView.systemUiVisibility = flags
        activity.findViewById<View>(android.R.id.content)?.fitsSystemWindows = fitsSystemWindows
        if (keyboardEnable) window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity) = ImmersionBar(activity)

        @JvmStatic
        fun with(fragment: Fragment) = ImmersionBar(fragment.requireActivity())
    }
}
