package com.garrilix.answer.mvvm.ui.dialog.base

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.common.bean.qcjb.BottomADParam
import com.lxj.xpopup.core.CenterPopupView

/** The app's centred popup. */
open class BaseCenterPopup(context: Context) : CenterPopupView(context) {
    /**
     * initView runs after super, so the layout is already in place for findViewById.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
    }

    /** Sets up the popup's views, once its layout is in. */
    protected open fun initView() {}

    /** A banner ad in [container], at the foot of the popup. */
    fun loadBottomAd(container: FrameLayout?, param: BottomADParam) {
        // If the context is not an Activity, no ad is shown and nothing is reported.
        val activity = context as? Activity ?: return
        AdPresenter(activity).setParams(param.isDialog, param.module_type, param.did).show(container, activity)
    }

    /**
     * Same as loadBottomAd, under another name.
     */
    fun showBottomAd(container: FrameLayout?, param: BottomADParam) = loadBottomAd(container, param)

    /** A banner ad for the place [position] in the popup's [footer]. */
    fun setFooterText(footer: View?, position: String) = loadBottomAd(footer as? FrameLayout, BottomADParam(true, position, ""))
}
