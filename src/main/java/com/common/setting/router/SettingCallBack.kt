package com.common.setting.router

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * This is an ARouter IProvider, so implementations are obtained through the router.
 */
interface SettingCallBack : IProvider {
    fun onSettingUpdated(context: Activity)

    /** The name the mine rows call it by. */
    fun openWallpaperCollection(activity: Activity) = onSettingUpdated(activity)
}
