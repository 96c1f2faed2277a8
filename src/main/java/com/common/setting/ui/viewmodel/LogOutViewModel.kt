/*
 * Keeps LiveData for log-out and cache-clear status and for the clear-user result, which
 * requestClearUser fills from the ResultCallback of an ApiRequest call.
 */
package com.common.setting.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiRequest
import unnamed.ResultCallback

class LogOutViewModel : BaseViewModel() {
    val logOutStatus = MutableLiveData<Boolean>()
    val clearCacheStatus = MutableLiveData<Boolean>()

    var clearUserResult = MutableLiveData<Any>()
        private set

    fun requestClearUser() {
        ApiRequest().clearUser(ResultCallback {
            clearUserResult.value = it
        })
    }
}
