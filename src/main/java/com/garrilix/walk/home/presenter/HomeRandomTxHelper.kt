/*
 * Drives a random-withdrawal flow from a home screen. showRandomTxDialog binds the helper to an
 * activity or fragment and shows the offer. A rewarded ad, Alipay binding, phone verification and
 * an optional captcha then gate a withdrawal that is requested in two phases. All server work goes
 * through one shared HomeRandomTxViewModel, whose LiveData results are observed on the current
 * lifecycle owner and routed to private handlers that re-enter checkBindAndVerify as each gate's
 * flag on the stored MainHeaderTaskBean is cleared. EventBus events and BindCallback methods
 * resume that chain after work done in other screens, and resultCallback receives 1 when the flow
 * stops or is declined and 2 when the second request returns a result.
 */
package com.garrilix.walk.home.presenter

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.cddn.ui.dialog.BindPayTypeDialog
import com.garrilix.cddn.ui.dialog.EnterAccountDialog
import com.garrilix.cddn.ui.dialog.NewTwoWithdrawSuccessDialog
import com.garrilix.common.app.AnalyticsEvents
import com.garrilix.common.bean.RandomTxResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.BindZfbEvent
import com.garrilix.common.utils.ToastUtils as ToastHelper
import com.garrilix.common.reference.KWeakReference
import com.garrilix.walk.home.model.HomeRandomTxViewModel
import com.garrilix.walk.utils.RewardAdHelper
import com.common.withdraw.util.YiDunAuthUtil
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.ralrolio.common_business.ninelottery.dialog.HomeRandomTxDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdRequestBuilder
import unnamed.BindCallback
import unnamed.BindZfbHelper
import unnamed.LogUtil
import unnamed.RewardAdCallback
import unnamed.RouteNavigator as NavigationUtils
import unnamed.SingletonHolder

/**
 * Implements BindCallback so that BindZfbHelper, which receives this instance in initSession, can
 * report the outcome of an Alipay binding back into the flow.
 */
class HomeRandomTxHelper private constructor() : BindCallback {

    private val tag = HomeRandomTxHelper::class.java.simpleName

    /**
     * The host activity and fragment are held through KWeakReference delegates; most handlers
     * check that the activity is not destroyed before acting.
     */
    private val activityRef  = KWeakReference<FragmentActivity>()
    private val fragmentRef  = KWeakReference<Fragment>()
    private var activity: FragmentActivity? by activityRef
    private var fragment: Fragment? by fragmentRef

    /**
     * Kept so that a successful second request can dismiss the offer dialog.
     */
    private var randomTxDialog: BasePopupView? = null
    private var lifecycleOwner: LifecycleOwner? by KWeakReference()
    private var adPresenter: BestInterFullRewardAdPresenter? = null
    private var captchaListener: CaptchaListener?    = null
    /**
     * True only while initSession rebinds observers, so any value the ViewModel's LiveData replays
     * to a newly attached observer is ignored by the four result handlers instead of restarting
     * the flow.
     */
    private var isProcessing       = false

    private var verifyHelper: BindZfbHelper? = null
    private var resultCallback : ((Int) -> Unit)? = null

    private var activityPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var fragmentPermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * Selects the phase of the withdrawal: false until the first request returns a non-null bean;
     * after that, requests carry "2" instead of "1" and a non-null result ends the flow in the
     * success dialog.
     */
    private var hasReceivedResult    = false
    private var bindDialog           : BasePopupView? = null
    private var reminderChosen       = false
    private var taskBean             : MainHeaderTaskBean? = null

    /**
     * Instances come from the SingletonHolder companion; the ViewModel below is constructed lazily
     * once and shared by every call, not obtained from any lifecycle owner.
     */
    companion object : SingletonHolder<HomeRandomTxHelper>({ HomeRandomTxHelper() }) {
        private val vmLazy = lazy { HomeRandomTxViewModel() }
        private fun getViewModel() = vmLazy.value
    }

