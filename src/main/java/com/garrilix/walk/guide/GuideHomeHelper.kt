/*
 * Runs the home screen's guide dialogs through one helper per process. start runs once and either
 * shows the new-user red packet dialog after 400 ms or moves straight on. Accepting the packet may
 * first play a rewarded ad, then claims the packet from the server and posts a RewardGoldEvent.
 * Closing and failing steps call showNextGuideDialog, which posts an RtaTargetEvent once when the
 * config asks for it and otherwise a NextGuideEvent, so whoever listens shows the next step.
 * Per-dialog flags stop a dialog from showing twice, and SpUtil keys keep new-user and guide state
 * across launches.
 */
package com.garrilix.walk.guide

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

import com.garrilix.ad.msdk.helper.ADHelper
import com.garrilix.ad.msdk.presenter.RewardSingleNewPresenter
import com.garrilix.ad.msdk.presenter.RewardXrhlSinglePresenter
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.common.app.AnalyticsEvents
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.bean.walk.AppUpdateEvent
import com.garrilix.common.bean.walk.RedPacketBean
import com.garrilix.common.event.GoldSource
import com.garrilix.common.event.HomeGuideEvent
import com.garrilix.common.event.MainGuideEvent
import com.garrilix.common.event.NextGuideEvent
import com.garrilix.common.event.RewardGoldEvent
import com.garrilix.common.event.RtaTargetEvent
import com.garrilix.common.event.TaskType
import com.garrilix.common.reference.KWeakReference
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.SingletonHolder
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.dialog.RandomTxDialog
import com.garrilix.walk.dialog.RedPacketDialogFragment
import com.garrilix.walk.dialogk.KNewUserRedPacketDialog
import com.garrilix.walk.home.model.NewUserRedPacketModel
import com.garrilix.walk.home.model.SignupActivityModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

import org.greenrobot.eventbus.EventBus

import unnamed.ActivityUtil
import unnamed.AdSwitchUtil
import unnamed.AnalyticsTracker
import unnamed.AppConfig
import unnamed.GoldRequest
import unnamed.HttpCallback
import unnamed.LogUtil
import unnamed.RequestCallback
import unnamed.SpUtil
import unnamed.UserInfoManager
import unnamed.dp

/**
 * 首页引导流程弹框管理器
 *
 * 每个弹框通过标记位对 show 方法做防重，防止多处调用导致弹框二次弹出。
 */
class GuideHomeHelper private constructor(activity: Activity) {

    /**
     * One helper per process, following the newest Activity passed to the holder. The flags below
     * last for the whole process, not just one screen.
     */
    companion object : SingletonHolder<GuideHomeHelper, Activity>(::GuideHomeHelper) {
        /** A recreated home screen takes the guide over, so its dialogs show there. */
        override fun getInstance(arg: Activity): GuideHomeHelper = super.getInstance(arg).also { it.activity = arg }

        var isHasShownNewUserGuide: Boolean = false
            private set

        /** 本次进程内是否已发送 RTA 事件 */
        var isRtaEventSent: Boolean = false

        /**
         * 发送 RTA 事件后置为 true，下次进入下一步引导时直接发送 NextGuideEvent
         */
        private var isPendingRtaAfterBind: Boolean = false

        /** 是否应显示首页引导弹窗 */
        fun shouldShowGuide(): Boolean =
            !SpUtil.getBoolean("KEY_WALK_HOME_SHOW_GUIDE", false)
    }

    // Held weakly: the helper outlives each screen it guides.
    var activity: Activity? by KWeakReference()
        /**
         * Only this class can reassign it: init sets it first, and getInstance sets it again on
         * each call.
         */
        private set

    init {
        this.activity = activity
    }

    private val tag = "GuideHomeHelper"
    /**
     * Used only to post the new-user dialog after its delay.
     */
    private var mainHandler = Handler(Looper.getMainLooper())
    /** 红包详情（领取新人红包成功后赋值） */
    private var redPacketBean: RedPacketBean? = null

    /** showNewUserDialog 是否已执行 */
    var isNewUserDialogShown: Boolean = false

    private var isHasShownLimitedActivityDialog = false

    // ======================== 对外 API ========================

    private var isStarted = false

