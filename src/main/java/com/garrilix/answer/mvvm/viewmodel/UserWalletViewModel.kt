/*
 * Sends the wallet's requests and publishes each outcome on its own LiveData for the page to
 * observe. Most calls go through request, which on failure toasts the message and then passes null
 * to the same success lambda, so observers read null as a refusal. Withdraw info wraps its result
 * in Resource instead. The YiDun phone, captcha and error-report calls turn a failure into false,
 * a failed Result, or null.
 */
package com.garrilix.answer.mvvm.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.event.PositionConstant
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkRequest
import com.garrilix.common.network.Resource
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppSession
import unnamed.RequestCallback
import unnamed.requestWxCode

/** The wallet's requests; a refusal shows its message and answers null (or false). */
class UserWalletViewModel : BaseViewModel() {
    val withdrawInfoLiveData = MutableLiveData<Resource<AnswerWithdrawBean.Result>?>()
    val withdrawResultLiveData = MutableLiveData<WithdrawResultBean.Result?>()
    val withdrawCompletedLiveData = MutableLiveData<String?>()
    val takeLivesLiveData = MutableLiveData<TakeLivesBean.Result?>()
    val bindWxLiveData = MutableLiveData<Boolean>()
    val phoneVerifyLiveData = MutableLiveData<Boolean>()
    val captchaVerifyLiveData = MutableLiveData<YiDunVerifyBean.Result>()
    val captchaErrorLiveData = MutableLiveData<YiDunVerifyErrorBean.Result?>()

    /**
     * onResult takes T? because the failure path reuses it with null.
     */
    private fun <T> request(path: String, params: Map<String, Any?>, type: Class<T>, onResult: (T?) -> Unit) =
        NetworkRequest.with(this).post(path, params, type, RequestCallback<T>(onResult) {
            ToastHelper.showToast(it)
            onResult(null)
        })

    /**
     * On error, the last successful data is carried into Resource.error so the page can keep
     * showing it. A failure before any success carries null.
     */
    fun fetchWithdrawInfo() = NetworkRequest.with(this).post("wallet/info", emptyMap(), AnswerWithdrawBean.Result::class.java,
        RequestCallback<AnswerWithdrawBean.Result>({ withdrawInfoLiveData.value = Resource.success(it) },
            { withdrawInfoLiveData.value = Resource.error(it, withdrawInfoLiveData.value?.data) }))

    /** Type "1" asks whether the rule may be withdrawn, "2" withdraws it to the account of [mode]. */
    fun submitWithdraw(type: String, withdrawId: String, mode: String) = request("wallet/withdraw",
        mapOf("type" to type, "withdraw_id" to withdrawId, "mode" to mode), WithdrawResultBean.Result::class.java) {
        withdrawResultLiveData.value = it
    }

    fun receiveActivityReward() = request("wallet/activity_reward", emptyMap(), String::class.java) {
        withdrawCompletedLiveData.value = it
    }

    fun takeFreeLives() = request("wallet/free_lives", emptyMap(), TakeLivesBean.Result::class.java) {
        takeLivesLiveData.value = it
    }

    /** Asks WeChat for a code for the wallet; it comes back as a BindWXEvent. */
    fun startBindWx(activity: Activity) = requestWxCode(PositionConstant.USER_WALLET.toString()) {
        // Whenever requestWxCode calls this lambda, binding is reported as not done.
        bindWxLiveData.value = false
    }

    fun bindWx(code: String) = request("user/bind_wx", mapOf("code" to code), Any::class.java) {
        // Any non-null reply counts as bound. The failure path's null gives false.
        bindWxLiveData.value = it != null
    }

    fun submitPhoneInfo(phone: String, token: String) =
        NetworkRequest.with(this).requestYiDunPhoneAuth(phone, token, RequestCallback({
            // Only the outcome is kept: true on success, false on failure. The reply's content is
            // dropped.
            phoneVerifyLiveData.value = true
        }, { phoneVerifyLiveData.value = false }))

    fun verifyCaptcha(validate: String, captchaId: String) =
        NetworkRequest.with(this).requestYiDunVerify(AppSession.getInstance().getUid(), validate, captchaId,
            RequestCallback({ captchaVerifyLiveData.value = it }, { captchaVerifyLiveData.value = YiDunVerifyBean.Result(captchaId, false) }))

    fun captchaFailed() = NetworkRequest.with(this).reportYiDunVerifyError(RequestCallback({
        captchaErrorLiveData.value = it
    }, { captchaErrorLiveData.value = null }))
}
