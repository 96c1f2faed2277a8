/*
 * Requests the target withdraw result and posts it to targetWithdrawResult. On success the
 * response is posted, and on failure null is posted.
 */
package com.garrilix.walk.home.model

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.network.NetworkRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestCallback

class HomeRtaWithdrawViewModel : BaseViewModel() {

    val targetWithdrawResult: MutableLiveData<TargetWithdrawResultBean> = MutableLiveData()

    fun requestTargetWithdrawResult() {
        NetworkRequest.with(this).requestTargetWithdrawResult(
            RequestCallback ({
                targetWithdrawResult.value = it
            },{
                targetWithdrawResult.value = null
            })
        )
    }

}