    /** 启动引导流程 */
    fun start() {
        // The helper lives for the process, so this guard makes start a one-shot: a later home
        // screen that calls start again does nothing.
        if (isStarted) {
            return
        }
        isStarted = true
        GuideMainUtils.onHomeGuideStart()

        // The new-user branch needs userData present, isNew non-zero and KEY_NEW_USER_RED not yet
        // stored; if any of these fails, the packet is skipped and the guide goes straight to its
        // next step.
        if (AppConfig.mAppConfigBean.userData != null
            && AppConfig.mAppConfigBean.userData.isNew != 0
            && !SpUtil.getBoolean("KEY_NEW_USER_RED", false)
        ) {
            AnalyticsTracker.getInstance()
                .trackEvent(
                    AnalyticsEvents.appContext, "count_show_new_user_red"
                )
            // The dialog shows 400 ms later on the main looper, and showNewUserDialog checks again
            // that the activity is alive, since the screen may be gone by then.
            mainHandler.postDelayed({
                showNewUserDialog(AppConfig.mAppConfigBean.userData)
            }, 400)
        } else {
            showNextGuideDialog()
        }
    }

    fun release() {
    }

    /**
     * Shared settings for the guide popups: neither a back press nor a touch outside dismisses
     * them.
     */
    private fun createPopupBuilder(activity: Activity): XPopup.Builder {
        return XPopup.Builder(activity)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .ᅭ(false)
            .dismissOnBackPressed(false)
            .ᐙ(true)
            .ᯍ(false)
            .ᧈ(false)
            .dismissOnTouchOutside(false)
    }

    // ======================== 1. 新用户首次登录弹框 ========================

    private fun showNewUserDialog(userData: AppConfigBean.UserDataBean) {
        // The shown flag is set before anything else, so any later call returns here, including
        // one that races the delayed post.
        if (!ActivityUtil.isAlive(activity) || isNewUserDialogShown) return
        isNewUserDialogShown = true
        LogUtil.d("NewUserToAds ", "---显示新人红包弹窗---")
        val popup = createPopupBuilder(activity!!).ᎋ(
            ScreenUtils.getScreenWidth(activity!!)
        )
        // A callback value of 1 means the packet was accepted and leads to the ad-or-claim path;
        // any other value is handled as a close.
        val dialog = KNewUserRedPacketDialog(activity!!, userData) {
            if (it == 1) {
                showNewUserRewardAdIfNeeded(userData)
            } else {
                LogUtil.d("NewUserToAds ", "---关闭新人红包弹窗---")
                // With nuser_double_red_packet at 0, a close also posts AppUpdateEvent(true, "")
                // before the guide moves on.
                if (AppConfig.mAppConfigBean.nuser_double_red_packet == 0) {
                    EventBus.getDefault().post(AppUpdateEvent(true, ""))
                }
                showNextGuideDialog()
            }
        }.also { popup.asCustom(it) }
        dialog.show()
        // 更新本地状态，同步内存
        SpUtil.putBoolean("KEY_NEW_USER_RED", true)
        // These writes run as soon as the dialog shows, before any claim, so a user who closes it
        // is not offered the packet again, in this process or on later launches.
        AppConfig.mAppConfigBean.isNewConfig = false
        AppConfig.mAppConfigBean.userData?.isNew = 0
    }

    /**
     * Claims the packet for the current user id. On success it stores the bean and posts a
     * RewardGoldEvent with the packet's gold ("0" when absent) instead of advancing the guide,
     * while a failure advances the guide.
     */
    private fun requestNewUserRedPacketData() {
        NewUserRedPacketModel(object : RequestCallback<RedPacketBean?> {
            override fun onFailed(errMsg: String, code: Int) {
                LogUtil.e(tag, "errMsg = $errMsg")
                showNextGuideDialog()
            }

            override fun onSuccess(data: RedPacketBean?, code: Int) {
                // A null body has no packet to show, so the guide moves on, as on onFailed.
                if (data == null) {
                    showNextGuideDialog()
                    return
                }
                SpUtil.putBoolean("KEY_NEW_USER_RED", true)
                LogUtil.e(tag, "did = ${data.did} gold = ${data.hongbao_gold}")
                // showRedPacketDialog and creditDoubleRedPacket both read this bean, and until a
                // claim succeeds they see null.
                redPacketBean = data
                Log.e("666666", "rewardGold-展示金币动画-111")
                EventBus.getDefault().post(RewardGoldEvent(true, data.hongbao_gold ?: "0", GoldSource.NEWER_RED))
            }
        }).request(UserInfoManager.getInstance().getUserId())
    }

