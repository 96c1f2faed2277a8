/*
 * Runs the Alipay-paid nine-cell lottery for a screen that observes its LiveData fields.
 * startLottery orders a payment and publishes the order for the screen to pay. refreshData then
 * reloads the board, and once pay_status is non-zero and no run is active, draw fetches the prize
 * and walks the light over every loaded cell by runLight before enabling withdraw. withdraw
 * publishes its result only while setWithdrawing's flag is still on, and release cancels pending
 * light steps and clears both flags.
 */
package com.ralrolio.common_business.ninelottery_zfb.viewmodel

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.common.bean.ZfbLotteryResult
import com.garrilix.common.bean.ZfbNineLotteryBean
import com.garrilix.common.bean.ZfbPayBean
import com.garrilix.common.bean.ZfbWithdrawInfoData
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.network.NetworkRequest
import com.garrilix.common.utils.ToastUtils
import com.ralrolio.common_business.ninelottery.runLight
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestCallback

class ZfbNineLotteryViewModel : BaseViewModel() {
    val lotteryInfo = MutableLiveData<ZfbNineLotteryBean>()
    /**
     * Board reloaded by refreshData; draw lights the list in lotteryInfo, not this one.
     */
    val lotteryInfoUpdate = MutableLiveData<ZfbNineLotteryBean>()
    val lotteryResult = MutableLiveData<ZfbLotteryResult>()
    /** The draw's run over the board has stopped on the winning cell. */
    val withdrawEnabled = MutableLiveData<Boolean>()
    val adapterRefresh = MutableLiveData<Boolean>()
    val autoLotteryFlag = MutableLiveData<Boolean?>()
    val withdrawInfoLive = MutableLiveData<ZfbWithdrawInfoData>()
    val dailyTaskResult = MutableLiveData<DailyTaskResultBean.Result?>()
    val aliPayResult = MutableLiveData<ZfbPayBean>()
    /**
     * Stored by the screen and republished through withdrawInfoLive after a withdraw succeeds.
     */
    var withdrawInfoData: ZfbWithdrawInfoData? = null

    private val request = NetworkRequest.with(this)
    private val handler = Handler(Looper.getMainLooper())
    private var running = false
    private var withdrawing = false

    fun loadLotteryInfo(type: String, source: String) =
        post("lottery/zfb/info", mapOf("type" to type, "source" to source), ZfbNineLotteryBean::class.java) { lotteryInfo.value = it }

    fun isLotteryRunning() = running

    /** Orders a paid draw, for Alipay to pay. */
    fun startLottery() = post("lottery/zfb/order", emptyMap(), ZfbPayBean::class.java) { aliPayResult.value = it }

    /** Reloads the board and, once the server has the payment, draws. */
    fun refreshData() = post("lottery/zfb/info", emptyMap(), ZfbNineLotteryBean::class.java) { bean ->
        lotteryInfoUpdate.value = bean
        // Each refresh with a non-zero pay_status draws again, unless a run is still active.
        if (bean.pay_status != 0 && !running) draw()
    }

    private fun draw() {
        running = true
        // A failed draw clears running, so a later refresh can try again.
        post("lottery/zfb/draw", emptyMap(), ZfbLotteryResult::class.java, { running = false }) { result ->
            lotteryResult.value = result
            // Example: with 8 cells and result.index 3, last = 2*8+3 = 19, and step 19 lights cell
            // 19 % 8 = 3.
            val list = lotteryInfo.value?.list.orEmpty()
            // Two rounds over the board before it stops on the winning cell.
            handler.runLight(0, 2 * list.size + result.index, adapterRefresh,
                { step -> list.forEachIndexed { i, cell -> cell.isSelected = i == step % list.size } }) {
                running = false
                withdrawEnabled.value = true
            }
        }
    }

    fun setWithdrawing(withdrawing: Boolean) {
        this.withdrawing = withdrawing
    }

    fun withdraw(activity: Activity, bean: WithdrawInfoBean, type: Int) {
        val params = mapOf("money" to bean.money, "pay_type" to bean.pay_type, "user_money" to bean.user_money, "type" to type)
        // A failed withdraw clears the flag, so a result after a retry needs setWithdrawing(true)
        // again.
        post("lottery/zfb/withdraw", params, DailyTaskResultBean.Result::class.java, { withdrawing = false }) { task ->
            // A screen released meanwhile takes no result.
            if (!withdrawing) return@post
            withdrawing = false
            // Publishes the screen's stored data, not the response, which carries only the daily
            // task.
            withdrawInfoLive.value = withdrawInfoData
            dailyTaskResult.value = task
        }
    }

    fun release() {
        // Stops any light still running; its onStop never fires, so withdrawEnabled stays
        // unchanged.
        handler.removeCallbacksAndMessages(null)
        running = false
        withdrawing = false
    }

    /**
     * Failures show the message before running onFail.
     */
    private fun <T> post(path: String, params: Map<String, Any?>, type: Class<T>, onFail: () -> Unit = {}, onSuccess: (T) -> Unit) =
        request.post(path, params, type, RequestCallback<T>(onSuccess) { ToastUtils.show(it); onFail() })
}
