package com.common.setting.router

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.common.utils.ToastUtils

@Route(path = "/setting/main")
class SettingCallBackProvider : SettingCallBack {
    override fun init(context: Context) {}

    /** Opens the wallpaper collection; that screen is not part of this build yet. */
    override fun onSettingUpdated(context: Activity) {
        ToastUtils.show("壁纸收藏夹暂未开放")
    }
}