    /**
     * Returns without doing anything when activity or taskBean is null. Dialog type 1 leads to the
     * account-entry dialog and then to the rewarded ad at place 1082, whose completion comes back
     * through onContinueEvent; any other type reports 1.
     */
    fun showRandomTxDialog(
        activity : FragmentActivity?,
        fragment : androidx.fragment.app.Fragment?,
        taskBean : MainHeaderTaskBean?,
        resultCallback : ((Int) -> Unit)?
    ) {
        if (activity == null) return
        if (taskBean == null) return
        isProcessing = true
        // A new activity rebuilds the verify helper and one-tap auth; a new fragment, or a new view
        // of the same fragment, on the same activity only rebinds observers. If both match the
        // stored ones, the previous resultCallback is kept and the one passed here is dropped.
        if (activity != this.activity) {
            this.activity       = activity
            this.fragment = fragment
            this.resultCallback = resultCallback
            initSession(true)
        } else if (fragment != this.fragment || (fragment != null && fragment.viewLifecycleOwner != lifecycleOwner)) {
            this.fragment = fragment
            this.resultCallback = resultCallback
            initSession(false)
        }
        // Cleared before the new taskBean is stored, so that results arriving from now on are
        // handled.
        isProcessing           = false
        this.taskBean          = taskBean
        // Each new dialog starts at the first phase, even if an earlier flow stopped midway.
        hasReceivedResult      = false
        randomTxDialog = HomeRandomTxDialog.show(activity, taskBean.getMoney()) { type ->
            if (type == 1) {
                EnterAccountDialog.show(this.activity!!, "${this.taskBean?.getMoney()}") {
                    showRewardAd(1082)
                }
            } else {
                this.resultCallback?.invoke(1)
            }
        }
    }

