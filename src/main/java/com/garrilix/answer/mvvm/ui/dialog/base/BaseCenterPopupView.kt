package com.garrilix.answer.mvvm.ui.dialog.base

import android.app.Activity
import com.lxj.xpopup.core.CenterPopupView

/** The app's centred popup whose views are set up in initViews. */
open class BaseCenterPopupView(activity: Activity) : CenterPopupView(activity) {
    /**
     * Subclasses set up their views in initViews, which runs once super.onCreate has finished.
     */
    override fun onCreate() {
        super.onCreate()
        initViews()
    }

    /**
     * Empty by default, for popups with nothing to set up.
     */
    protected open fun initViews() {}
}
