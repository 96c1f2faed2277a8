/*
 * Runs a nine-cell lottery screen in which the user pays, draws and then withdraws the prize.
 * `initView` requests the lottery data and wires the buttons, and `createObserver` maps each
 * view-model LiveData to a UI step. A pay result drives `AliPayHelper`, which reports back through
 * the `PayCallback` methods. A withdraw-enabled signal starts the withdrawal from the last
 * `lotteryResult`. When `withdrawInfoLive` fires, the success dialog opens and
 * `withdrawInfoLoaded` is set, and that flag decides what back press does.
 */
package com.ralrolio.common_business.ninelottery_zfb.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.view.View
import com.common.withdraw.tixian.WithdrawBaseFragment
import com.common.withdraw.tixian.WithdrawInfoBean
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.FragmentNineLotteryZfbBinding
import com.ralrolio.common_business.ninelottery_zfb.dialog.NineLotteryCloseDialog
import com.ralrolio.common_business.ninelottery_zfb.dialog.NineLotteryWithdrawSuccessDialog
import com.ralrolio.common_business.ninelottery_zfb.viewmodel.ZfbNineLotteryViewModel
import com.garrilix.common.app.ActivityStackManager
import com.garrilix.common.app.AnalyticsEvents
import com.garrilix.common.bean.ZfbLotteryData
import com.garrilix.common.bean.ZfbNineLotteryBean
import com.garrilix.common.bean.ZfbWithdrawInfoData
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.utils.ClickGuard
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.ToastUtils as ToastHelper
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import unnamed.AliPayHelper
import unnamed.AnalyticsTracker
import unnamed.JsonUtils
import unnamed.NineLotteryAdapter
import unnamed.PayCallback
import unnamed.SingleClick
import unnamed.SpUtil
import unnamed.StatusBarLayout
import unnamed.StatusBarUtils
import unnamed.throttleClick

/**
 * Implements `PayCallback` so the `AliPayHelper` created in the `aliPayResult` observer reports
 * payment outcomes to `onPaySuccess`, `onPayFailed` and `onPayError`.
 */
class ZfbNineLotteryFragment : WithdrawBaseFragment<ZfbNineLotteryViewModel, FragmentNineLotteryZfbBinding>(), PayCallback {

    /**
     * Set only by the `withdrawInfoLive` observer and never cleared, so after one withdrawal back
     * press finishes instead of showing the close dialog.
     */
    private var withdrawInfoLoaded = false
    /**
     * Cached copy of the "KEY_AUTO_LOTTERY" preference; only `loadAutoLotteryFlag` and
     * `updateAutoLotteryIcon` refresh it.
     */
    private var autoLottery = false
    /**
     * Null until the first `lotteryInfo` delivery, so an earlier `adapterRefresh` is skipped by
     * the safe call.
     */
    private var lotteryAdapter: NineLotteryAdapter? = null
    private val mHandler = Handler(Looper.getMainLooper())

