/*
 * Shows the wallet page: the balance, a level title and description, and a list of withdrawal
 * rules, and steers a withdrawal of a tapped rule through several steps. Server data arrives
 * through the view model's LiveData, which createObserver routes to the handle methods. Results
 * from other screens come back as EventBus events at the USER_WALLET position, or through the
 * BindCallback methods. The steps share selectedRule, selectedIndex, withdrawMode and
 * withdrawPending: a tap checks balance and bindings, then optional phone verification, then a
 * first submit of type "1", then a reward ad or captcha if the rule asks, then a second submit of
 * type "2", and finally the account dialog. needRefreshOnResume reloads the data once the user
 * comes back from another screen.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.withdraw.util.YiDunAuthUtil
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentUserWalletBinding
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.adapter.WithdrawTaskAdapter
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog
import com.garrilix.answer.mvvm.viewmodel.UserWalletViewModel
import com.garrilix.common.app.AnalyticsEvents
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean.Result.Rule_list
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.event.BindZfbEvent
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.event.PositionConstant
import com.garrilix.common.event.UserWalletWithdrawEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.Resource
import com.garrilix.common.network.RetryListener
import com.garrilix.common.network.Status
import com.garrilix.common.utils.DeviceUtils
import com.garrilix.common.utils.RouterHelper
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener

import me.hgj.jetpackmvvm.ext.view.gone

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.BindCallback
import unnamed.BindZfbHelper
import unnamed.DensityUtil
import unnamed.LogUtil
import unnamed.OnChildViewClickListener
import unnamed.RewardVideoAdHelper
import unnamed.RewardVideoAdListener
import unnamed.StatusBarUtil
import unnamed.ViewSizeUtil
import unnamed.clickNoRepeat

/**
 * As RetryListener it reloads on retry, and as BindCallback it receives the outcome of a zfb
 * binding started through bindHelper.
 */
