/*
 * ARouter service interface that lets other modules open the wallpaper collection from an
 * Activity.
 */
package com.common.setting.router

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface SettingCallBack : IProvider {
    fun openWallpaperCollection(activity: Activity)
}
