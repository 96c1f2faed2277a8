package com.garrilix.common.utils

import android.app.Activity
import com.lxj.xpopup.XPopup

object DialogUtils {
    /**
     * Same as getPopupBuilder: a new builder on each call.
     */
    fun builder(activity: Activity) = XPopup.Builder(activity)
    /** The builder of the app's popups. */
    fun getPopupBuilder(activity: Activity): XPopup.Builder = XPopup.Builder(activity)
}
