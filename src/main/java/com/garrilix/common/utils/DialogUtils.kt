package com.garrilix.common.utils

import android.app.Activity
import com.lxj.xpopup.XPopup

object DialogUtils {
    fun builder(activity: Activity) = XPopup.Builder(activity)
}
