/*
 * Runs a nine-cell lottery screen: it asks the view model for lottery data, builds the grid, the
 * carousel and the draw button from it, then reacts to the view model's LiveData to show gold,
 * withdrawal or gift results. A draw starts from the middle cell, from the start button, or on its
 * own when the saved auto flag is on and draws remain. Each closing result dialog calls
 * checkAutoLottery again, so auto mode keeps drawing until the count reaches zero. With no draws
 * left, only a hand-started draw leads to an ad. When the host activity's finish event fires, the
 * view model is reset, and a gold-close event and an ad trigger may be posted.
 */
package com.ralrolio.common_business.ninelottery.ui

import android.animation.Animator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.common.withdraw.tixian.WithdrawBaseFragment
import com.common.withdraw.tixian.WithdrawInfoBean
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.FragmentNineLotteryBinding
import com.ralrolio.common_business.ninelottery.dialog.HomeRandomTxDialog
import com.ralrolio.common_business.ninelottery.dialog.NewTwoWithdrawSuccessDialog
import com.ralrolio.common_business.ninelottery.dialog.gold.NineLotteryGoldDialogFragment
import com.ralrolio.common_business.ninelottery.viewmodel.NineLotteryViewModel
import com.garrilix.ad.msdk.presenter.BottomAdPresenter
import com.garrilix.common.app.ActivityStackManager
import com.garrilix.common.app.AnalyticsEvents
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.WithdrawInfoData
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickGuard
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.greenrobot.eventbus.EventBus
import unnamed.AdEventHub
import unnamed.AppConfig
import unnamed.ImmersiveUtils
import unnamed.JsonUtils
import unnamed.LotteryAdapter
import unnamed.SingleClick
import unnamed.SpUtil
import unnamed.StatusBarLayout
import unnamed.onClickDebounce

class NineLotteryFragment : WithdrawBaseFragment<NineLotteryViewModel, FragmentNineLotteryBinding>() {

    /**
     * Set by the gold dialog's dismiss callback, so the last dismissed dialog decides it; read
     * when the activity finishes to decide whether to post GoldCloseEvent.
     */
    private var isGetGold = false

    /**
     * Ad type passed to showAd when the gift animation ends: 1 for result type 4, 3 for result
     * type 3.
     */
    var videoType = 0
    var isAutoLottery = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Running sum of every gold amount passed to showGoldDialog, with non-numeric text counted as
     * 0; sent with GoldCloseEvent.
     */
    private var totalGold = 0
    private var adapter: LotteryAdapter? = null
    private val TAG = "NineLotteryFragment"

    /**
     * Being in the companion, the flag outlives this fragment and is shared by every instance for
     * the life of the process.
     */
    companion object {

        //记录每次冷启动打开广告只弹一次
        private var adShown = false
    }

