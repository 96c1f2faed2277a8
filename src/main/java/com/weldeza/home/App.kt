/*
 * Sets up process-wide state at application start, in this order: Ktx.app, the shared
 * appViewModel, ActivityStackManager as the activity lifecycle callback, the ad SDK's
 * MsdkPresenter, and finally AppConfig.
 */
package com.weldeza.home

import android.app.Application
import com.garrilix.ad.msdk.presenter.MsdkPresenter
import com.garrilix.common.app.ActivityStackManager
import com.garrilix.common.app.AppViewModel
import com.garrilix.common.app.appViewModel
import me.hgj.jetpackmvvm.base.Ktx
import unnamed.AppConfig

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        Ktx.app = this
        appViewModel = AppViewModel()
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance())
        MsdkPresenter.init(this)
        AppConfig.load()
    }
}
