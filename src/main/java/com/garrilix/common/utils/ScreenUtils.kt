package com.garrilix.common.utils

import android.content.Context

object ScreenUtils {
    fun getScreenWidth(context: Context?): Int = (context ?: me.hgj.jetpackmvvm.base.Ktx.app).resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
