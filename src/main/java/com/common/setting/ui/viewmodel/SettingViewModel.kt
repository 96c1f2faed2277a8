/*
 * Forwards two ApiRequest calls to caller-supplied lambdas instead of LiveData, creating a new
 * ApiRequest for each call.
 */
package com.common.setting.ui.viewmodel

import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.utils.AppVersionUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiRequest
import unnamed.MineBean
import unnamed.ResultCallback

class SettingViewModel : BaseViewModel() {
    /**
     * Sends the local version code as a string plus a fixed "3"; a null result is passed through,
     * and SettingUtil treats it as up to date.
     */
    fun requestNewVersion(callback: ((UpdateInfoBean?) -> Unit)) {
        ApiRequest().requestNewVersion(
            "${AppVersionUtil.getVersionCode()}",
            "3",
            ResultCallback {
                callback.invoke(it)
            }
        )
    }

    fun requestMine(callback: ((MineBean) -> Unit)) {
        ApiRequest().requestMine(ResultCallback {
            callback.invoke(it)
        })
    }
}