    private fun showNewUserRewardAdIfNeeded(userData: AppConfigBean.UserDataBean) {
        // With the ad switch off, the packet is claimed at once; otherwise the claim waits for a
        // rewarded ad.
        if (!userData.nuser_ad_switch) {
            requestNewUserRedPacketData()
            return
        }

        LogUtil.d("NewUserToAds ", "---显示新人红包弹窗，激励视频---")

        // 广告开关开启，根据开关选择不同的激励视频
        if (!AdSwitchUtil.useSingleNewPresenter()) {
            // Both presenters are marked as new-user, and each callback overrides only success, so
            // the claim is requested only when the presenter reports success.
            val presenter = RewardXrhlSinglePresenter.getInstance(activity!!)
            presenter.setNewUser(true)

            presenter.showRewardAd(activity!!, TaskType.NEW_USER_RED_PACKET, object : RewardXrhlSinglePresenter.RewardCallback() {
                override fun success() {
                    // 广告观看成功后，再调用领取新人红包接口
                    requestNewUserRedPacketData()
                }
            })
        } else {
            val presenter = RewardSingleNewPresenter.getInstance(activity!!)
            presenter.setNewUser(true)

            presenter.showRewardAd(activity!!, TaskType.NEW_USER_RED_PACKET, object : RewardSingleNewPresenter.RewardCallback() {
                override fun success() {
                    // 广告观看成功后，再调用领取新人红包接口
                    requestNewUserRedPacketData()
                }
            })
        }
    }

    // ======================== 2. 新人随机提现弹窗 ========================

    private var isHasShownRandomTxDialog: Boolean = false

