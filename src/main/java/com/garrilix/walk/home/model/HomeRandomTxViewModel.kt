/*
 * Runs a withdraw request, a phone authorisation and a verify request, and posts each outcome to
 * its own LiveData. On success the result is posted. On failure null or false is posted, so
 * observers also hear about failed requests. A refused withdraw also stores its reason in
 * randomTxError.
 */
package com.garrilix.walk.home.model

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.RandomTxResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.network.NetworkRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppSession
import unnamed.RequestCallback

class HomeRandomTxViewModel : BaseViewModel() {

    /**
     * private set lets only this class replace the LiveData object, while observers can still read
     * and subscribe to it.
     */
    var randomTxResult: MutableLiveData<RandomTxResultBean> = MutableLiveData()
        private set

    /** Why the last withdraw was refused. */
    var randomTxError: String? = null
        private set

    val phoneAuthSuccess: MutableLiveData<Boolean> = MutableLiveData()

    val yiDunVerifyError: MutableLiveData<YiDunVerifyErrorBean.Result> = MutableLiveData()

    val yiDunVerifyResult: MutableLiveData<YiDunVerifyBean.Result> = MutableLiveData()

    fun reportYiDunVerifyError() {
        NetworkRequest.with(this).reportYiDunVerifyError(
            RequestCallback ({ result ->
                yiDunVerifyError.value = result
            },{
                // Null is how observers recognise a failed report.
                yiDunVerifyError.value = null
            })
        )
    }

    fun requestRandomTx(type: String, money: String, withdraw_id: String,pay_type:String,prepay:String) {
        NetworkRequest.with(this)
            .requestRandomTx(type, money,withdraw_id, pay_type,prepay,
                RequestCallback({ result ->
                    randomTxResult.value = result
                },{
                    // The reason is stored before null is posted, so an observer that reacts to
                    // null can read it.
                    randomTxError = it
                    randomTxResult.value = null
                })
            )
    }

    fun requestYiDunPhoneAuth(token: String, accessToken: String) {
        NetworkRequest.with(this)
            .requestYiDunPhoneAuth(token, accessToken,
                RequestCallback({
                   // The response body is not used; only success or failure is posted.
                   phoneAuthSuccess.value = true
                },{
                    phoneAuthSuccess.value = false
                })
            )
    }

    fun requestYiDunVerify(validate: String, captcha_id: String) {
        NetworkRequest.with(this)
            .requestYiDunVerify(AppSession.getInstance().getUid(), validate, captcha_id,
                RequestCallback({
                    yiDunVerifyResult.value = it
                },{
                    yiDunVerifyResult.value = null
                })
            )
    }

}
