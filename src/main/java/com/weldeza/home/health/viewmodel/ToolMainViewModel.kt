package com.weldeza.home.health.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The view model type that tool_activity_main's binding names; MainViewModel is the main screen's. */
open class ToolMainViewModel : BaseViewModel()
