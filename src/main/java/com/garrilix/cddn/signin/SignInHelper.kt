/*
 * Runs one sign-in and withdraw round through a single helper instance. showSignupDialog binds the
 * host screen and shows the sign-in dialog. The picked day's DailyGold then passes an optional RTA
 * check and ad before verifyAndWithdraw, which checks binding, phone verification and captcha in
 * turn and then submits through vm. Results return as vm LiveData, observed against the host's
 * lifecycle, and as EventBus events; each handler clears the flag it satisfied and re-enters
 * verifyAndWithdraw, so the chain resumes at the next check. The same submit acts first as the
 * sign-in and then, once signInResultReceived is set, as the withdraw.
 */
package com.garrilix.cddn.signin

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.garrilix.ad.msdk.helper.ADHelper
import com.garrilix.cddn.ui.dialog.BindPayTypeDialog
import com.garrilix.cddn.ui.dialog.ConfirmSignInDialog
import com.garrilix.cddn.ui.dialog.EnterAccountDialog
import com.garrilix.cddn.ui.dialog.NewTwoWithdrawSuccessDialog
import com.garrilix.common.app.AppStatus
import com.garrilix.common.bean.NewSignInResultBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.BindZfbEvent
import com.garrilix.common.event.CalendarRemindEvent
import com.garrilix.common.event.EventPosition
import com.garrilix.common.event.WatchVideoEvent
import com.garrilix.common.utils.ToastUtils as ToastHelper
import com.garrilix.common.reference.KWeakReference
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.dialogk.NewerSignInDialog
import com.garrilix.walk.utils.RewardAdHelper
import com.common.withdraw.util.YiDunAuthUtil
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfig
import unnamed.BindZfbHelper
import unnamed.BindZfbListener
import unnamed.LogUtil as LogUtils
import unnamed.NetworkUtils
import unnamed.SingletonHolder

/**
 * 签到流程辅助类，收敛签到流程所需的资源，处理签到流程需要的事件，
 * SignInHelper持有Activity、Fragment的弱引用。
 */
class SignInHelper private constructor() : BindZfbListener {
    private val tag = SignInHelper::class.java.simpleName

    // Activity、Fragment引用
    private var activity: FragmentActivity? by KWeakReference<FragmentActivity?>()
    /**
     * Whether fragment is null picks the branch used throughout: null means the activity's
     * permission launcher and lifecycle, non-null means the fragment's.
     */
    private var fragment: Fragment? by KWeakReference<Fragment?>()

    // 签到结果回调
    private var resultCallback: ((Int) -> Unit)? = null

    // Activity、Fragment权限申请
    private var activityPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Filled only by initPermission. requestPermission launches the one that matches
     * this.fragment, and skips the launch if that one was never registered.
     */
    private var fragmentPermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    // 验证码回调
    private var captchaListener: CaptchaListener? = null

    // 签到弹窗、绑定支付方式弹窗引用
    private var signupPopup: BasePopupView? = null
    /**
     * withdrawPopup is dismissed when the user chooses in it, shown again if leaving is not
     * confirmed, and shown again by onBindZfbFail.
     */
    private var withdrawPopup: BasePopupView? = null

    // 当前观察LiveData的生命周期
    private var lifecycleOwner: LifecycleOwner? by KWeakReference()

    // 签到、提现流程
    private var signInData: SignInDataHomeBean? = null
    /**
     * Day picked in the sign-in dialog. Its is_verify_phone, is_verify_captcha and jlsp_num flags
     * are cleared as each step passes, which is how later passes through verifyAndWithdraw skip
     * finished steps.
     */
    private var dailyGold: SignInDataHomeBean.DailyGold? = null
    /**
     * Reset on each pick and set only by a non-null first signInResult. It turns the next submit's
     * last argument from 1 into 2 and sends later results to the withdraw branch of
     * onSignInResult.
     */
    private var signInResultReceived: Boolean = false

    // 绑定支付宝帮助类
    private var bindZfbHelper: BindZfbHelper? = null

    // 日历提醒标志位
    private var calendarRemindPending: Boolean = false

    // 标志位：切换页面期间忽略LiveData回调
    private var released = false