    /**
     * initYiDun is true only when the activity changed, because the bind helper captures the
     * activity and one-tap login is set up for it. The isRegistered check keeps EventBus from
     * throwing on a second register call.
     */
    private fun initSession(initYiDun: Boolean) {
        if (initYiDun == true) {
            verifyHelper = BindZfbHelper(this.activity, this)
            initYiDunAuth()
        }
        observeViewModel()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Observers on the previous owner are removed first; otherwise the shared LiveData would call
     * the handlers once per owner still alive and repeat each step.
     */
    private fun observeViewModel() {
        lifecycleOwner?.let { old ->
            getViewModel().apply {
                randomTxResult.removeObservers(old)
                phoneAuthSuccess.removeObservers(old)
                yiDunVerifyResult.removeObservers(old)
                yiDunVerifyError.removeObservers(old)
            }
        }
        // Observe with the fragment's view lifecycle when a fragment is attached, else with the activity
        val newOwner = if (fragment == null) this.activity else this.fragment?.viewLifecycleOwner
        lifecycleOwner = newOwner

        // With neither an activity nor a fragment view owner nothing is observed, and results of
        // later requests go unhandled.
        newOwner ?: return
        getViewModel().apply {
            randomTxResult.observe(newOwner)    { onRandomTxResult(it) }
            phoneAuthSuccess.observe(newOwner)  { onPhoneVerifyChanged(it) }
            yiDunVerifyResult.observe(newOwner) { onYiDunVerifyResult(it) }
            yiDunVerifyError.observe(newOwner)  { onYiDunVerifyError(it) }
        }
    }

    /**
     * Trace: when the first request returns a bean, hasReceivedResult becomes true and
     * checkBindAndVerify(true) opens a captcha or sends the second request; a null first result
     * reports 1. A non-null second result dismisses the offer, reports 2 and shows the success
     * dialog; a null one reports 1 and toasts the ViewModel's randomTxError when it is non-empty.
     */
    private fun onRandomTxResult(bean: RandomTxResultBean?) {
        if (isProcessing) return
        if (this.activity?.isDestroyed == true) return
        if (!hasReceivedResult) {
            hasReceivedResult = bean != null
            if (bean != null) {
                checkBindAndVerify(true)
            } else {
                this.resultCallback?.invoke(1)
            }
        } else {
            if (bean != null) {
                this.randomTxDialog?.dismiss()
                this.resultCallback?.invoke(2)
                showWithdrawSuccess(bean)
            } else {
                this.resultCallback?.invoke(1)
                val error = getViewModel().randomTxError
                if (!TextUtils.isEmpty(error)) {
                    ToastHelper.showToast(error!!)
                }
            }
        }
    }

    // Alipay binding and phone verification come before the withdrawal request
    private fun checkBindAndVerify(isFirst: Boolean = false) {
        // The gates run in a fixed order on the stored bean: Alipay binding, then phone
        // verification, then the request. Each gate leads back here once the matching handler
        // clears its flag.
        val tb = this.taskBean ?: return
        if (!tb.isBind_zfb()) {
            val activity = this.activity ?: return
            // Declining the bind dialog reports 1; accepting starts binding, whose outcome arrives
            // in onBindSuccess or onBindFail.
            bindDialog = BindPayTypeDialog.show(activity) { isBind ->
                bindDialog?.dismiss()
                if (isBind) {
                    verifyHelper?.bindZfb(BindZfbEvent.BindZfbScene.RANDOM_WITHDRAW)
                } else {
                    this.resultCallback?.invoke(1)
                }
            }
            return
        }

        // Nothing is requested at this point; the flow resumes after onPhoneVerifyChanged or
        // onUserVerityEvent clears is_verify_phone.
        if (this.taskBean?.is_verify_phone() == true) {
            requestPermissionIfAlive()
            return
        }
        submitWithdraw(isFirst)
    }

    private fun submitWithdraw(isFirst: Boolean = false) {
        // The captcha is checked only when isFirst is true, which checkBindAndVerify receives only
        // from the first result, so the captcha sits between the two requests. After it passes,
        // onYiDunVerifyResult clears the flag and re-enters with false.
        if (isFirst == true && this.taskBean?.is_verify_captcha() == true) {
            startCaptchaVerify()
            return
        }
        // Missing values fall back to "0.0" for money and an empty type. The last argument is "1"
        // before any result and "2" after: for example, the post-ad request sends "1" and the
        // post-captcha request sends "2".
        val money = this.taskBean?.getMoney() ?: "0.0"
        getViewModel().requestRandomTx(
            this.taskBean?.getType() ?: "", money,
            "${this.taskBean?.getWithdraw_id()}", "2",
            if (!hasReceivedResult)  "1" else "2"
        )
    }

    /**
     * A true value comes from requestYiDunPhoneAuth after one-pass login; false runs
     * initQuickLogin again and leaves the flow waiting.
     */
    private fun onPhoneVerifyChanged(verified: Boolean) {
        if (isProcessing) return
        if (this.activity?.isDestroyed == true) return
        if (verified) {
            this.taskBean?.setIs_verify_phone(false)
            ToastHelper.showToast("手机号认证成功")
            checkBindAndVerify(false)
        } else {
            YiDunAuthUtil.getInstance.initQuickLogin(this.activity!!) {}
        }
    }

    /**
     * A null result is ignored; otherwise the captcha gate counts as passed, and
     * checkBindAndVerify(false) reaches submitWithdraw, which now sends the second request.
     */
    private fun onYiDunVerifyResult(result: YiDunVerifyBean.Result?) {
        if (isProcessing) return
        if (this.activity?.isDestroyed == true) return
        result ?: return
        this.taskBean?.setIs_verify_captcha(false)
        checkBindAndVerify(false)
    }

    /**
     * Errors are not reported to resultCallback. When captcha_verify_out is true, the shared
     * Captcha instance is destroyed, with any exception from destroy printed and swallowed; a
     * non-empty text is shown as a toast.
     */
    private fun onYiDunVerifyError(result: YiDunVerifyErrorBean.Result?) {
        if (isProcessing) return
        if (this.activity?.isDestroyed == true) return
        if (result != null) {
            if (result.getCaptcha_verify_out() == true) {
                try { Captcha.getInstance().destroy() } catch (e: Exception) { e.printStackTrace() }
            }
            if (!TextUtils.isEmpty(result.getCaptcha_verify_out_text())) {
                ToastHelper.showToast(result.getCaptcha_verify_out_text().toString())
            }
        }
    }

    /**
     * Only a destroyed activity stops here; a null activity passes and is stopped by
     * requestPhonePermission's own check.
     */
    private fun requestPermissionIfAlive() {
        val activity = this.activity
        if (activity?.isDestroyed == true) return
        requestPhonePermission()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initYiDunAuth() {
        YiDunAuthUtil.getInstance.initQuickLogin(this.activity!!) {}
    }

    /**
     * Marks the captcha as open in the shared config and builds the listener once, reusing it on
     * later runs. Validation starts only when the bean has a non-empty captcha id.
     */
    private fun startCaptchaVerify() {
        AnalyticsEvents.config.setCaptchaOpen(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onError(code: Int, msg: String) {
                    LogUtil.log(tag, "YiDunVerify code = $code msg = $msg")
                }

                override fun onClose(closeType: Captcha.CloseType) {
                    // Every close other than a verified one reports 1, including a user close and
                    // a loading close.
                    if (closeType != Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        this@HomeRandomTxHelper.resultCallback?.invoke(1)
                    }
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE    -> LogUtil.log(tag, "YiDunVerify onClose 用户关闭验证码 ")
                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> LogUtil.log(tag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        Captcha.CloseType.TIP_CLOSE     -> LogUtil.log(tag, "YiDunVerify onClose loading关闭")
                        else -> {}
                    }
                }

                override fun onReady() {
                    LogUtil.log(tag, "YiDunVerify onReady")
                }

                // A non-empty validate token is sent with the bean's captcha id to
                // requestYiDunVerify, whose answer reaches onYiDunVerifyResult or
                // onYiDunVerifyError; an empty token is reported as a verify error.
                override fun onValidate(result: String, validate: String, msg: String) {
                    LogUtil.log(tag, "YiDunVerify result = $result validate = $validate msg = $msg")
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtil.log(tag, "YiDunVerify 验证成功 ")
                        taskBean?.let {
                            getViewModel().requestYiDunVerify(validate, it.getCaptcha_id() ?: "")
                        }
                    } else {
                        LogUtil.log(tag, "YiDunVerify 验证失败 ")
                        getViewModel().reportYiDunVerifyError()
                    }
                }
            }
        }
        taskBean?.also {
            if (!TextUtils.isEmpty(it.getCaptcha_id())){
                val captchaId = it.getCaptcha_id()
                // The plain captcha mode is used only when verify_mode equals the text of
                // ModeType.MODE_CAPTCHA; any other value, null included, selects the no-sense
                // mode. The timeout is 10000 ms.
                val isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == taskBean?.getVerify_mode()
                LogUtil.log(tag, "YiDunVerify captchaId = $captchaId isModeCaptcha = ${isModeCaptcha}")
                val configuration: CaptchaConfiguration = CaptchaConfiguration.Builder()
                    .captchaId(captchaId)
                    .size("small")
                    .mode(if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                    .listener(captchaListener)
                    .timeout(10000)
                    .debug(AnalyticsEvents.config.isDebug)
                    .build(this.activity)
                Captcha.getInstance().init(configuration).validate()
            }
        }
    }

    /**
     * Picks READ_PHONE_NUMBERS on API 30 (R) and above and READ_PHONE_STATE below. If the
     * permission is already granted, one-pass login runs at once; otherwise the launcher for the
     * same host kind is launched, so registerPermissionLaunchers must have been called with a
     * matching fragment or null.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun requestPhonePermission() {
        val perms = ArrayList<String>()
        this.activity ?: return
        val phonePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            Manifest.permission.READ_PHONE_NUMBERS
        else
            Manifest.permission.READ_PHONE_STATE

        // If the permission check throws, the list stays empty and one-pass login runs as if the
        // permission were granted.
        try {
            if (ContextCompat.checkSelfPermission(this.activity!!, phonePermission) != PackageManager.PERMISSION_GRANTED) {
                perms.add(phonePermission)
            }
        } catch (e: Exception) { e.printStackTrace() }

        // A token and access code that are both non-empty go to onVerifyPassed; otherwise
        // onVerifyRedirect sends the user to the SMS auth page.
        if (perms.isEmpty()) {
            YiDunAuthUtil.getInstance.onePassLogin { token, accessCode ->
                if (token.isNotEmpty() && accessCode.isNotEmpty()) {
                    onVerifyPassed(token, accessCode)
                } else {
                    onVerifyRedirect(token, accessCode)
                }
            }
        } else {
            if (this.fragment == null)
                activityPermissionLauncher?.launch(perms.toTypedArray())
            else
                fragmentPermissionLauncher?.launch(perms.toTypedArray())
        }
    }

    /**
     * The Gson round trip copies the fields whose JSON names match from RandomTxResultBean to
     * WithdrawResult; if the conversion throws, an empty WithdrawResult is shown instead.
     */
    private fun showWithdrawSuccess(bean: RandomTxResultBean) {
        val result = try { Gson().fromJson(Gson().toJson(bean), WithdrawResult::class.java) }
        catch (e: Exception) { e.printStackTrace(); WithdrawResult() }
        result.withdrawType = 1
        result.btnType = 4
        // Declining the reminder reports 1; choosing it records the choice and starts a rewarded
        // ad through RewardAdHelper with the current fragment.
        NewTwoWithdrawSuccessDialog.show(this.activity!!, result) { remind ->
            if (!remind) {
                this.resultCallback?.invoke(1)
            } else {
                reminderChosen = remind
                RewardAdHelper().request(39321, this.activity!!, this.fragment, true)
            }
        }
    }

    /**
     * The presenter is created on first use from the activity current at that moment and is reused
     * afterwards. onContinueEvent resumes the flow on type 5000 and code 1082, the same numbers
     * passed here as the builder's second argument and as the place.
     */
    private fun showRewardAd(place: Int) {
        if (adPresenter == null) {
            adPresenter = BestInterFullRewardAdPresenter.instance(this.activity!!)
        }
        AnalyticsEvents.config.pageMode = 0
        val builder = AdRequestBuilder(this.activity!!, 5000)
        builder.setPosition(place, "", "")
        builder.setListener(null)
        adPresenter?.showAd(this.activity!!, builder.build(), RewardAdCallback(builder))
    }

    /**
     * Marks the bean as bound and re-runs the gates, which move on to phone verification or to the
     * request.
     */
    override fun onBindSuccess() {
        if (this.activity?.isDestroyed == true) return
        ToastHelper.showToast("绑定支付宝成功")
        this.taskBean?.setBind_zfb(true)
        checkBindAndVerify()
    }

    /**
     * The bind flag stays false, and a failure alone reports nothing to resultCallback.
     */
    override fun onBindFail(msg: String?) {
        if (this.activity?.isDestroyed == true) return
        // The bind prompt comes back, so the user may try again or decline and end the flow.
        bindDialog?.show()
        ToastHelper.showToast("绑定支付宝失败")
    }

    /**
     * The token and access code are not used; the SMS auth page is opened with position
     * "HomeRandomTxHelper", the value that onUserVerityEvent later matches.
     */
    fun onVerifyRedirect(token: String?, accessCode: String?) {
        if (this.activity?.isDestroyed == true) return
        openMessageAuthPage()
    }

    /**
     * Null values are sent as empty strings; the outcome arrives through phoneAuthSuccess in
     * onPhoneVerifyChanged.
     */
    fun onVerifyPassed(token: String?, accessCode: String?) {
        if (this.activity?.isDestroyed == true) return
        getViewModel().requestYiDunPhoneAuth(token ?: "", accessCode ?: "")
    }

    private fun openMessageAuthPage() {
        val bundle = Bundle().apply { putString("position", "HomeRandomTxHelper") }
        NavigationUtils.navigate("/b_walk_feed/MessageAuthActivity", bundle)
    }

    /**
     * Events are delivered on the main thread only while initSession's registration is active.
     * They are dropped when there is no activity or when it is finishing or destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        val activity = this.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        event ?: return
        // Continue once the reward ad started from the random withdrawal dialog finishes
        if (event.getType() == 5000 && event.getCode() == 1082) {
            checkBindAndVerify(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (this.activity?.isDestroyed == true) return
        event ?: return
        // Only events carrying the position set by openMessageAuthPage match; such an event clears
        // the phone gate and re-runs the gates.
        if (event.getPosition() == "HomeRandomTxHelper") {
            this.taskBean?.setIs_verify_phone(false)
            checkBindAndVerify(false)
        }
    }

    /**
     * Registers one launcher for the given host: the activity's when fragment is null, otherwise
     * the fragment's. Activity Result launchers must be registered before the host reaches
     * STARTED, so this call belongs in the host's creation path.
     */
    @SuppressLint("CheckResult")
    fun registerPermissionLaunchers(activity: FragmentActivity, fragment: androidx.fragment.app.Fragment?) {
        if (fragment == null) {
            activityPermissionLauncher = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { perms ->
                onActivityPermissionResult(perms)
            }
        } else {
            fragmentPermissionLauncher = fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { perms ->
                onFragmentPermissionResult(perms)
            }
        }
    }

    /**
     * The map of grants is not read. One-pass login runs after either answer, and an empty token
     * or access code sends the user to the SMS auth page.
     */
    private fun onActivityPermissionResult(permissions: Map<String, Boolean>) {
        YiDunAuthUtil.getInstance.onePassLogin { token, accessCode ->
            if (token.isNotEmpty() && accessCode.isNotEmpty()) {
                onVerifyPassed(token, accessCode)
            } else {
                onVerifyRedirect(token, accessCode)
            }
        }
    }

    /**
     * Handles the result the same way as onActivityPermissionResult, for the launcher registered
     * on a fragment.
     */
    private fun onFragmentPermissionResult(permissions: Map<String, Boolean>) {
        YiDunAuthUtil.getInstance.onePassLogin { token, accessCode ->
            if (token.isNotEmpty() && accessCode.isNotEmpty()) {
                onVerifyPassed(token, accessCode)
            } else {
                onVerifyRedirect(token, accessCode)
            }
        }
    }

    /**
     * The registration removed here is made in initSession; the isRegistered check makes repeated
     * calls harmless.
     */
    fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
