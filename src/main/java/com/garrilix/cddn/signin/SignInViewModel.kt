/*
 * Sends the requests of the sign-in withdraw flow: the RTA check, YiDun phone auth, the withdraw,
 * captcha verification and the captcha error report. Each call writes its outcome to one LiveData.
 * The withdraw also keeps its failure message in signInError.
 */
package com.garrilix.cddn.signin

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.NewSignInResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.network.NetworkRequest
import com.garrilix.walk.home.model.RtaBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppSession
import unnamed.RequestCallback

/** The sign-in withdraw's requests; each writes its outcome to one LiveData, a failure as null (or false). */
class SignInViewModel : BaseViewModel() {
    val signInResult = MutableLiveData<NewSignInResultBean?>()
    val phoneVerifyResult = MutableLiveData<Boolean>()
    val captchaVerifyResult = MutableLiveData<YiDunVerifyBean.Result?>()
    val captchaVerifyError = MutableLiveData<YiDunVerifyErrorBean.Result?>()
    val rtaResult = MutableLiveData<Boolean>()

    /** Why the last sign-in or withdraw was refused. */
    var signInError: String? = null
        /**
         * Only the failure path of withdraw writes this.
         */
        private set

    /** Whether the user is an RTA target, whose first withdraw the RTA pays. */
    fun checkRta() {
        NetworkRequest.with(this).post("home/rta", emptyMap(), RtaBean::class.java,
            RequestCallback<RtaBean>({ rtaResult.value = it.is_rta_target }, { rtaResult.value = false }))
    }

    fun onVerifyOk(token: String, accessCode: String) {
        NetworkRequest.with(this).requestYiDunPhoneAuth(token, accessCode,
            RequestCallback({ phoneVerifyResult.value = true }, { phoneVerifyResult.value = false }))
    }

    fun withdraw(type: String, money: String, withdrawId: String, payType: String, prepay: String) {
        NetworkRequest.with(this).requestSignInWithdraw(type, money, withdrawId, payType, prepay,
            RequestCallback({ signInResult.value = it }, { signInError = it; signInResult.value = null }))
    }

    fun verify(validate: String, captchaId: String) {
        NetworkRequest.with(this).requestYiDunVerify(AppSession.getInstance().getUid(), validate, captchaId,
            RequestCallback({ captchaVerifyResult.value = it }, { captchaVerifyResult.value = null }))
    }

    fun retry() {
        // The report's reply goes to captchaVerifyError, or null on failure.
        NetworkRequest.with(this).reportYiDunVerifyError(
            RequestCallback({ captchaVerifyError.value = it }, { captchaVerifyError.value = null }))
    }
}
