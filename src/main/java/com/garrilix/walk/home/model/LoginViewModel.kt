/*
 * Requests the login target withdraw through requestLoginTargetWithdraw and posts the result to
 * targetWithdrawResult, which has the same type as in HomeRtaWithdrawViewModel. On failure null is
 * posted.
 */
package com.garrilix.walk.home.model

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.network.NetworkRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestCallback

class LoginViewModel : BaseViewModel() {

    val targetWithdrawResult: MutableLiveData<TargetWithdrawResultBean> = MutableLiveData()

    fun requestTargetWithdrawResult() {
        NetworkRequest.with(this).requestLoginTargetWithdraw(
            RequestCallback ({
                targetWithdrawResult.value = it
            },{
                targetWithdrawResult.value = null
            })
        )
    }

}