    /** What an RTA target is paid: the settings' RTA money, 1.0 when unset. */
    private val rtaMoney: Float get() = AppConfig.config.rta_money.toFloatOrNull() ?: 1f

    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Entry point of a round. A different activity rebuilds BindZfbHelper, quick login and the
     * observers; the same activity with another fragment only re-attaches observers. Rounds
     * already finished, or signed today, end at once with callback 1.
     */
    fun showSignupDialog(
        activity: FragmentActivity?,
        fragment: Fragment?,
        bean: SignInDataHomeBean?,
        callback: ((Int) -> Unit)?,
    ) {
        if (activity == null) {
            return
        }
        // 开始切换页面
        released = true
        // LiveData hands its latest value to a newly attached observer, so released stays true
        // while initObserver re-attaches; every LiveData handler drops what arrives in that
        // window.
        val isNewActivity = this.activity != activity
        if (isNewActivity) {
            this.activity = activity
            this.fragment = fragment
            // The callback is replaced only when the activity or fragment changes; a repeat call
            // for the same pair keeps the earlier callback.
            this.resultCallback = callback
            this.initHelper()
        } else if (this.fragment != fragment) {
            this.fragment = fragment
            this.resultCallback = callback
            this.initHelper(false)
        }
        this.released = false
        this.signInData = bean

        if (bean?.signed_finish == true) {
            resultCallback?.invoke(1)
            return
        }
        // 今日已签到则直接回调
        val todaySignInData = bean?.daily_gold?.filter { it.is_today }
        // Only the first entry marked is_today is checked; with no such entry the dialog is shown.
        if (!todaySignInData.isNullOrEmpty() && todaySignInData[0].is_signed == 1) {
            resultCallback?.invoke(1)
            return
        }

        // The first lambda runs with the picked day; the second only ends the round with 1. The
        // popup is kept so a finished withdraw or reward video can dismiss it.
        this.signupPopup = NewerSignInDialog.show(
            this.activity!!, this.fragment, bean,
            { gold ->
                this.signInResultReceived = false
                this.dailyGold = gold
                // jlsp_num 1 puts an RTA check or ad before the submit; any other value goes
                // straight to verifyAndWithdraw.
                if (this.dailyGold?.jlsp_num == 1) {
                    val adType = AppConfig.config?.ad_cddn_list?.cddn_ad_qdlxjtc ?: 1
                    if (adType > 0) {
                        // While the RTA payout is unused and the switch is on, the flow stops here
                        // and continues in onRtaResult.
                        if (!AppConfig.config.isRta_is_tx && AppConfig.config.isZfb_rta_switch) {
                            vm.checkRta()
                            return@show
                        }
                        val currentAdType = AppConfig.config?.ad_cddn_list?.cddn_ad_qdlxjtc ?: 1
                        // Every positive type except 3 goes through the account dialog, which
                        // plays its ad on confirm; type 3 plays an interstitial, then clears
                        // jlsp_num and continues.
                        if (currentAdType > 0 && currentAdType != 3) {
                            this.showEnterAccountDialog(this.dailyGold?.money.toString())
                            return@show
                        }
                        if (currentAdType == 3) {
                            ADHelper.showInterstitialAd(
                                this.activity, 24002, onFinished = {
                                    this.dailyGold?.jlsp_num = 0
                                    this.verifyAndWithdraw()
                                }
                            )
                            return@show
                        }
                        this.dailyGold?.jlsp_num = 0
                        this.verifyAndWithdraw()
                        return@show
                    }
                }
                this.verifyAndWithdraw()
            },
            {
                resultCallback?.invoke(1)
            }
        )
    }

    /**
     * Must run while the host is being created, since the Activity Result API accepts registration
     * only before the owner is STARTED. It registers on the fragment when given, matching the
     * choice requestPermission makes from this.fragment.
     */
    @SuppressLint("CheckResult")
    fun initPermission(activity: FragmentActivity, fragment: Fragment?) {
        if (fragment == null) {
            this.activityPermissionLauncher = activity.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { this.onActivityPermissionsResult(it) }
        } else {
            this.fragmentPermissionLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { this.onFragmentPermissionsResult(it) }
        }
    }

    /**
     * Activity授权请求结果回调
     * @param map 权限结果
     */
    private fun onActivityPermissionsResult(map: Map<String, Boolean?>) {
        // The grant map is not read: one-pass login runs whether or not permission was granted,
        // and an empty token or access code switches to SMS verification.
        YiDunAuthUtil.getInstance.onePassLogin { YDToken, accessCode ->
            if (YDToken.isEmpty() || accessCode.isEmpty()) {
                onVerifyResultFailure(YDToken, accessCode)
            } else {
                onVerifyResultSuccess(YDToken, accessCode)
            }
        }
    }

