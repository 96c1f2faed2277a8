/*
 * Wraps each quiz endpoint in one POST through the private request helper, which pairs a reply
 * type with a success lambda and an optional failure lambda. Each call writes its parsed reply to
 * the LiveData that matches it. Some endpoints also send failures, wrapped as RequestFailModel, to
 * a *Fail LiveData; the rest drop them. The text and show* LiveData hold the page's display state,
 * and no request here writes them.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.AnswerUserInfoBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.network.NetworkRequest
import java.lang.reflect.Type
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestCallback

/** The idiom quiz's requests, and the texts and switches its page binds. */
class AnswerQYViewModel : BaseViewModel() {
    val questionResult = MutableLiveData<QuestionIdiomBean?>()
    val questionFail = MutableLiveData<RequestFailModel>()
    val answerResult = MutableLiveData<AnswerResultBean>()
    val answerFail = MutableLiveData<RequestFailModel>()
    val redPackResult = MutableLiveData<RedPackageBean>()
    val redPackFail = MutableLiveData<RequestFailModel>()
    val signInResult = MutableLiveData<SignInResultBean.Result?>()
    val signInDataResult = MutableLiveData<AnswerSignInBean.Result?>()
    val dailyTaskResult = MutableLiveData<DailyTaskResultBean.Result?>()
    val exitResult = MutableLiveData<Any?>()
    val answerBackResult = MutableLiveData<AnswerBackBean?>()
    val userInfoResult = MutableLiveData<AnswerUserInfoBean?>()
    val fastPassResult = MutableLiveData<Any?>()
    val fastPassFail = MutableLiveData<RequestFailModel>()
    val addLifeResult = MutableLiveData<Any?>()
    val addLifeFail = MutableLiveData<RequestFailModel>()

    val livesText = MutableLiveData<String>()
    val txDesText = MutableLiveData<String>()
    val countDownText = MutableLiveData<String>()
    val adPassCdText = MutableLiveData<String>()
    val lotteryCdText = MutableLiveData<String>()
    val lotteryCountText = MutableLiveData<String>()
    val nextLifeTimeText = MutableLiveData<String>()
    val fastPassNum = MutableLiveData<String>()
    val showFastPass = MutableLiveData(false)
    val showLevelProgress = MutableLiveData(false)
    val showPartTime = MutableLiveData(false)
    val showAccelerate = MutableLiveData(false)

    /**
     * fail defaults to doing nothing, so an endpoint that passes no fail ignores failures. The
     * failure string is wrapped in RequestFailModel before fail sees it. type is what the reply is
     * parsed into, while T only types the callback, so each caller must keep the two in step.
     */
    private fun <T> request(path: String, type: Type, params: Map<String, Any?> = emptyMap(),
                            fail: (RequestFailModel) -> Unit = {}, ok: (T) -> Unit) =
        NetworkRequest.with(this).post(path, params, type, RequestCallback<T>(ok) { fail(RequestFailModel(it)) })

    fun getQuestion() = request<QuestionIdiomBean?>("answer/question", QuestionIdiomBean::class.java, fail = questionFail::setValue) {
        questionResult.value = it
    }

    /**
     * All three values are sent as strings under the server's snake_case keys.
     */
    fun submitAnswer(id: String, questionNum: String, answerCount: String) =
        request<AnswerResultBean>("answer/submit", AnswerResultBean::class.java,
            mapOf("id" to id, "question_num" to questionNum, "answer_count" to answerCount), answerFail::setValue) { answerResult.value = it }

    fun getDailyTask() = request<DailyTaskResultBean.Result?>("answer/daily_task", DailyTaskResultBean.Result::class.java) {
        dailyTaskResult.value = it
    }

    fun getUserInfo() = request<AnswerUserInfoBean?>("answer/user_info", AnswerUserInfoBean::class.java) { userInfoResult.value = it }

    /**
     * The reply is parsed as Any, so observers learn that the fast pass worked but get no typed
     * fields.
     */
    fun fastPass() = request<Any?>("answer/fast_pass", Any::class.java, fail = fastPassFail::setValue) { fastPassResult.value = it }

    fun openRedPack(position: String) = request<RedPackageBean>("answer/open_red_pack", RedPackageBean::class.java,
        mapOf("position" to position), redPackFail::setValue) { redPackResult.value = it }

    /**
     * A failed sign-in posts null to signInResult, so success and failure reach observers on one
     * LiveData. day is nullable and goes into the params map as it is.
     */
    fun signIn(type: String, day: String?) = request<SignInResultBean.Result?>("answer/sign_in",
        SignInResultBean.Result::class.java, mapOf("type" to type, "day" to day), { signInResult.value = null }) { signInResult.value = it }

    fun getSignInData() = request<AnswerSignInBean.Result?>("answer/sign_in_data", AnswerSignInBean.Result::class.java) {
        signInDataResult.value = it
    }

    fun getAnswerBack() = request<AnswerBackBean?>("answer/back", AnswerBackBean::class.java) { answerBackResult.value = it }

    /**
     * The video reward reports through the addLife pair of LiveData, not through a pair of its
     * own.
     */
    fun getVideoReward() = request<Any?>("answer/video_reward", Any::class.java, fail = addLifeFail::setValue) { addLifeResult.value = it }

    /**
     * The tx_task reply is published on exitResult. This call has no failure route.
     */
    fun getTxTask(date: String) = request<Any?>("answer/tx_task", Any::class.java, mapOf("date" to date)) { exitResult.value = it }
}
