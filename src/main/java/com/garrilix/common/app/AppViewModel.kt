package com.garrilix.common.app

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/** State that the whole app shares; the application makes a new one at each start. */
class AppViewModel : BaseViewModel() {
    /** The main screen's tab: 0 charging, 1 tips, 2 mine. */
    val tabIndex = EventLiveData<Int>()

    /** Whether a charger is connected, as BatteryChangingReceiver last heard. */
    val chargeState = EventLiveData<Boolean>()

    /** Set when the idiom quiz ends and leaves for home. */
    val finishAnswerEvent = EventLiveData<Boolean>()
}

/**
 * Set by the application at start. Reading it before then throws
 * UninitializedPropertyAccessException.
 */
lateinit var appViewModel: AppViewModel
