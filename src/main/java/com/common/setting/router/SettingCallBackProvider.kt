/*
 * Registers a SettingCallBack under the router path /setting/main whose only action opens the
 * wallpaper list screen.
 */
package com.common.setting.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.walk.home.activity.WallpaperListActivity

@Route(path = "/setting/main")
class SettingCallBackProvider : SettingCallBack {
    /**
     * Needs no setup, so init does nothing.
     */
    override fun init(context: Context) {}

    /** Opens the wallpaper collection. */
    override fun openWallpaperCollection(activity: Activity) {
        activity.startActivity(Intent(activity, WallpaperListActivity::class.java))
    }
}