    /**
     * Fragment授权请求结果回调
     * @param map 权限结果
     */
    private fun onFragmentPermissionsResult(map: Map<String, Boolean?>) {
        // Same handling as onActivityPermissionsResult, for the launcher registered on a fragment.
        YiDunAuthUtil.getInstance.onePassLogin { YDToken, accessCode ->
            if (YDToken.isEmpty() || accessCode.isEmpty()) {
                onVerifyResultFailure(YDToken, accessCode)
            } else {
                onVerifyResultSuccess(YDToken, accessCode)
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun requestPermission() {
        val permissions = ArrayList<String>()
        // 获取当前Activity
        if (this.activity == null) {
            return
        }

        // 定义所需权限，未授权时调用launch()发起申请
        val permission = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> { // 安卓11及以上
                Manifest.permission.READ_PHONE_NUMBERS
            }

            else -> { // 安卓11以下
                Manifest.permission.READ_PHONE_STATE
            }
        }
        try {
            // If the check throws, the exception is only logged and the list stays empty, so login
            // runs without a permission prompt.
            if (ContextCompat.checkSelfPermission(this.activity!!, permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // With the permission already granted, one-pass login runs at once; otherwise it runs in
        // the launcher's result callback after the prompt.
        if (permissions.isEmpty()) {
            YiDunAuthUtil.getInstance.onePassLogin { YDToken, accessCode ->
                if (YDToken.isEmpty() || accessCode.isEmpty()) {
                    // 一键认证失败
                    this.onVerifyResultFailure(YDToken, accessCode)
                } else {
                    // 一键认证成功
                    this.onVerifyResultSuccess(YDToken, accessCode)
                }
            }
        } else if (this.fragment == null) {
            this.activityPermissionLauncher?.launch(permissions.toTypedArray())
        } else {
            this.fragmentPermissionLauncher?.launch(permissions.toTypedArray())
        }
    }

    /**
     * Null token or access code becomes an empty string before vm.onVerifyOk; the outcome is
     * handled in onPhoneVerifyResult through vm.phoneVerifyResult.
     */
    fun onVerifyResultSuccess(token: String?, accessCode: String?) {
        if (activity?.isDestroyed == true) {
            return
        }
        vm.onVerifyOk(token ?: "", accessCode ?: "")
    }

    fun onVerifyResultFailure(token: String?, accessCode: String?) {
        if (activity?.isDestroyed == true) {
            return
        }
        // The SMS screen gets position SIGN_IN_PHONE_VERIFY, the value onUserVerityEvent matches
        // before it resumes the round.
        this.startPhoneAuthActivity()
    }

    /**
     * initBind true, used for a new activity, also builds BindZfbHelper for that activity and
     * starts quick-login setup; false only re-attaches observers.
     */
    private fun initHelper(initBind: Boolean? = true) {
        if (initBind == true) {
            this.bindZfbHelper = BindZfbHelper(this.activity, this)
            this.initYiDunAuth()
        }
        this.initObserver()
    }

    private fun initObserver() {
        // 移除旧生命周期上的观察者
        val owner = lifecycleOwner
        // Observers come off the previous owner first so switching screens never leaves two
        // handlers on one LiveData.
        if (owner != null) {
            vm.signInResult.removeObservers(owner)
            vm.phoneVerifyResult.removeObservers(owner)
            vm.captchaVerifyResult.removeObservers(owner)
            vm.captchaVerifyError.removeObservers(owner)
            vm.rtaResult.removeObservers(owner)
        }
        lifecycleOwner = if (fragment == null) {
            activity
        } else {
            // viewLifecycleOwner throws when the fragment has no view, so a fragment must have its
            // view created before showSignupDialog is called.
            fragment?.viewLifecycleOwner
        }
        if (lifecycleOwner == null) {
            return
        }
        vm.signInResult.observe(lifecycleOwner!!) { onSignInResult(it) }
        vm.phoneVerifyResult.observe(lifecycleOwner!!) { onPhoneVerifyResult(it) }
        vm.captchaVerifyResult.observe(lifecycleOwner!!) { onVerifyResult(it) }
        vm.captchaVerifyError.observe(lifecycleOwner!!) { onVerifyError(it) }
        vm.rtaResult.observe(lifecycleOwner!!) { onRtaResult(it) }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initYiDunAuth() {
        // 初始化易盾认证实例
        YiDunAuthUtil.getInstance.initQuickLogin(this.activity!!) {
        }
    }

    private fun checkPermissionsAndRequest() {
        // 申请权限(手机验证)
        if (activity?.isDestroyed == true) {
            return
        }
        requestPermission()
    }

    private fun startPhoneAuthActivity() {
        val intent = Intent(activity, MessageAuthActivity::class.java)
        intent.putExtra("position", EventPosition.SIGN_IN_PHONE_VERIFY.toString())
        activity?.startActivity(intent)
    }

    /**
     * money is only the amount the dialog displays; submitWithdraw chooses the amount it sends.
     * The ad type is read again when the dialog's callback runs.
     */
    private fun showEnterAccountDialog(money: String) {
        val currentActivity = activity
        if (currentActivity == null) {
            return
        }
        val callback = {
            when (AppConfig.config?.ad_cddn_list?.cddn_ad_qdlxjtc ?: 1) {
                // Type 1 does not continue here: the round resumes in onWatchVideoEvent, which
                // matches the SIGN_IN_REWARD_VIDEO position set below.
                1 -> {
                    val rewardVideoParam = RewardVideoParam()
                    rewardVideoParam.position = EventPosition.SIGN_IN_REWARD_VIDEO
                    rewardVideoParam.type = 20010
                    ADHelper.showRewardVideo(this.activity, rewardVideoParam)
                }

                // Type 2 continues in the ad's onFinished; any other type submits at once.
                2 -> {
                    ADHelper.showFullScreenVideoAd(
                        this.activity, 24002, onFinished = {
                            this.dailyGold?.jlsp_num = 0
                            this.verifyAndWithdraw()
                        }
                    )
                }

                else -> {
                    this.dailyGold?.jlsp_num = 0
                    this.verifyAndWithdraw()
                }
            }
        }
        EnterAccountDialog.show(currentActivity, money, callback)
    }

    /**
     * 验证用户信息并提现
     * @param showCaptcha 是否需要验证码校验
     */
    private fun verifyAndWithdraw(showCaptcha: Boolean = false) {
        // Checks run in a fixed order: binding, then phone, then captcha inside submitWithdraw.
        // For example, after onBindZfbSuccess sets bind_ali, a day with is_verify_phone true goes
        // to phone verification on that same call. A null bind_ali passes the binding check.
        if (dailyGold == null) {
            return
        }
        // 未绑定支付宝时，弹出绑定支付方式弹窗
        if (signInData?.bind_ali == false) {
            if (this.activity == null) {
                return
            }
            // true starts binding, answered in onBindZfbSuccess or onBindZfbFail; false asks to
            // confirm leaving, where yes ends the round with 1 and no re-shows this dialog.
            this.withdrawPopup =
                BindPayTypeDialog.show(this.activity!!) { bindResult ->
                    this.withdrawPopup?.dismiss()
                    if (bindResult) {
                        this.bindZfbHelper?.bindZfb(BindZfbEvent.BindZfbScene.SIGN_IN_WITHDRAW)
                    } else {
                        ConfirmSignInDialog.show(this.activity!!) { confirmed ->
                            if (confirmed) {
                                this.withdrawPopup?.dismiss()
                                this.resultCallback?.invoke(1)
                            } else {
                                this.withdrawPopup?.show()
                            }
                        }
                    }
                }
            return
        }
        if (this.dailyGold?.is_verify_phone == true) {
            if (this.activity != null) {
                // Unless getNetworkType returns 1, SMS verification starts directly; 1 goes
                // through the permission and one-pass login path.
                if (NetworkUtils.getNetworkType(this.activity!!) != 1) {
                    this.startPhoneAuthActivity()
                    return
                }
            }
            this.checkPermissionsAndRequest()
            return
        }
        this.submitWithdraw(showCaptcha)
    }

    private fun submitWithdraw(showCaptcha: Boolean) {
        // The captcha can appear only on the pass right after a successful sign-in (showCaptcha
        // true) and while is_verify_captcha is set; onVerifyResult clears the flag and submits
        // without it.
        if (showCaptcha && this.dailyGold?.is_verify_captcha == true) {
            this.requestCaptcha()
            return
        }
        // 提现申请
        // An RTA target is paid the RTA money that the account dialog showed.
        val money = when {
            // For example, with rta_money "0.3", vm.rtaResult true, the switch on and isRta_is_tx
            // false, "0.3" is sent; once isRta_is_tx is set, dailyGold.money is sent. A missing
            // dailyGold sends 0.
            AppConfig.config.isRta_is_tx -> dailyGold?.money ?: 0f
            vm.rtaResult.value == true && AppConfig.config.isZfb_rta_switch -> rtaMoney
            else -> dailyGold?.money ?: 0f
        }
        // The last argument is 1 for the first submit of a round and 2 once a sign-in result has
        // arrived.
        vm.withdraw(
            this.dailyGold?.type ?: "",
            money.toString(),
            this.dailyGold?.withdraw_id.toString(),
            "2",
            if (signInResultReceived) "2" else "1",
        )
    }

    private fun requestCaptcha() {
        AppStatus.setVerifying(true)
        // The listener is built on the first captcha and reused afterwards.
        if (this.captchaListener == null) {
            this.captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    // Any close other than a verified one ends the round with 1; a verified close
                    // continues through onValidate.
                    if (Captcha.CloseType.VERIFY_SUCCESS_CLOSE != closeType) {
                        this@SignInHelper.resultCallback?.invoke(1)
                    }
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE -> LogUtils.d(
                            this@SignInHelper.tag, "YiDunVerify onClose 用户关闭验证码 "
                        )

                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> LogUtils.d(
                            this@SignInHelper.tag, "YiDunVerify onClose 校验通过，流程自动关闭 "
                        )

                        Captcha.CloseType.TIP_CLOSE -> LogUtils.d(
                            this@SignInHelper.tag, "YiDunVerify onClose loading关闭"
                        )

                        else -> {}
                    }
                }

                override fun onError(i: Int, msg: String) {
                    // 组件发生错误
                    LogUtils.d(this@SignInHelper.tag, "YiDunVerify code = $i msg = $msg")
                }

                override fun onReady() {
                    // 验证码配置完成,正式开始验证的时候回调
                    LogUtils.d(this@SignInHelper.tag, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    // 验证结果回调
                    LogUtils.d(this@SignInHelper.tag, "YiDunVerify result = $result validate = $validate msg = $msg")
                    // A non-empty validate is sent with the day's captcha_id to vm.verify, whose
                    // answers reach onVerifyResult and onVerifyError; an empty one calls vm.retry.
                    if (validate.isNotEmpty()) {
                        LogUtils.d(this@SignInHelper.tag, "YiDunVerify 验证成功 ")

                        dailyGold?.let {
                            vm.verify(
                                validate,
                                it.captcha_id ?: "",
                            )
                        }
                    } else {
                        // 验证失败
                        LogUtils.d(this@SignInHelper.tag, "YiDunVerify 验证失败 ")
                        //重试
                        vm.retry()
                    }
                }
            }
        }
        // 获取验证码id并请求验证码
        this.dailyGold?.let {
            // Without a captcha_id no captcha is configured or shown.
            if (it.captcha_id.isNullOrEmpty()) {
                return@let
            }
            val captchaId = it.captcha_id
            // Only a verify_mode equal to the enum name of MODE_CAPTCHA gets the visible captcha;
            // any other value, null included, gives the no-sense mode.
            val isModeCaptcha =
                CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == dailyGold?.verify_mode
            LogUtils.d(
                this@SignInHelper.tag,
                "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha"
            )
            val captchaConfiguration = CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .size("small")
                .mode(
                    if (isModeCaptcha) {
                        CaptchaConfiguration.ModeType.MODE_CAPTCHA
                    } else {
                        CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
                    }
                )
                .listener(this@SignInHelper.captchaListener)
                .timeout(10000)
                .debug(AppStatus.isDebug())
                .build(this.activity)
            // init applies this configuration to the shared Captcha instance before validate
            // starts it; onVerifyError may destroy that instance.
            Captcha.getInstance().init(captchaConfiguration).validate()
        }
    }

    /**
     * 通知签到、提现结果
     * @param bean 返回的数据，返回失败时为null
     */
    private fun onSignInResult(bean: NewSignInResultBean?) {
        // vm.signInResult is handled twice per round: the first value decides the sign-in, and
        // later ones are treated as withdraw results.
        if (this.released) {
            return
        }
        if (activity?.isDestroyed == true) {
            return
        }
        // 签到结果
        if (!this.signInResultReceived) {
            this.signInResultReceived = bean != null
            // On success the captcha step may run before the withdraw submit, because showCaptcha
            // is true.
            if (bean != null) {
                // 签到成功，继续验证并提现
                this.verifyAndWithdraw(true)
            } else {
                this.resultCallback?.invoke(1)
            }
            return
        }
        // 提现结果
        if (bean != null) {
            this.signupPopup?.dismiss()
            this.dailyGold?.is_signed = 1
            // A withdraw of the RTA money while RTA is positive marks the RTA payout as used, so
            // later rounds fall back to dailyGold.money.
            if (bean.money?.toFloat() == rtaMoney && vm.rtaResult.value == true) {
                // For example, rta_money "1" and a returned money of 1 compare as 1.0f == 1.0f, so
                // with vm.rtaResult true the RTA payout is marked used.
                AppConfig.config.isRta_is_tx = true
            }
            this.showWithdrawSuccessDialog(bean)
        } else {
            this.resultCallback?.invoke(1)
            // On failure the round ends first, then vm.signInError is toasted if it is not empty.
            val errorTxt: String? = vm.signInError
            if (!TextUtils.isEmpty(errorTxt)) {
                ToastHelper.showToast(errorTxt ?: "")
            }
        }
    }

    private fun showWithdrawSuccessDialog(data: NewSignInResultBean?) {
        // Day 7 always gets button type 4; other days get 4 only when RewardAdHelper is enabled
        // for the activity, otherwise 0.
        val btnType = when {
            this.dailyGold?.day == 7 -> 4
            RewardAdHelper.instance.isEnabled(activity!!) -> 4
            else -> 0
        }
        // The Gson round trip copies fields whose JSON names match into a WithdrawResult; a
        // conversion error gives null and no dialog is shown.
        val resultData = try {
            val gson = Gson()
            gson.fromJson(gson.toJson(data), WithdrawResult::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        resultData?.let {
            it.withdrawType = 1
            it.btnType = btnType
        }
        if (resultData == null) {
            return
        }
        NewTwoWithdrawSuccessDialog.show(
            activity!!,
            resultData,
        ) { success ->
            if (!success) {
                // A false result from the dialog ends the round with 2, the only place 2 is
                // passed.
                this@SignInHelper.resultCallback?.invoke(2)
            } else {
                // 等待添加日历提醒结果
                this@SignInHelper.calendarRemindPending = success
                // An event posted on the main thread during this call reaches
                // onSignCalendarRemindEvent at once under ThreadMode.MAIN and clears the flag, so
                // the fallback below does not end the round twice.
                RewardAdHelper().request(39321, activity!!, fragment, true)
                // Without the calendar permission it is only asked for and no result comes, so the
                // flow ends as after a failed reminder.
                if (this@SignInHelper.calendarRemindPending) onSignCalendarRemindEvent(CalendarRemindEvent(false))
            }
        }
    }

    /**
     * 通知手机号认证结果
     * @param ok true-通过 false-失败
     */
    private fun onPhoneVerifyResult(ok: Boolean) {
        if (this.released) {
            return
        }
        if (activity?.isDestroyed == true) {
            return
        }
        if (ok) {
            // Clearing is_verify_phone lets the next verifyAndWithdraw pass move on to the submit.
            this.dailyGold?.is_verify_phone = false
            ToastHelper.showToast("手机号认证成功")
            this.verifyAndWithdraw()
        } else {
            // On failure only quick login is set up again; nothing continues the round from here.
            YiDunAuthUtil.getInstance.initQuickLogin(activity!!) { }
        }
    }

    /**
     * 通知验证码验证结果
     * @param result 如果为空，验证失败；如果不为空，则验证成功
     */
    private fun onVerifyResult(result: YiDunVerifyBean.Result?) {
        if (this.released) {
            return
        }
        if (activity?.isDestroyed == true) {
            return
        }
        if (result != null) {
            this.dailyGold?.is_verify_captcha = false
            // showCaptcha is false on this pass, so the captcha is not asked for again.
            this.verifyAndWithdraw()
        }
    }

    /**
     * 验证码验证失败结果
     * @param result 失败信息
     */
    private fun onVerifyError(result: YiDunVerifyErrorBean.Result?) {
        if (this.released) {
            return
        }
        if (activity?.isDestroyed == true) {
            return
        }
        if (result != null) {
            // When captcha_verify_out is true the Captcha instance is destroyed, and a failure
            // there is only logged.
            if (result.captcha_verify_out == true) {
                // 销毁验证码组件实例
                try {
                    Captcha.getInstance().destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The text is shown whether or not the instance was destroyed.
            if (!TextUtils.isEmpty(result.captcha_verify_out_text)) {
                ToastHelper.showToast(result.captcha_verify_out_text.toString())
            }
        }
    }

    /**
     * RTA检查结果
     * @param isRta 是否满足RTA提现
     */
    private fun onRtaResult(isRta: Boolean) {
        if (this.released) {
            return
        }
        if (activity?.isDestroyed == true) {
            return
        }
        val config = AppConfig.config
        // For example, isRta true with the RTA payout unused shows rtaMoney in the account dialog;
        // false, or a payout already used, shows dailyGold.money.
        val money = if (isRta && config != null && !config.isRta_is_tx) {
            rtaMoney
        } else {
            this.dailyGold?.money
        }
        // Same ad-type branching as after the pick in showSignupDialog, now applied after the RTA
        // answer.
        val adType = AppConfig.config?.ad_cddn_list?.cddn_ad_qdlxjtc ?: 1
        if (adType > 0 && adType != 3) {
            this.showEnterAccountDialog(money.toString())
        } else if (adType == 3) {
            ADHelper.showInterstitialAd(
                this.activity, 24002, onFinished = {
                    this.dailyGold?.jlsp_num = 0
                    this.verifyAndWithdraw()
                }
            )
        } else {
            this.dailyGold?.jlsp_num = 0
            this.verifyAndWithdraw()
        }
    }

    // 接收日历提醒事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCalendarRemindEvent(event: CalendarRemindEvent?) {
        if (activity?.isDestroyed == true) {
            return
        }
        // Only the reminder started from the success dialog is answered; other calendar events are
        // ignored. Added or not, the flow ends.
        if (event != null && this.calendarRemindPending) {
            // Set only while the success dialog's reminder request is outstanding; clearing it
            // here means the round's callback fires once.
            this.calendarRemindPending = false
            // 提示添加日历成功
            if (event.isEnabled) ToastHelper.showToast("已成功添加至日历")
            this.resultCallback?.invoke(1)
        }
    }

    // 接收用户验证事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (activity?.isDestroyed == true) {
            return
        }
        // startPhoneAuthActivity is where this position is set; clearing is_verify_phone makes the
        // next pass skip phone verification.
        if (event != null && TextUtils.equals(event.position, EventPosition.SIGN_IN_PHONE_VERIFY.toString())) {
            LogUtils.d("短信验证444", "")
            this.dailyGold?.is_verify_phone = false
            this.verifyAndWithdraw()
        }
    }

    // 接受看视频事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideoEvent(e: WatchVideoEvent?) {
        if (activity?.isDestroyed == true) {
            return
        }
        // In this code the position is set by the type 1 reward video in showEnterAccountDialog;
        // the sign-in dialog is closed before the round moves on.
        if (e?.position == EventPosition.SIGN_IN_REWARD_VIDEO) {
            this.signupPopup?.dismiss()
            this.dailyGold?.jlsp_num = 0
            this.verifyAndWithdraw()
        }
    }

    override fun onBindZfbFail(msg: String?) {
        if (activity?.isDestroyed == true) {
            return
        }
        // 重新显示绑定支付方式弹窗
        this.withdrawPopup?.show()
        ToastHelper.showToast("绑定支付宝失败")
    }

    override fun onBindZfbSuccess() {
        if (activity?.isDestroyed == true) {
            return
        }
        ToastHelper.showToast("绑定支付宝成功")
        // Setting bind_ali lets verifyAndWithdraw pass the binding check on this call.
        this.signInData?.bind_ali = true
        this.verifyAndWithdraw()
    }

    companion object : SingletonHolder<SignInHelper>(::SignInHelper) {
        /**
         * vm is created on first use and kept in the companion, so all of the helper's calls and
         * observers share one SignInViewModel.
         */
        private val vm by lazy { SignInViewModel() }
    }

}
