/*
 * Empty view model for one guide page; BaseViewModel supplies the rest.
 */
package com.weldeza.home.health.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolGuideViewModel : BaseViewModel()