    /**
     * Shows RandomTxDialog at most once per helper and hands closeAction to the dialog unchanged.
     */
    fun showRandomTxDialog(closeAction: (Int) -> Unit) {
        if (!ActivityUtil.isAlive(activity) || isHasShownRandomTxDialog) return
        isHasShownRandomTxDialog = true
        // The stored count persists across launches and goes up by one for each showing: a stored
        // 2 becomes 3.
        val showCount = SpUtil.getInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0)
        SpUtil.putInt("SHOW_RANDOM_TX_DIALOG_COUNT", showCount + 1)
        // This popup is 56 dp narrower than the screen, while the new-user and limited-activity
        // popups use the full screen width.
        val popup = createPopupBuilder(activity!!).ᎋ(
            ScreenUtils.getScreenWidth(activity!!) - 56.dp
        )
        RandomTxDialog(activity!!, closeAction).also { popup.asCustom(it) }.show()
    }

    // ======================== 3. 新人红包领取弹框 ========================

    /** 领取奖励后，展示新人红包领取弹框
     */
    fun showRedPacketDialog() {
        // This dialog has no shown flag, so every call with a live activity shows another
        // fragment.
        if (!ActivityUtil.isAlive(activity)) return
        LogUtil.d("NewUserToAds ", "---新用户获得奖励，红包弹窗---")
        RedPacketDialogFragment.newInstance().also {
            // The activity must be a FragmentActivity, or this cast throws.
            it.showDialog(
                (activity!! as FragmentActivity).supportFragmentManager,
                "RedPacketDialog",
                redPacketBean
            )
            // A result of 1 posts the double red-packet gold event and leaves the next step to
            // whoever handles it. Any other result may first show ad 24004 and then advances the
            // guide.
            it.setOnResultListener { result ->
                if (result == 1) {
                    Log.e("666666", "领过新人翻倍-展示金币动画-111")
                    EventBus.getDefault().post(
                        RewardGoldEvent(true, redPacketBean?.hongbao_gold ?: "0", GoldSource.NEWER_DOUBLE_RED)
                    )
                } else {
                    // gbfbhb_cqp_switch falls back to 1 when either the ad list or the switch is
                    // null, so the ad shows unless the config sets another value.
                    val closeAdSwitch = AppConfig
                        .mAppConfigBean?.ad_cddn_list
                        ?.let { it.gbfbhb_cqp_switch ?: 1 } ?: 1
                    if (closeAdSwitch == 1) {
                        // Both callbacks continue the guide, so the flow advances whichever one
                        // ADHelper calls.
                        ADHelper.showAd(
                            activity, 24004, null,
                            {
                                showNextGuideDialog()
                            },
                            {
                                showNextGuideDialog()
                            })
                    } else {
                        showNextGuideDialog()
                    }
                }
            }
        }
    }

    /** The kept double red packet: its gold is credited once for the packet's did, then the guide goes on. */
    fun creditDoubleRedPacket(credited: (String) -> Unit) {
        // Sends the user id, the did kept from the claim (empty if there was none) and an empty
        // third argument. The guide advances on both success and failure.
        GoldRequest(object : HttpCallback<GoldBean> {
            override fun onSuccess(bean: GoldBean?, code: Int) {
                // credited gets the gold as text only when the body is not null, but the guide
                // advances either way.
                bean?.let { credited("${it.gold}") }
                showNextGuideDialog()
            }

            override fun onFailure(errMsg: String, code: Int) {
                ToastUtils.showToast(errMsg)
                showNextGuideDialog()
            }
        }).execute(UserInfoManager.getInstance().getUserId(), redPacketBean?.did ?: "", "")
    }

    /**
     * 进入下一步引导流程
     */
    fun showNextGuideDialog() {
        // A two-call RTA handshake: the first eligible call posts RtaTargetEvent and sets
        // isPendingRtaAfterBind, and the next call only clears that flag and posts NextGuideEvent.
        // Since both flags live in the companion, the RTA step happens at most once per process.
        val config = AppConfig.mAppConfigBean
        if (isPendingRtaAfterBind) {
            isPendingRtaAfterBind = false
            EventBus.getDefault().post(NextGuideEvent(true, true))
            return
        }
        // RTA is chosen only when it has not been sent yet, isRta_is_tx is false and
        // isZfb_rta_switch is true. For example, with the switch false, every call posts
        // NextGuideEvent directly.
        if (!isRtaEventSent && !config.isRta_is_tx && config.isZfb_rta_switch) {
            isRtaEventSent = true
            isPendingRtaAfterBind = true
            EventBus.getDefault().post(RtaTargetEvent())
        } else {
            EventBus.getDefault().post(NextGuideEvent(true, true))
        }
    }

    /**
     * Shows the limited-activity dialog once per helper. Both close and sign-up store
     * KEY_WALK_HOME_SHOW_GUIDE, after which shouldShowGuide returns false.
     */
    fun showLimitedActivityDialog(activityResultLauncher: ActivityResultLauncher<Intent?>?) {
        if (!ActivityUtil.isAlive(activity) || isHasShownLimitedActivityDialog) return
        isHasShownLimitedActivityDialog = true
        val popup = createPopupBuilder(activity!!)
            .ᮿ(0)
            .ᎋ(
                ScreenUtils.getScreenWidth(activity!!)
            )
        val dialog = LimitedActivityDialog(activity!!, object : LimitedActivityDialog.Callback {
            override fun onRulesClick() {
                val url = AppConfig.mAppConfigBean?.ctivity_rules_link
                // An empty or null rules link shows a toast instead of opening the web page.
                if (!TextUtils.isEmpty(url)) {
                    WebViewActivity.start(activity!!, url!!, "活动规则", false)
                } else {
                    ToastUtils.showToast("暂无链接")
                }
            }

            override fun onCloseClick() {
                SpUtil.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", true)
                // Closing hands the flow back through MainGuideEvent or HomeGuideEvent, depending
                // on which guide GuideMainUtils reports as active.
                if (GuideMainUtils.isMainGuide()) {
                    EventBus.getDefault().post(MainGuideEvent(true))
                } else {
                    EventBus.getDefault().post(HomeGuideEvent(true))
                }
            }

            override fun onSignUpClick() {
                // The guide flag is stored before the request, so it stays set even if the sign-up
                // fails.
                SpUtil.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", true)
                SignupActivityModel(object : RequestCallback<SignupActivityBean.Result?> {
                    override fun onSuccess(data: SignupActivityBean.Result?, code: Int) {
                        // Any result whose bm_is_success is not "0" counts as signed up; a null
                        // result or "0" shows the failure toast.
                        if (data != null && data.bm_is_success != "0") {
                            // bmCgStatus becomes 2 in memory only. With a null launcher,
                            // AnswerQYActivity does not open, but the signed-up state is still
                            // recorded.
                            AppConfig.mAppConfigBean?.userData?.bmCgStatus = 2
                            val intent = Intent(activity, AnswerQYActivity::class.java)
                            activityResultLauncher?.launch(intent)
                            GuideMainUtils.setActivitySignedUp(true)
                        } else {
                            ToastUtils.showToast("报名失败!")
                        }
                    }

                    override fun onFailed(msg: String, code: Int) {
                        ToastUtils.showToast("报名失败!")
                    }
                }).request()
            }
        }).also { popup.asCustom(it) }
        dialog.show()
    }
}