    override fun createObserver() {
        super.createObserver()
        mViewModel.lotteryInfo.observe(this) { bean -> onLotteryDataLoaded(bean) }
        // The draw result itself is not read here; the `withdrawEnabled` observer reads it later
        // from `lotteryResult.value`.
        mViewModel.lotteryResult.observe(this) { bean ->
            mDatabind.startIv.isEnabled = false
            mDatabind.tvStart.text = "抽奖中…"
            mDatabind.tvJb.visibility = View.GONE
        }
        mViewModel.withdrawEnabled.observe(this) { flag ->
            if (!flag) return@observe
            mDatabind.startIv.visibility = View.VISIBLE
            // Depends on `lotteryResult` having been posted before `withdrawEnabled` turns true;
            // type 1 is passed through to `withdraw`.
            val bean = mViewModel.lotteryResult.value
            val txBean = bean?.tixian_gui_ze
            startWithdraw(txBean, 1)
        }
        // Rebinds texts only and keeps the current adapter, unlike the `lotteryInfo` path, which
        // rebuilds it.
        mViewModel.lotteryInfoUpdate.observe(this) { bean -> bindLotteryBean(bean) }
        mViewModel.adapterRefresh.observe(this) { needRefresh ->
            lotteryAdapter?.notifyDataSetChanged()
        }
        // Only reloads the cached flag; no draw is started here.
        mViewModel.autoLotteryFlag.observe(this) { flag ->
            if (flag == true) {
                loadAutoLotteryFlag()
            }
        }
        (activity as BaseReplaceFragmentActivity).backPressEvent.observe(this){
            if ((activity as BaseReplaceFragmentActivity).isLoggedIn()) {
                if (!withdrawInfoLoaded) {
                    showCloseDialog()
                } else {
                    (activity as BaseReplaceFragmentActivity).setBackInterceptEnabled(false)
                    activity?.finish()
                }
            } else {
                ActivityStackManager.getInstance().toLogin(activity)
            }
        }
        // The amount comes from `withdrawInfoData`, which `startWithdraw` stores before calling
        // `withdraw`.
        mViewModel.withdrawInfoLive.observe(this){
            withdrawInfoLoaded = true
            showWithdrawSuccessDialog(
                mViewModel.withdrawInfoData?.money.toString()
            )
        }
        mViewModel.dailyTaskResult.observe(this) { result ->
            handleDailyTaskResult(result)
        }
        mViewModel.aliPayResult.observe(this) { result ->
            AliPayHelper(activity,this).pay(result.payInfo)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        (activity as BaseReplaceFragmentActivity).setBackInterceptEnabled(true)
        // The interception enabled on the previous line is turned off again on both finishing
        // paths, back press and the close dialog's option 0.
        AnalyticsTracker.getInstance().track(AnalyticsEvents.CATEGORY_ZFB, "zfcxj_view")

        activity?.let {
            StatusBarUtils.setTransparent(it)
            StatusBarUtils.setLightMode(it)
            StatusBarLayout.setHeight(mDatabind.flStatusBar, ScreenUtils.getStatusBarHeight(it))
        }
        mViewModel.loadLotteryInfo("0", "1")

        // Besides the icon, this loads the stored flag into `autoLottery`, so the cache matches
        // the preference from the start.
        updateAutoLotteryIcon()

        mDatabind.lotteryList.setOnItemClickListener { parent, view, position, id ->
            Log.e("ninelottery", "点击position:$position")
            if (!ClickGuard.canClick()) return@setOnItemClickListener
            if(mViewModel.isLotteryRunning()){
            }
        }
        // Ignored while a draw runs or before data loads. With `pay_status` 0 it starts the paid
        // draw; any other status, including null, refreshes data instead.
        mDatabind.startIv.throttleClick {
            if (mViewModel.isLotteryRunning()) return@throttleClick
            if (mViewModel.lotteryInfo.value == null) return@throttleClick
            val payStatus = mViewModel.lotteryInfo.value?.pay_status

            if (payStatus != null && payStatus == 0) {
                AnalyticsTracker.getInstance().track(AnalyticsEvents.CATEGORY_ZFB, "zfcxj_paybtn_click")
                mViewModel.startLottery()
                return@throttleClick
            }

            refreshLotteryData()
        }
        mDatabind.autoLotteryView.setOnClickListener @SingleClick {
            // Writes the negation of the cached flag, e.g. cached true stores false; the next line
            // rereads it, so the cache and icon follow.
            SpUtil.putBoolean("KEY_AUTO_LOTTERY", !isAutoLottery())
            updateAutoLotteryIcon()
            Log.e("666666","isAutoLottery:${isAutoLottery()}")
            Log.e("666666","isLotteryRunning:${mViewModel.isLotteryRunning()}")
            // Only when switched on and idle; a running draw is left untouched.
            if (isAutoLottery() && !mViewModel.isLotteryRunning()) {
                loadAutoLotteryFlag()
            }
        }
        mDatabind.backIv.throttleClick {
            // Finishes directly, bypassing the close dialog and the interception toggle.
            activity?.finish()
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_nine_lottery_zfb
    }

    override fun onDestroy() {
        super.onDestroy()
        // The close dialog also calls `release` before finishing, so it may run twice.
        mViewModel.release()
    }

    override fun onPaySuccess(msg: String?, type: Int) {
        AnalyticsTracker.getInstance().track(AnalyticsEvents.CATEGORY_ZFB, "zfcxj_pay")
        ToastHelper.showToast("支付成功")
        // Refreshes only once lottery data exists; before the first load nothing is refreshed.
        if (mViewModel.lotteryInfo.value != null) {
            refreshLotteryData()
        }
    }

    override fun onPayFailed(msg: String?, type: Int) {
        // A null message shows an empty toast.
        ToastHelper.showToast(msg ?: "")
    }

    override fun onPayError(msg: String?, type: Int) {
        ToastHelper.showToast(msg ?: "")
    }

    private fun startWithdraw(data: ZfbWithdrawInfoData?, type: Int) {
        // Kept for `showWithdrawSuccessDialog`, which reads its money as the displayed amount.
        mViewModel.withdrawInfoData = data
        // The lottery's withdraw rule is copied into a withdraw request bean
        val bean = JsonUtils.fromJson(JsonUtils.toJson(data), WithdrawInfoBean::class.java)
        if (bean != null) {
            // The request carries the won amount as the user balance, e.g. money 0.3 gives
            // user_money 0.3.
            bean.user_money = bean.money
        }
        // Marked before the request is sent, so the view model's state reflects a withdrawal in
        // progress during the call.
        mViewModel.setWithdrawing(true)
        Log.e("ninelottery", "txInfo:${JsonUtils.toJson(bean)}")
        Log.e("ninelottery", "提现参数:${JsonUtils.toJson(bean)}")
        mViewModel.withdraw(requireActivity(), bean!!, type)
    }

    private fun initAdapter(list: MutableList<ZfbLotteryData>) {
        // A new adapter is built on every full load, replacing the previous one and its list.
        lotteryAdapter = NineLotteryAdapter(context, list)
        Log.e("ninelottery", "initAdapter--data:${JsonUtils.toJson(list)}")
        mDatabind.lotteryList.adapter = lotteryAdapter
    }

    private fun refreshLotteryData() {
        mViewModel.refreshData()
    }

    private fun bindLotteryBean(bean: ZfbNineLotteryBean) {
        mDatabind.tvJb.text = bean.btn_jb_text
        mDatabind.tvRule.text = Html.fromHtml(bean.guize_text)
        // Undoes the disabling done by the `lotteryResult` observer.
        mDatabind.startIv.isEnabled = true
        mDatabind.tvJb.visibility = if (bean.pay_status == 0) View.VISIBLE else View.GONE
        // `pay_status` 0 shows the price text `tvJb` and `zf_text`; any other status hides it and
        // shows "开始抽奖".
        mDatabind.tvStart.text = if (bean.pay_status == 0) bean.zf_text else "开始抽奖"
    }

    private fun onLotteryDataLoaded(bean: ZfbNineLotteryBean) {
        bindLotteryBean(bean)
        // The list must be non-null; a null list throws here.
        val lotteryList = bean.list!!
        initAdapter(lotteryList)
        // The layout is shown only for a non-empty list, and `setCzList` is skipped otherwise.
        mDatabind.czLayout.visibility = if (!bean.czList.isNullOrEmpty()) View.VISIBLE else View.GONE
        bean.czList?.let {
            if (it.isNotEmpty())
                mDatabind.czView.setCzList(it)
        }
    }

    private fun showCloseDialog() {
        XPopup.Builder(activity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(
                NineLotteryCloseDialog(requireActivity()) {
                    // Option 0 leaves the screen; any other value repeats the start-button logic,
                    // guarded by `ClickGuard` rather than throttling.
                    if (it == 0) {
                        (activity as BaseReplaceFragmentActivity).setBackInterceptEnabled(false)
                        mViewModel.release()
                        activity?.finish()
                        return@NineLotteryCloseDialog
                    }
                    if (!ClickGuard.canClick()) return@NineLotteryCloseDialog
                    if (mViewModel.isLotteryRunning() || mViewModel.lotteryInfo.value == null) return@NineLotteryCloseDialog
                    val payStatus = mViewModel.lotteryInfo.value?.pay_status
                    if (payStatus != null && payStatus == 0) {
                        AnalyticsTracker.getInstance().track(AnalyticsEvents.CATEGORY_ZFB, "zfcxj_paybtn_click")
                        mViewModel.startLottery()
                    } else {
                        refreshLotteryData()
                    }
                }
            )
            .show()
    }

    private fun showWithdrawSuccessDialog(amount: String) {
        XPopup.Builder(activity)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .asCustom(NineLotteryWithdrawSuccessDialog(requireActivity(), amount
            ) {
                // Greys the start button for good. `is_last_one` true shows "已参与"; false or null
                // shows "明日再来".
                val isLastOne = mViewModel.lotteryInfo.value?.is_last_one
                mDatabind.startIv.isEnabled = false
                mDatabind.startIv.setImageResource(R.mipmap.circle_lottery_start_gray)
                mDatabind.tvJb.visibility = View.GONE
                mDatabind.tvStart.text = if (isLastOne == true) "已参与" else "明日再来"
            }).show()
    }

    /**
     * Returns the cached value, not a fresh preference read.
     */
    fun isAutoLottery() = autoLottery

    private fun loadAutoLotteryFlag() {
        // Defaults to true when no value has been stored.
        autoLottery = SpUtil.getBoolean("KEY_AUTO_LOTTERY", true)
    }

    private fun updateAutoLotteryIcon() {
        autoLottery = SpUtil.getBoolean("KEY_AUTO_LOTTERY", true)
        mDatabind.autoLotteryIcon.setImageResource(if (autoLottery) R.mipmap.luck_red_icon_select else R.mipmap.luck_red_icon_unselect)
    }

    private fun showTaskCompleteToast() {
        ToastHelper.showToast("恭喜完成提现任务！\n返回每日任务列表可领取提现奖励")
    }

    private fun handleDailyTaskResult(result: DailyTaskResultBean.Result?) {
        // Skips result handling once the host activity is destroyed.
        if (mActivity.isDestroyed) return
        if (result == null) return
        val xjdrwtx = result.xjdrwtx ?: return
        // A zero or negative finish count never reaches the toast check.
        if (xjdrwtx.finish_num <= 0) return
        // Toasts only when the count is exactly reached and not yet withdrawn. For example, 3 of 3
        // with `is_tx` false shows the toast after 500 ms, while 2 of 3 or `is_tx` true does
        // nothing.
        if (xjdrwtx.finish_num == xjdrwtx.need_num && !xjdrwtx.is_tx) {
            mDatabind.root.postDelayed({ showTaskCompleteToast() }, 500L)
        }
    }
}