    override fun createObserver() {
        super.createObserver()
        // Each new lottery payload refreshes the counters and button, then replaces the grid
        // adapter and the carousel texts.
        mViewModel.lotteryLiveData.observe(this) {

            updateLotteryUi(it)

            setupLotteryAdapter(it.list!!)

            val lunboList = ArrayList<String>()
            it.lunbo!!.forEach { lunbo ->
                lunboList.add(lunbo.text!!)
            }
            // The carousel row is hidden when the payload has no texts; setData is skipped in that
            // case.
            mDatabind.lunboLayout.visibility = if (lunboList.isNotEmpty()) View.VISIBLE else View.GONE
            if (lunboList.isNotEmpty()) {
                mDatabind.lunboView.setData(lunboList)
            }

            // An automatic draw is tried only when checkRedPacket returns false.
            if (!mViewModel.checkRedPacket(requireActivity())) {
                checkAutoLottery()
            }
        }

        // When the ready flag is true, the start button is shown again and the result type picks
        // the follow-up: 1 a gold dialog, 2 a withdraw dialog, 3 or 4 the gift animation. Any
        // other type shows nothing, but the result is still cleared.
        mViewModel.resultReadyLiveData.observe(this) {
            if (it) {
                mDatabind.startIv.visibility = View.VISIBLE
                val lotteryResult = mViewModel.resultLiveData.value
                when (lotteryResult?.type) {
                    1 -> {
                        showGoldDialog(mViewModel.resultLiveData.value?.gold.toString(), "")
                    }

                    2 -> {
                        showWithdrawMoneyDialog(mViewModel.resultLiveData.value?.tixian_gui_ze?.money.toString())
                    }

                    3, 4 -> {
                        Log.e("devlog","幸运礼包-后台返回-type:"+ lotteryResult?.type )
                        // Example: a type 4 result gives videoType 1, and a type 3 result gives
                        // videoType 3.
                        videoType = if (lotteryResult?.type == 4) {
                            1
                        } else {
                            3
                        }
                        Log.e("devlog","幸运礼包--videoType:"+ videoType )
                        playGiftAnimation()
                    }
                }
                mViewModel.clearResult()
            }
        }

        // Refreshes only the counters and the button image; the grid adapter is left as it is.
        mViewModel.updateLiveData.observe(this) {
            updateLotteryUi(it)
        }

        mViewModel.adapterRefresh.observe(this) {
            adapter?.notifyDataSetChanged()
        }

        mViewModel.autoFlag.observe(this) {
            if (it == true) {
                checkAutoLottery()
            }
        }

        // Dismissing the withdraw success dialog carries on with auto drawing.
        mViewModel.withdrawInfoLiveData.observe(this) {
            showWithdrawSuccessDialog(mViewModel.withdrawData?.money.toString(), mViewModel.payInfo?.pay_type!!)
        }

        mViewModel.dailyTask.observe(this) { result ->
            if (mActivity.isDestroyed || result == null) return@observe
            val task = result.xjdrwtx ?: return@observe
            // Example: finish_num 3, need_num 3 and is_tx false posts the toast after 500 ms;
            // finish_num 0 never does.
            if (task.finish_num > 0 && task.finish_num == task.need_num && !task.is_tx) {
                mDatabind.root.postDelayed({ showTaskCompleteToast() }, 500L)
            }
        }

        (activity as BaseReplaceFragmentActivity).finishEvent.observe(this) {
            Log.e("666666", "抽现金大奖-finish-isGetGold:$isGetGold")
            if (isGetGold) {
                EventBus.getDefault().post(GoldCloseEvent("抽现金大奖金币弹窗", true, totalGold))
            }
            mViewModel.reset()
            // A cddn value of 1 triggers the ad once per process through adShown; 2 triggers it on
            // every finish; any other value or a missing list triggers none.
            val cddnType = AppConfig.appConfigBean.ad_cddn_list?.cddn_ad_ccxjdjymfhcdy ?: 0
            if (cddnType == 1 && !adShown) {
                adShown = true
                AdEventHub.adTrigger.value = true
            } else if (cddnType == 2) {
                AdEventHub.adTrigger.value = true
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        activity?.let {
            ImmersiveUtils.setTransparentStatusBar(it)
            ImmersiveUtils.setLightStatusBar(it)
            StatusBarLayout.setHeight(mDatabind.flStatusBar, ImmersiveUtils.getStatusBarHeight(activity))
        }

        // Lottery data is requested once, when the view is set up; its arrival drives the first UI
        // build and the first auto check.
        mViewModel.requestLottery("0", "1")
        loadBottomAd()

        updateAutoLotteryIcon()

        mDatabind.lotteryList.setOnItemClickListener { parent, view, position, id ->
            Log.e("devlog", "点击position:$position")
            if (!ClickGuard.canClick()) return@setOnItemClickListener
            if (mViewModel.isLotteryRunning()) return@setOnItemClickListener
            // Position 4 is the middle of positions 0 to 8, and clicks on any other cell are
            // ignored. The draw is flagged as automatic, so with no draws left no ad is shown.
            if (position == 4) {
                //开始抽奖
                startLottery(true)
            }
        }

        mDatabind.startIv.onClickDebounce {
            // Needs loaded lottery data, and passes false so that with zero draws the ad or the
            // no-ad tip follows.
            if (ClickGuard.canClick() && !mViewModel.isLotteryRunning() && mViewModel.lotteryLiveData.value != null) {
                startLottery(false)
            }
        }

        // Writes the opposite of the current flag, then updateAutoLotteryIcon reads it back.
        // Turning auto on while no draw is running starts one at once.
        mDatabind.autoBtn.setOnClickListener(NineLotteryFragment2 @SingleClick {
            //自动转盘开关
            SpUtil.putBoolean("KEY_AUTO_LOTTERY", !isAutoLottery)
            updateAutoLotteryIcon()
            Log.e("666666", "isAutoLottery:$isAutoLottery")
            Log.e("666666", "isLotteryRunning:${mViewModel.isLotteryRunning()}")
            if (isAutoLottery && !mViewModel.isLotteryRunning()) {
                checkAutoLottery()
            }
        })

        mDatabind.closeIv.setOnClickListener(NineLotteryFragment1 @SingleClick {
            mViewModel.reset()
            activity?.finish()
        })

        (activity as BaseReplaceFragmentActivity).finishEvent.observe(this) {
            ActivityStackManager.instance.finishActivity(activity)
        }

    }

    override fun layoutId(): Int {
        return R.layout.fragment_nine_lottery
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is reset both on the close button and here, so leaving by either path
        // clears its state.
        mViewModel.reset()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun updateAutoLotteryIcon() {
        // Defaults to true, so auto drawing is on until the user turns it off.
        isAutoLottery = SpUtil.getBoolean("KEY_AUTO_LOTTERY", true)
        mDatabind.luckIv.setImageResource(if (isAutoLottery) R.mipmap.luck_red_icon_select else R.mipmap.luck_red_icon_unselect)
    }


    private fun updateLotteryUi(it: NineLotteryBean) {

        mDatabind.cxjdjNumTv.text = it.cxjdj_num.toString()
        mDatabind.adTipTv.text = "限时+" + it.lingqu_ad_num
        // The ad tip shows only when no draws are left. The start image then becomes the ad
        // version for ad type 1 or 2, and the plain one otherwise.
        mDatabind.adTipTv.visibility = if (it.cxjdj_num!! > 0) View.GONE else View.VISIBLE

        if (it.cxjdj_num!! <= 0) {
            mDatabind.startIv.setImageResource(if (it.lingqu_ad_type in 1..2) R.mipmap.circle_lottery_btn_ad else R.mipmap.circle_lottery_btn)
        } else {
            mDatabind.startIv.setImageResource(R.mipmap.icon_nine_lottery_start)
        }
    }

    private fun showWithdrawSuccessDialog(number: String, payType: Int) {
        NewTwoWithdrawSuccessDialog.show(requireActivity(), number, 0, 4, payType) {
            checkAutoLottery()
        }
    }

    private fun showWithdrawMoneyDialog(withdrawMoney: String) {
        // Kept here: the result is cleared before the user answers the dialog.
        val withdraw = mViewModel.resultLiveData.value?.tixian_gui_ze
        HomeRandomTxDialog.show(mActivity, withdrawMoney) { selectType ->
            if (selectType == 1) {
                doWithdraw(withdraw, 1)
            }
        }
    }


    private var defaultPayType = 2
    /**
     * The values are copied into a WithdrawInfoBean through a JSON round trip. Type 1 forces
     * defaultPayType (2), and user_money is set to money before the view model sends the request.
     */
    private fun doWithdraw(withdraw: WithdrawInfoData?, withdrawType: Int) {
        mViewModel.setWithdrawData(withdraw)
        val txNum = mViewModel.withdrawData?.money ?: "0"
        // Example: money "0.5" allows withdrawal and "0.2" does not; a null money or "0" gives
        // false without parsing.
        val canWithdraw = if (mViewModel.withdrawData != null && txNum != "0") txNum.toFloat() >= 0.3 else false
        mViewModel.setCanWithdraw(canWithdraw)
        val info = JsonUtils.fromJson(JsonUtils.toJson(withdraw), WithdrawInfoBean::class.java)
        if (withdrawType == 1) {
            info?.pay_type = defaultPayType
        }
        info?.user_money = info?.money
        Log.e("devlog","txInfo:"+JsonUtils.toJson(info))
        Log.e("devlog","提现参数:"+JsonUtils.toJson(info))
        mViewModel.withdraw(requireActivity(), info!!, withdrawType)
    }

    private fun checkAutoLottery() {
        // The flag is re-read from storage, because the toggle writes storage before this field is
        // updated.
        isAutoLottery = SpUtil.getBoolean("KEY_AUTO_LOTTERY", true)
        val lotteryCount = mViewModel.lotteryLiveData.value?.cxjdj_num
        if (isAutoLottery) {
            // Before the lottery data has loaded there is no count, and nothing to draw yet.
            if ((lotteryCount ?: 0) > 0) {
                startLottery(true)
            }
        }
    }

    /**
     * With draws left, it always draws. With none, a hand-started draw shows ad slot 20081 when
     * adType is above 0, or the no-ad tip otherwise, while an automatic start does nothing.
     */
    private fun startLottery(isAuto: Boolean) {
        val adType = mViewModel.lotteryLiveData.value?.lingqu_ad_type
        val lotteryCount = mViewModel.lotteryLiveData.value?.cxjdj_num
        if (lotteryCount!! > 0) {
            mViewModel.drawLottery()
        } else {
            if (!isAuto) {
                if (adType!! > 0) {
                    mViewModel.showAd(requireActivity(), 20081, adType) {
                    }
                } else {
                    mViewModel.showNoAdTip()
                }
            }
        }


    }

    private fun loadBottomAd() {
        // When ads are disabled, the bottom container is left empty.
        if (AnalyticsEvents.isAdDisabled()) {
            return
        }
        BottomAdPresenter(requireActivity()).apply {
            val businessName = "抽现金大奖底部"
            init(1, businessName)
            show(mDatabind.adContainer, requireActivity())
        }
    }


    private fun playGiftAnimation() {
        // The view is reused for every gift, so the last gift's listener goes before this one's is
        // added.
        mDatabind.giftAnim.cancelAnimation()
        mDatabind.giftAnim.removeAllAnimatorListeners()
        mDatabind.giftAnim.clearAnimation()
        mDatabind.giftMask.visibility = View.VISIBLE
        mDatabind.giftAnim.imageAssetsFolder = "giftlottery"
        mDatabind.giftAnim.setAnimation("gift_lottery.json")
        mDatabind.giftAnim.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                Log.e("devlog", "礼包动画结束----")
                // The ad plays and the mask hides only when canClickOnce passes; otherwise the
                // mask stays visible.
                if (ClickGuard.canClickOnce()) {
                    mDatabind.giftMask.visibility = View.GONE
                    Log.e("devlog", "展示视频----:$videoType")
                    mViewModel.showAd(requireActivity(), 20080, videoType) {}
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        mDatabind.giftAnim.playAnimation()
    }

    private fun setupLotteryAdapter(lottery: List<LotteryData>) {
        // A new adapter is built for each lottery payload; adapterRefresh later only redraws this
        // one.
        adapter = LotteryAdapter(context, lottery)
        mDatabind.lotteryList.adapter = adapter
    }


    fun showGoldDialog(gold: String?, did: String) {
        // Gold is added to the total before the click guard, so it is counted even when the dialog
        // is not shown.
        totalGold += gold?.toIntOrNull() ?: 0
        if (ClickGuard.canClick()) {
            val dialog = NineLotteryGoldDialogFragment.newInstance()
            dialog.setGoldData(gold, RefreshHomeEvent.POSITION_NINE_LOTTERY, false, "抽现金大奖金币弹窗", did)
            // Dismissal records whether the gold was taken, then tries the next automatic draw.
            dialog.setOnGoldDialogDismiss { from, isGet ->
                isGetGold = isGet
                Log.e("666666", "OnGoldDismiss:$isGet")
                checkAutoLottery()
            }
            dialog.show(childFragmentManager, TAG)
        }
    }


    private fun showTaskCompleteToast() {
        ToastHelper.showToast("恭喜完成提现任务！\n返回每日任务列表可领取提现奖励")
    }
}