class UserWalletFragment : BaseVmDbFragment<UserWalletViewModel, FragmentUserWalletBinding>(),
    RetryListener, BindCallback {

    companion object {
        /**
         * Used as the log tag; getLogTag exposes it to the anonymous captcha listener.
         */
        private val TAG: String = UserWalletFragment::class.java.simpleName

        fun getLogTag(): String = TAG
    }

    /**
     * Built on the first startCaptcha call and reused for every later captcha run.
     */
    private var captchaListener: CaptchaListener? = null
    /**
     * False while the first submit (type "1") is outstanding. handleWithdrawResult sets it once a
     * non-null result comes back, after which requestWithdraw sends type "2" and the next result
     * opens the account dialog. Each withdraw tap resets it to false.
     */
    private var withdrawPending = false
    /**
     * The last wallet data received; binding and status flags are patched in place here after
     * local successes, so later checks see them before the next refresh.
     */
    private var answerResult: AnswerWithdrawBean.Result? = null
    /**
     * Created on first show and reused, so its constructor arguments reflect answerResult at that
     * moment.
     */
    private var energyOverDialog: BasePopupView? = null
    /**
     * Set before leaving for another screen or dialog; onResume then refreshes once and clears it.
     */
    private var needRefreshOnResume = false
    private var adPresenter: BestInterFullRewardAdPresenter? = null
    /**
     * The rule whose withdrawal is in progress. Its is_verify_phone, is_verify_captcha and
     * jlsp_num flags are cleared as each step passes, so resumed calls skip those steps.
     */
    private var selectedRule: Rule_list? = null
    private var limitedActivityDialog: BasePopupView? = null
    private var bindHelper: BindZfbHelper? = null
    private val withdrawTaskAdapter by lazy { WithdrawTaskAdapter() }
    /**
     * Adapter position of selectedRule, -1 until a row's button is tapped; the same flags are
     * cleared on that row.
     */
    private var selectedIndex = -1
    /**
     * -1 until attemptWithdraw picks 1 or 2; it is sent as a string with each submit.
     */
    private var withdrawMode = -1

    /**
     * 尝试请求手机号码权限
     */
    private fun tryRequestPhonePermission() {
        // Returns early when the fragment is no longer attached, as most handlers here do.
        if (isFragmentGone()) return
        // Without a SIM there is no number to read, so the phone is checked by SMS instead.
        if (DeviceUtils.hasSimCard()) {
            requestPhonePermission()
        } else {
            openMessageAuthActivity()
        }
    }


    /**
     * 显示提现账号对话框
     * 确保在 Fragment 依附于 Activity 时执行
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showWithdrawAccountDialog(mode: Int?) {
        // 检查 Activity 是否存在
        if (activity == null) return

        val builder = popupBuilder()
        builder.ᎋ(ScreenUtils.getScreenWidth(context))
        // The dialog gets the latest withdrawal result and the chosen mode; its callback flags a
        // refresh for onResume and then runs runWithdrawFlow.
        val dialog = WithdrawAccountDialog(activity!!, mViewModel.withdrawResultLiveData.value, mode) {
            needRefreshOnResume = true
            runWithdrawFlow()
        }
        builder.asCustom(dialog)
        dialog.show()
    }

    /**
     * 处理提现信息推送
     */
    private fun handleWithdrawInfo(resource: Resource<AnswerWithdrawBean.Result>?) {
        // The binding is updated before the attachment check, so the layout also reflects
        // non-success states. The refresh spinner stops on every update.
        mDatabind.result = resource
        // 停止刷新
        mDatabind.refreshLayout.setRefreshing(false)
        // 检查Fragment是否附加到Activity
        if (isFragmentGone()) return

        resource ?: return
        // The money text is set for any status that carries data, not only on success.
        answerResult = resource.data
        mDatabind.tvMoney.text = answerResult?.money
        when (resource.status) {
            Status.SUCCESS -> {
                val levelWithdraw = answerResult?.level_withdraw
                mDatabind.tvLevelTitle.text = levelWithdraw?.title
                mDatabind.tvLevelDesc.text = levelWithdraw?.desc
                // The rule block shows only for a non-empty list and the empty hint only for a
                // null or empty one, so exactly one of them is visible after a success.
                val hasRule = levelWithdraw?.rule_list?.isNotEmpty() == true
                mDatabind.flRule.visibility = if (hasRule) View.VISIBLE else View.GONE
                withdrawTaskAdapter.setList(levelWithdraw?.rule_list)
                mDatabind.tvNoData.visibility =
                    if (levelWithdraw?.rule_list.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
            else -> {
                // On non-success the empty hint is hidden and flRule keeps its previous
                // visibility.
                mDatabind.tvNoData.gone()
            }
        }
    }

    /**
     * 处理手机号验证结果
     */
    private fun handlePhoneVerifyResult(verified: Boolean) {
        // 检查Fragment是否附加到Activity
        if (isFragmentGone()) return

        // On success both the tapped row and selectedRule stop asking for phone verification, and
        // the withdrawal submits directly.
        if (verified) {
            withdrawTaskAdapter.getItem(selectedIndex).is_verify_phone = 0
            selectedRule?.is_verify_phone = 0
            ToastHelper.showToast("手机号认证成功")
            requestWithdraw()
        } else {
            // On failure quick login is initialised again, and its callback opens the message auth
            // page if the fragment is still attached.
            YiDunAuthUtil.getInstance.initQuickLogin(activity!!) {
                // 再次检查Fragment是否仍然附加到Activity
                if (!isFragmentGone()) {
                    openMessageAuthActivity()
                }
            }
        }
    }

    /**
     * 尝试提现
     *
     * 检查是否可以提现并尝试进行提现操作。
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun attemptWithdraw() {
        // Both money strings must parse as floats; a missing value counts as 0. Example: rule
        // "0.3" against balance "0.2" gives 0.3 > 0.2, so the insufficient-balance toast shows and
        // nothing else happens.
        val ruleListMoneyValue = selectedRule?.money?.toFloat() ?: 0f
        val answerResultMoneyValue = answerResult?.money?.toFloat() ?: 0f

        if (ruleListMoneyValue > answerResultMoneyValue) {
            ToastHelper.showToast("账户余额不足\n无法提现")
            return
        }

        // 检查绑定微信和支付宝状态
        val bindWx = answerResult?.bind_wx
        val bindZfb = answerResult?.bind_zfb

        // Amounts under 0.1 always use mode 2 and need only bind_zfb. Larger amounts use mode 1
        // when bind_wx is true and mode 2 otherwise. Example: 0.3 with bind_wx false and bind_zfb
        // true gives mode 2.
        val amount = selectedRule?.money?.toFloat() ?: 0f
        if (activity == null) return
        if (amount < 0.1) {
            withdrawMode = 2
            // Only an explicit false starts binding; a null flag falls through to the submit.
            // After binding, onBindSuccess resumes the flow.
            if (bindZfb == false) {
                AnalyticsEvents.settings.setWithdrawFlag(true)
                bindHelper?.bindZfb(BindZfbEvent.BindZfbScene.USER_WALLET)
                return
            }
        } else {
            // With neither binding, wx binding starts, and handleBindWxResult resumes the flow
            // once bindWxLiveData reports.
            if (bindZfb == false && bindWx == false) {
                withdrawMode = 1
                AnalyticsEvents.settings.setWithdrawFlag(true)
                mViewModel.startBindWx(activity!!)
                return
            } else {
                withdrawMode = if (bindWx == true) 1 else 2
            }
        }

        // 请求提现
        if (selectedRule?.is_verify_phone == 1) {
            // Rules with is_verify_phone 1 verify the phone first; the verification result handler
            // submits afterwards.
            tryRequestPhonePermission()
        } else {
            requestWithdraw()
        }
    }

    /**
     * 停止刷新
     */
    private fun stopRefreshing() {
        // 检查Fragment是否附加到Activity
        if (isFragmentGone()) return

        // Also called from the delayed stop in refreshWithdrawData, which can fire after the view
        // is gone, hence the check.
        mDatabind.refreshLayout.setRefreshing(false)
    }

    /**
     * 设置状态栏
     *
     * 调整屏幕布局，使其适应状态栏高度。
     */
    private fun setupStatusBar() {
        // 状态栏占位高度设为状态栏高度
        StatusBarUtil.setTransparent(activity)
        StatusBarUtil.setLightMode(activity)
        // The placeholder view takes the status bar height, so content starts below the
        // transparent bar.
        ViewSizeUtil.setHeight(mDatabind.flStatusBar, StatusBarUtil.getStatusBarHeight(activity))
    }

    /**
     * 处理验证码错误
     */
    private fun handleCaptchaError(result: YiDunVerifyErrorBean.Result?) {
        // 检查Fragment是否附加到Activity
        if (isFragmentGone()) return

        result ?: return
        // When the server sets captcha_verify_out, the shared captcha instance is destroyed; any
        // exception there is only printed.
        if (result.captcha_verify_out == true) {
            try {
                Captcha.getInstance().destroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The server text is shown whatever the flag says.
        if (!TextUtils.isEmpty(result.captcha_verify_out_text)) {
            ToastHelper.showToast(result.captcha_verify_out_text!!)
        }
    }

    /**
     * 处理提现结果
     */
    private fun handleWithdrawResult(result: WithdrawResultBean.Result?) {
        // 检查Fragment是否附加到Activity
        if (isFragmentGone()) return

        // First result after a tap: withdrawPending becomes true only for a non-null result. A
        // rule with jlsp_num 1 shows a reward ad first; otherwise requestWithdraw(true) checks the
        // captcha and then submits type "2".
        if (!withdrawPending) {
            withdrawPending = result != null

            when {
                selectedRule?.jlsp_num == 1 && result != null -> {
                    showRewardAd()
                }

                result != null -> {
                    requestWithdraw(true)
                }
            }

        } else {
            // Second result: a non-null result opens the account dialog in the chosen mode and
            // reloads the wallet at once, and needRefreshOnResume reloads again on return.
            if (result != null) {
                needRefreshOnResume = true
                showWithdrawAccountDialog(withdrawMode)
                refreshData()
            } else if (!TextUtils.isEmpty(null)) {
                ToastHelper.showToast("")
            }
        }
    }


    /**
     * 显示限时活动弹窗
     *
     * 该方法会显示限时活动的对话框，提供查看活动规则和立即领取的功能。
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showLimitedActivityDialog() {
        // The dialog is built once and cached; later calls only show it again.
        if (limitedActivityDialog == null && activity != null) {
            val builder = popupBuilder()
            builder.ᎋ(ScreenUtils.getScreenWidth(context))
            val dialog = LimitedActivityDialog(
                activity!!,
                object : LimitedActivityDialog.ActionListener {
                    override fun onRulesClick() {
                        // An empty or missing rules link shows a toast instead of opening the web
                        // page.
                        val activityRulesLink = answerResult?.ctivity_rules_link
                        if (!TextUtils.isEmpty(activityRulesLink)) {
                            activity?.startActivity(
                                Intent(
                                    context,
                                    WebActivity::class.java
                                ).putExtras(
                                    bundleOf(
                                        "web_url" to activityRulesLink,
                                        "web_titlebar_bg_is_alpha" to true
                                    )
                                )
                            )
                        } else {
                            ToastHelper.showToast("暂无链接")
                        }
                    }

                    override fun onReceiveClick() {
                        // Only asks the view model; onWithdrawCompleted handles the status values
                        // reported on withdrawCompletedLiveData.
                        mViewModel.receiveActivityReward()
                    }

                    // Closing needs no action; the cached dialog stays for reuse.
                    override fun onCloseClick() {

                    }
                })
            builder.asCustom(dialog)
            limitedActivityDialog = dialog
        }
        limitedActivityDialog?.show()
    }


    /**
     * 请求提现
     * @param checkCaptcha 是否需要先进行验证码校验
     */
    private fun requestWithdraw(checkCaptcha: Boolean = false) {
        //验证码验证
        if (checkCaptcha && selectedRule?.is_verify_captcha == true) {
            // The captcha runs only when asked for and the rule still needs it. Its success path
            // calls requestWithdraw again without the flag, after clearing is_verify_captcha.
            startCaptcha()
            return
        }

        // Type is "1" for the first submit after a tap and "2" once a first result has arrived.
        // withdraw_id is turned into a string, so a null id becomes the text "null".
        val type = if (!withdrawPending) "1" else "2"
        mViewModel.submitWithdraw(
            type,
            selectedRule?.withdraw_id.toString(),
            withdrawMode.toString()
        )
    }

    /**
     * 显示能量耗尽弹窗
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        if (activity == null) return
        // Built once. The first show fixes the flag (true unless free_power_num_admin is exactly
        // "1", including when there is no data) and the per-video life value, which defaults to 0.
        if (energyOverDialog == null) {
            val builder = popupBuilder()
            builder.ᎋ(ScreenUtils.getScreenWidth(context) - DensityUtil.dp2px(40))
            val dialog = EnergyOverDialog(
                activity!!,
                answerResult?.free_power_num_admin != "1",
                answerResult?.day_video_get_life_value ?: 0
            ) {
                // The confirm action claims free lives; handleTakeLivesResult dismisses this
                // dialog.
                mViewModel.takeFreeLives()
            }
            builder.asCustom(dialog)
            energyOverDialog = dialog
        }

        energyOverDialog?.show()
    }

    /**
     * 需要时显示限时活动弹窗
     */
    private fun showLimitedActivityIfNeeded(): Boolean {
        // Only bmCgStatus 1 shows the dialog; returning true stops runWithdrawFlow.
        if (answerResult?.bmCgStatus == 1) {
            showLimitedActivityDialog()
            return true
        }
        return false
    }

    /**
     * 显示广告
     */
    private fun showRewardAd() {
        // The presenter is fetched once and kept for later ads.
        if (adPresenter == null) {
            adPresenter =
                BestInterFullRewardAdPresenter.getInstance(requireActivity()) as BestInterFullRewardAdPresenter
        }
        val adHelper = RewardVideoAdHelper(requireActivity(), 1014)
        // The ad is tagged with WITHDRAW_REWARD_VIDEO. onUserWalletWithdrawEvent reacts to events
        // with that position by clearing jlsp_num and resuming the withdrawal.
        adHelper.setAdInfo(PositionConstant.WITHDRAW_REWARD_VIDEO, "", "")
        adHelper.setCallback(null)
        adPresenter?.let { showRewardAd ->
            showRewardAd.showAd(
                requireActivity(),
                adHelper.getAdParams(),
                RewardVideoAdListener(adHelper)
            )
        }
    }

    /**
     * 处理 withdrawCompletedLiveData
     */
    private fun onWithdrawCompleted(status: String?) {
        // 检查Fragment是否附加到Activity
        if (isFragmentGone()) return

        // Status "1" dismisses the limited dialog and sets bmCgStatus to 2 locally, so the rerun
        // skips both the dialog and the lives check and opens AnswerQYActivity. Any other status,
        // including null, is ignored.
        if (TextUtils.equals(status, "1")) {
            limitedActivityDialog?.dismiss()
            answerResult?.bmCgStatus = 2
            runWithdrawFlow()
        }
    }

    /**
     * 初始化易盾验证
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun initYiDunAuth() {
        if (activity == null) return
        // When this callback fires while the fragment is attached, the message auth page opens.
        YiDunAuthUtil.getInstance.initQuickLogin(activity!!) {
            // 再次检查Fragment是否仍然附加到Activity
            if (!isFragmentGone()) {
                openMessageAuthActivity()
            }
        }
    }

    /**
     * 初始化点击事件监听器
     */
    private fun initEvents() {
        mDatabind.ivBack.clickNoRepeat {
            activity?.finish()
        }
        mDatabind.tvWithdrawDetail.clickNoRepeat {
            RouterHelper.navigation("/b_walk_feed/NewWithDrawDataActivity")
        }
        mDatabind.tvBtnWithdraw.clickNoRepeat {
            RouterHelper.navigation("/b_walk_feed/AtmWithDrawActivity")
        }
        // Pull-to-refresh reloads and forces the spinner off after a delay.
        mDatabind.refreshLayout.setOnRefreshListener {
            refreshWithdrawData()
        }

    }

    /**
     * 刷新提现数据
     */
    private fun refreshWithdrawData() {
        refreshData()
        // The spinner stops after 4000 ms even with no response; a faster response stops it
        // earlier in handleWithdrawInfo.
        mDatabind.root.postDelayed({
            stopRefreshing()
        }, 4000)
    }

    /**
     * 处理绑定微信结果
     */
    private fun handleBindWxResult(success: Boolean) {
        // On success bind_wx is set locally, so later attemptWithdraw calls pick mode 1 without a
        // refresh. The flow then continues with phone verification or a direct submit.
        if (success) {
            ToastHelper.showToast("绑定微信成功")
            answerResult?.bind_wx = true
            if (selectedRule?.is_verify_phone == 1) {
                tryRequestPhonePermission()
            } else {
                requestWithdraw()
            }
        } else {
            ToastHelper.showToast("绑定微信失败")
        }
    }

    /**
     * 处理验证码验证结果
     */
    private fun handleCaptchaVerifyResult(result: YiDunVerifyBean.Result) {
        // 检查Fragment是否附加到Activity
        if (isFragmentGone()) return

        // Only a true result passes; false or null leaves the withdrawal stopped. The captcha flag
        // is cleared on both the row and selectedRule, so the next requestWithdraw submits instead
        // of asking again.
        if (result.result == true) {
            withdrawTaskAdapter.getItem(selectedIndex).is_verify_captcha = false
            selectedRule?.is_verify_captcha = false
            if (selectedRule?.is_verify_phone == 1) {
                tryRequestPhonePermission()
            } else {
                requestWithdraw()
            }
        }
    }

    /**
     * 执行提现流程
     *
     * 该方法会根据提现条件判断是否显示限时活动、领取免费能量或进入答题页面。
     */
    private fun runWithdrawFlow() {
        // Order: limited dialog first, then the lives check, then navigation.
        if (showLimitedActivityIfNeeded()) return

        // The lives check applies only while bmCgStatus is not 2. Example: lives 0 with
        // video_day_num 3 opens the energy dialog; lives 0 with video_day_num 0 shows the
        // exhausted toast. Either way nothing else opens.
        if (answerResult?.bmCgStatus != 2) {
            // 检查剩余次数和体力值
            if ((answerResult?.lives ?: 0) <= 0) {
                if ((answerResult?.video_day_num ?: 0) <= 0) {
                    ToastHelper.showToast("可领取的体力值已领取完毕！")
                } else {
                    showEnergyOverDialog()
                }
                return
            }
        }

        // bmCgStatus 2 opens AnswerQYActivity; any other value hosts AnswerIdiomNewFragment.
        if (answerResult?.bmCgStatus != 2) {
            BaseReplaceFragmentActivity.startFragment(AnswerIdiomNewFragment(), activity)
        } else {
            startActivity(Intent(activity, AnswerQYActivity::class.java))
        }
    }

    /**
     * 初始化 RecyclerView
     */
    private fun initRecyclerView() {
        mDatabind.rvWithdrawTask.run {
            // Rows are spaced 13 dp apart, and only the status button reports clicks.
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                LinearSpacingItemDecoration(DensityUtil.dp2px(13), 0, false)
            )
            adapter = withdrawTaskAdapter
            withdrawTaskAdapter.addChildClickViewIds(R.id.stv_status_btn)
            withdrawTaskAdapter.setOnItemChildClickListener(object : OnChildViewClickListener {
                override fun onChildViewClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    i: Int
                ) {
                    // withdraw_status 1 goes to the answer flow with a refresh on return. Status 2
                    // starts a withdrawal of this row and resets withdrawPending, so the first
                    // submit is type "1". Other values do nothing.
                    val item = withdrawTaskAdapter.getItem(i)
                    if (view.id == R.id.stv_status_btn) {
                        if (item.withdraw_status == 1) {
                            needRefreshOnResume = true
                            runWithdrawFlow()
                        } else if (item.withdraw_status == 2) {
                            withdrawPending = false
                            selectedRule = item
                            selectedIndex = i
                            attemptWithdraw()
                        }
                    }
                }
            })
        }
    }

    //region 验证码
    private fun startCaptcha() {
        // The flag is set on every captcha start, even when no captcha_id lets it run.
        AnalyticsEvents.settings.setWithdrawFlag(true)

        // The listener keeps no per-run state, so one instance serves each run; it reads
        // selectedRule at validation time.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                // 验证码面板关闭回调
                override fun onClose(closeType: Captcha.CloseType) {
                    // Close, error and ready events only log; the withdrawal continues only from
                    // onValidate.
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE -> LogUtil.d(
                            getLogTag(),
                            "YiDunVerify onClose 用户关闭验证码 "
                        )

                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> LogUtil.d(
                            getLogTag(),
                            "YiDunVerify onClose 校验通过，流程自动关闭 "
                        )

                        Captcha.CloseType.TIP_CLOSE -> LogUtil.d(
                            getLogTag(),
                            "YiDunVerify onClose loading关闭"
                        )

                        else -> {}
                    }
                }

                override fun onError(i: Int, msg: String) {
                    LogUtil.d(getLogTag(), "YiDunVerify code = $i msg = $msg")
                }

                // 验证码资源加载完成回调
                override fun onReady() {
                    LogUtil.d(getLogTag(), "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {

                    LogUtil.d(
                        getLogTag(),
                        "YiDunVerify result = $result validate = $validate msg = $msg"
                    )

                    // 根据 validate 值判断，只有当 validate 不为空，才返回通过
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtil.d(
                            getLogTag(),
                            "YiDunVerify 验证成功 "
                        )

                        // The check is sent only while a rule is selected, and a missing
                        // captcha_id is sent as empty. Its outcome returns through
                        // captchaVerifyLiveData or captchaErrorLiveData.
                        if (selectedRule != null) {
                            mViewModel.verifyCaptcha(
                                validate,
                                selectedRule?.captcha_id ?: ""
                            )
                        }
                    } else {
                        LogUtil.d(
                            getLogTag(),
                            "YiDunVerify 验证失败 "
                        )
                        // A failed check is reported to the view model; nothing here retries.
                        mViewModel.captchaFailed()
                    }
                }
            }
        }

        // Without a rule or a captcha_id no captcha runs, and nothing is submitted from here.
        selectedRule ?: return
        if (!TextUtils.isEmpty(selectedRule!!.captcha_id)) {
            val captchaId: String? = selectedRule?.captcha_id
            // verify_mode must equal the name of the MODE_CAPTCHA constant to select that mode;
            // anything else, including null, selects MODE_INTELLIGENT_NO_SENSE.
            val isModeCaptcha =
                CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == selectedRule?.verify_mode
            LogUtil.d(TAG, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")

            val captchaConfiguration = CaptchaConfiguration.Builder()
                // Captcha ID.
                .captchaId(captchaId)

                // 验证码尺寸
                .size("small")

                // Captcha mode type.
                .mode(if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)

                // Captcha listener.
                .listener(captchaListener)

                // 超时时间
                .timeout(10000)

                // 是否开启调试模式
                .debug(AnalyticsEvents.settings.isDebug)

                .build(activity)
            // A fresh configuration is built and applied on each run before validate.
            Captcha.getInstance().init(captchaConfiguration).validate()
        }
    }
    //end region

    /**
     * 处理领取生命值结果
     */
    private fun handleTakeLivesResult(result: TakeLivesBean.Result?) {
        // The energy dialog is dismissed whatever the result; a null result only skips the toast.
        energyOverDialog?.dismiss()
        if (result != null) {
            ToastHelper.showToast("免费领能量成功")
        }
    }

    private fun refreshData() {
        // Every reload goes through here, and the answer reaches handleWithdrawInfo through
        // withdrawInfoLiveData.
        mViewModel.fetchWithdrawInfo()
    }

    override fun createObserver() {
        mViewModel.apply {
            // Each LiveData maps to one handler. Observers are tied to the fragment's own
            // lifecycle, not the view's.
            withdrawInfoLiveData.observe(this@UserWalletFragment) {
                handleWithdrawInfo(it)
            }
            withdrawResultLiveData.observe(this@UserWalletFragment) {
                handleWithdrawResult(it)
            }
            withdrawCompletedLiveData.observe(this@UserWalletFragment) {
                onWithdrawCompleted(it)
            }
            takeLivesLiveData.observe(this@UserWalletFragment) {
                handleTakeLivesResult(it)
            }

            bindWxLiveData.observe(this@UserWalletFragment) {
                handleBindWxResult(it)
            }

            phoneVerifyLiveData.observe(this@UserWalletFragment) {
                handlePhoneVerifyResult(it)
            }

            captchaVerifyLiveData.observe(this@UserWalletFragment) {
                handleCaptchaVerifyResult(it)
            }

            captchaErrorLiveData.observe(this@UserWalletFragment) {
                handleCaptchaError(it)
            }
        }
    }

    override fun initData() {
        // The layout binding gets this fragment as proxy, then the first load starts.
        mDatabind.proxy = this
        refreshData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This registration pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        mDatabind.titleBar.root.setBackgroundColor(Color.WHITE)
        // Created before any row can be tapped, because attemptWithdraw uses it for zfb binding.
        bindHelper = BindZfbHelper(activity, this)
        setupStatusBar()
        initYiDunAuth()
        initRecyclerView()
        initEvents()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_user_wallet
    }

    /**
     * 绑定微信事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWXEvent?) {
        // 检查Fragment是否附加到Activity
        if (isFragmentGone()) return

        // Only events with a non-empty code and the USER_WALLET position go to the view model;
        // others are ignored.
        event ?: return
        if (!TextUtils.isEmpty(event.code) && TextUtils.equals(
                event.position,
                PositionConstant.USER_WALLET.toString()
            )
        ) {
            mViewModel.bindWx(event.code)
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        // The captcha is process-wide; it lets go of this page's listener and activity.
        Captcha.getInstance().destroy()
        super.onDestroyView()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // 处理各种权限返回的结果
        if (requestCode == 1000) {
            // Request code 1000 matches the one used in requestPhonePermission. One-pass login is
            // tried whatever grantResults hold, and an empty phone or token falls back to the
            // message auth page.
            YiDunAuthUtil.getInstance.onePassLogin { phone, ken ->
                if (phone.isEmpty() || ken.isEmpty()) {
                    // 再次检查Fragment是否仍然附加到Activity
                    if (!isFragmentGone()) {
                        openMessageAuthActivity()
                    }
                } else {
                    // 再次检查Fragment是否仍然附加到Activity
                    if (!isFragmentGone()) {
                        mViewModel.submitPhoneInfo(phone, ken)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes at most once for each flagged departure.
        if (needRefreshOnResume) {
            refreshData()
            needRefreshOnResume = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        // 检查Fragment是否附加到Activity
        if (isFragmentGone()) return

        // The message auth page is opened with this position, so a matching event reloads the
        // wallet and submits without the captcha flag.
        if (event?.position == PositionConstant.USER_WALLET.toString()) {
            refreshData()
            requestWithdraw()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserWalletWithdrawEvent(event: UserWalletWithdrawEvent?) {
        // A matching event clears jlsp_num on both the rule and the row, so the next result does
        // not show the ad again. It then resumes with the captcha check.
        if (event?.position == PositionConstant.WITHDRAW_REWARD_VIDEO) {
            selectedRule?.jlsp_num = 0
            withdrawTaskAdapter.getItem(selectedIndex).jlsp_num = 0
            requestWithdraw(true)
        }
    }

    /**
     * 请求手机号码权限：[permissions]
     *
     * 该方法用于请求手机号码的相关权限，确保应用能够访问用户的手机号码信息。
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun requestPhonePermission() {
        // 权限列表
        val permissions: MutableList<String> = ArrayList()
        // Returns when the fragment is detached.
        if (context == null) return
        // On API 30 (Android 11) and up READ_PHONE_NUMBERS is checked; below that,
        // READ_PHONE_STATE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Manifest.permission.READ_PHONE_NUMBERS
        } else {
            Manifest.permission.READ_PHONE_STATE
        }
        try {
            val checkCallPhonePermission = ContextCompat.checkSelfPermission(
                context!!,
                permission
            )
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // 如果集合为空,表示有权限，直接回调
        if (permissions.isEmpty()) {
            // An empty list means the permission is already held, so login proceeds at once with
            // the same fallback as onRequestPermissionsResult.
            YiDunAuthUtil.getInstance.onePassLogin { phone, ken ->
                if (phone.isEmpty() || ken.isEmpty()) {
                    // 再次检查Fragment是否仍然附加到Activity
                    if (!isFragmentGone()) {
                        openMessageAuthActivity()
                    }
                } else {
                    // 再次检查Fragment是否仍然附加到Activity
                    if (!isFragmentGone()) {
                        mViewModel.submitPhoneInfo(phone, ken)
                    }
                }
            }
        } else {
            //权限请求
            try {
                // Uses request code 1000; a failure to request falls back to the message auth
                // page.
                val permissionsArray = permissions.toTypedArray()
                @Suppress("DEPRECATION")
                requestPermissions(
                    permissionsArray,
                    1000
                )
            } catch (e: Exception) {
                // 捕获异常，避免应用崩溃
                e.printStackTrace()
                openMessageAuthActivity()
            }
        }
    }

    private fun openMessageAuthActivity() {
        try {
            // The activity is loaded by class name, so a missing class throws and is caught, and
            // the page does not open. onUserVerityEvent later matches the position extra.
            val intent = Intent(
                activity, Class.forName(
                    "com.garrilix.walk.auth.activity.MessageAuthActivity"
                )
            ).apply {
                putExtra("position", PositionConstant.USER_WALLET.toString())
            }
            activity?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    // region 回调接口
    override fun onRetry() {
        refreshData()
    }

    override fun onBindFail(msg: String?) {
        // 检查Fragment是否附加到Activity
        if (isFragmentGone()) return

        // msg is ignored and a fixed toast is shown.
        val max = "绑定支付宝失败"
        ToastHelper.showToast("$max，请稍后再试！")
    }

    override fun onBindSuccess() {
        // 检查Fragment是否附加到Activity
        if (isFragmentGone()) return

        ToastHelper.showToast("绑定支付宝成功")
        // A binding not started from a row leaves nothing to resume. Otherwise bind_zfb is set
        // locally and the flow continues.
        if (selectedRule == null) return
        answerResult?.bind_zfb = true
        if (selectedRule?.is_verify_phone == 1) {
            tryRequestPhonePermission()
        } else {
            requestWithdraw()
        }
    }

    // endregion
    /////////////////////////////////////////////////////////////////////////////////
}
