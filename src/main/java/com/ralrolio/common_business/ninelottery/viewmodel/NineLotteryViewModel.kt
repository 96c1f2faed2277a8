/*
 * Holds the nine-cell lottery page state for a screen that observes its LiveData fields.
 * requestLottery loads the page bean. drawLottery asks the server for a result, copies the new
 * draw count onto that bean, and then spin walks the light round RING by runLight on a main-looper
 * handler, publishing the result when it stops. The running flag spans both the request and the
 * light, so no second draw starts until both end. showAd credits a closed ad through the server,
 * withdraw sends cash and then reloads the daily task, and reset cancels a light still running.
 */
package com.ralrolio.common_business.ninelottery.viewmodel

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.common.bean.LotteryResult
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.WithdrawInfoData
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkRequest
import com.ralrolio.common_business.ninelottery.runLight
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AdListener
import unnamed.AdParams
import unnamed.RequestCallback

/** The nine-cell lottery: its page, draws, the ads that win more draws or open a gift, and the cash withdraw. */
class NineLotteryViewModel : BaseViewModel() {
    /**
     * Page bean from requestLottery; draws and ad rewards write their counts into it.
     */
    val lotteryLiveData = MutableLiveData<NineLotteryBean>()
    /**
     * Republished page bean after a draw or an ad reward changes the draw count.
     */
    val updateLiveData = MutableLiveData<NineLotteryBean>()
    val resultLiveData = MutableLiveData<LotteryResult?>()
    /**
     * Set true together with resultLiveData when the light stops; clearResult sets it false.
     */
    val resultReadyLiveData = MutableLiveData<Boolean>()
    /**
     * Set true on each light step so the board redraws.
     */
    val adapterRefresh = MutableLiveData<Boolean>()
    val autoFlag = MutableLiveData<Boolean?>()
    val withdrawInfoLiveData = MutableLiveData<WithdrawInfoBean>()
    val dailyTask = MutableLiveData<DailyTaskResultBean.Result?>()

    var withdrawData: WithdrawInfoData? = null
        private set
    val payInfo: WithdrawInfoBean?
        get() = withdrawInfoLiveData.value
    private var running = false
    /**
     * Posts each further light step on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var canWithdraw = false

    /** A cash prize waits to be withdrawn; no draw starts on its own meanwhile. */
    private var cashPending = false

    fun requestLottery(type: String, page: String) =
        post("lottery/info", mapOf("type" to type, "page" to page), NineLotteryBean::class.java) { lotteryLiveData.value = it }

    fun isLotteryRunning() = running

    /**
     * Set before the request and cleared either by its failure or by the light stopping, so taps
     * made meanwhile are ignored.
     */
    fun drawLottery() {
        if (running) return
        running = true
        post("lottery/draw", emptyMap(), LotteryResult::class.java, { running = false }) { result ->
            val info = lotteryLiveData.value ?: return@post
            // The count from the result replaces the page's count before the light starts, so the
            // screen shows it while the light runs.
            info.cxjdj_num = result.info?.cxjdj_num
            updateLiveData.value = info
            spin(info, result)
        }
    }

    /** The light runs round the outer cells twice, then stops on the prize's cell and the prize is announced. */
    private fun spin(info: NineLotteryBean, result: LotteryResult) =
        handler.runLight(0, 2 * RING.size + RING.indexOf(result.index).coerceAtLeast(0), adapterRefresh,
            { step -> info.list?.forEachIndexed { i, cell -> cell.isSelect = i == RING[step % RING.size] } }) {
            // The light reaches here after last steps. For example, result.index 5 sits at RING
            // position 3, so last = 2*8+3 = 19, and step 19 lights RING[19 % 8] = RING[3] = 5. An
            // index missing from RING gives position 0, so the light stops on cell 0.
            running = false
            // Type 2 sets the flag and any other type clears it, so each draw's result decides it
            // again.
            cashPending = result.type == 2
            resultLiveData.value = result
            resultReadyLiveData.value = true
        }

    fun clearResult() {
        resultLiveData.value = null
        resultReadyLiveData.value = false
    }

    fun checkRedPacket(activity: Activity) = cashPending

    fun setWithdrawData(data: WithdrawInfoData?) {
        withdrawData = data
    }

    fun setCanWithdraw(can: Boolean) {
        canWithdraw = can
    }

    fun withdraw(activity: Activity, info: WithdrawInfoBean, withdrawType: Int) {
        // Below the gate, only the toast shows and no request is sent; setCanWithdraw controls the
        // gate.
        if (!canWithdraw) return ToastHelper.showToast("满0.3元可提现")
        post("lottery/withdraw", mapOf("money" to info.user_money, "pay_type" to info.pay_type, "withdraw_type" to withdrawType),
            WithdrawInfoBean::class.java) {
            // Only a successful withdraw clears the pending cash, publishes the response and then
            // requests the daily task.
            cashPending = false
            withdrawInfoLiveData.value = it
            post("task/daily", emptyMap(), DailyTaskResultBean.Result::class.java) { task -> dailyTask.value = task }
        }
    }

    /**
     * Shows the ad [adType] asks for (1 rewarded video, else a full-screen video) for [position]: 20081 wins more
     * draws, 20080 opens a gift. Either way the server pays once the ad is over, and [onDone] runs.
     */
    fun showAd(activity: Activity, position: Int, adType: Int, onDone: () -> Unit) {
        val listener = object : AdListener {
            override fun onAdShow() {}
            override fun onAdComplete() {}
            // The reward request is sent only when the ad closes; show and complete events do
            // nothing.
            override fun onAdClose() {
                post("lottery/ad_reward", mapOf("position" to position), NineLotteryBean::class.java) {
                    // Keeps the loaded page bean if there is one, else takes the response, and in
                    // either case copies the new count.
                    val info = lotteryLiveData.value ?: it
                    info.cxjdj_num = it.cxjdj_num
                    updateLiveData.value = info
                    // Only the 20081 reward also switches on auto-draw; onDone runs only when the
                    // reward request succeeds.
                    if (position == 20081) autoFlag.value = true
                    onDone()
                }
            }
        }
        if (adType == 1) BestInterFullRewardAdPresenter.getInstance(activity).showAd(activity, AdParams(position, adType), listener)
        else FullScreenPresenter.getInstance(activity).show(position, listener, activity)
    }

    fun showNoAdTip() = ToastHelper.showToast("今日抽奖次数已用完，明天再来吧")

    fun reset() {
        // Dropping the queued steps stops runLight midway, so its onStop never runs and no result
        // is published.
        handler.removeCallbacksAndMessages(null)
        running = false
        cashPending = false
    }

    private companion object {
        /** The outer cells of the grid in turn round it. */
        val RING = listOf(0, 1, 2, 5, 8, 7, 6, 3)
    }

    /**
     * Failures run onFail before the toast, which lets drawLottery clear running.
     */
    private fun <T> post(path: String, params: Map<String, Any?>, type: Class<T>, onFail: () -> Unit = {}, onSuccess: (T) -> Unit) =
        NetworkRequest.with(this).post(path, params, type, RequestCallback<T>(onSuccess) {
            onFail()
            ToastHelper.showToast(it)
        })
}
