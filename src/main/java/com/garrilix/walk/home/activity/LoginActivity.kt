/*
 * Login screen offering Alipay login, WeChat login and a skip button, each of which ends by
 * opening HomeActivity. Login results come back through the LoginView and LoginCallback methods,
 * called by the presenter and the Alipay helper, and a WeChat auth code comes in over EventBus. A
 * success can arrive while the screen is paused. In that case loginPending or withdrawResultReady
 * records the jump and onResume performs it, while the resumed flag decides whether to jump at
 * once. For RTA-target users, an Alipay success first requests a withdraw result, and the view
 * model's LiveData then drives the jump.
 */
package com.garrilix.walk.home.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.ad.msdk.helper.ADHelper
import com.garrilix.common.app.AnalyticsEvents
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.TaskType
import com.garrilix.common.utils.ToastUtils as ToastHelper
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ActivityLoginBinding
import com.garrilix.walk.home.model.LoginViewModel
import com.garrilix.walk.home.presenter.LoginPresenter
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdParams
import unnamed.AlipayLoginHelper
import unnamed.AnalyticsTracker
import unnamed.AppConfig
import unnamed.DensityUtil as DensityUtils
import unnamed.LoginCallback
import unnamed.LoginView
import unnamed.SpUtil
import unnamed.StatusBarLayout
import unnamed.StatusBarUtils
import unnamed.setOnClickAction as click

@Route(path = "/b_walk_feed/LoginActivity")
class LoginActivity : BaseDbActivity<LoginViewModel, ActivityLoginBinding>(), LoginView, LoginCallback {

    /**
     * Created in initView. Until then, WeChat clicks do nothing and onBindWXEvent drops every
     * event.
     */
    private var presenter: LoginPresenter? = null

    /**
     * True when a login succeeded while the screen was not resumed, so onResume must do the jump.
     * Each login click and each failure clears it.
     */
    private var loginPending = false
    /**
     * True from onResume until onPause or onStop. Success handlers read it to choose between
     * jumping now and deferring.
     */
    private var resumed = false
    private var txInProgress = false
    /**
     * Set when the withdraw result arrives while not resumed, so onResume consumes it.
     */
    private var withdrawResultReady = false
    private var alipayLoginHelper: AlipayLoginHelper? = null
    private var protocolAgreed = false
    /**
     * Captured once at construction; many other lines read AppConfig.config directly instead.
     */
    private val appConfig = AppConfig.config

    /**
     * Runs for every emission, including null. A null result skips the payout toast and tracking
     * but still leads home. Setting rta_is_tx makes isRtaTarget false from then on, so later
     * tracking uses the non-RTA labels.
     */
    override fun createObserver() {
        mViewModel.targetWithdrawResult.observe(this) { result ->
            if (isDestroyed) return@observe
            if (result != null) {
                setTxInProgress(false)
                AnalyticsTracker.get().track(AnalyticsEvents.loginPage, "loginpage-withdraw-success")
                AppConfig.config.setRta_is_tx(true)
                ToastHelper.showToast("支付宝成功打款${result.money ?: "0.00"}元", false)
            }
            // Set before the resumed check so that, if paused, onResume does the jump. If resumed,
            // the jump happens now and the flag is cleared.
            withdrawResultReady = true
            if (resumed) {
                jumpToHome()
                withdrawResultReady = false
            }
        }
    }

    private fun adjustStatusBar() {
        StatusBarLayout.setTopPadding(mDatabind.flStatusBar, StatusBarUtils.getStatusBarHeight(this))
    }

    private fun bindUserData() {
        val moneyNum = appConfig?.userData?.new_money_text ?: "0.00"
        // Both a missing value and the literal "0" show as "0.00". For example, "12.5" shows as
        // "12.5元".
        val money = if (TextUtils.equals(moneyNum, "0")) "0.00" else moneyNum
        val spannable = SpannableString("${money}元")
        val end = spannable.length
        // The range end-1..end covers only the trailing "元", which is drawn at 20dp because the
        // second argument makes the size density-independent.
        spannable.setSpan(AbsoluteSizeSpan(20, true), end - 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mDatabind.tvMoney.text = spannable

        mDatabind.tvRedDesc.setText(appConfig?.userData?.nuser_red_desc_text)
        mDatabind.tvRedJb.setText(appConfig?.userData?.nuser_red_jb)

        mDatabind.tvBtnJump.visibility = if (appConfig.isJump_zfb_login) View.VISIBLE else View.GONE

        val animation = AnimationUtils.loadAnimation(
            this,
            if (isRtaTarget()) R.anim.anim_login_badge_one_yuan else R.anim.anim_login_badge
        )

        // The RTA label is only measured here, using the button's paint. The margin below is half
        // that width plus 30dp, for example 200px + 90px at 3x density gives 190px; non-RTA users
        // get a fixed 50dp.
        val textWidth = if (isRtaTarget()) {
            mDatabind.tvLoginBtn.paint.measureText("登录即得${AppConfig.config.rta_money}元现金打款")
        } else {
            0f
        }

        mDatabind.tvLoginBtn.apply {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMarginEnd(if (isRtaTarget()) {
                (textWidth / 2 + DensityUtils.dp(30)).toInt()
            } else {
                DensityUtils.dp(50)
            });
            setLayoutParams(layoutParams)
            text = appConfig.userData.login_btn_jb
            setAnimation(animation)
        }

        // 需要勾选协议时显示协议区域
        mDatabind.llProtocol.visibility = if (AnalyticsEvents.loginPage.isProtocolRequired()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        setupAgreementText()
    }

    /**
     * The span offsets are hard-coded: characters 7 to 13, and the last 6 characters of
     * login_agree_protocol. Changing that string's wording or translation requires changing these
     * offsets. Type 1 opens the user agreement and type 2 the privacy policy.
     */
    private fun setupAgreementText() {
        val text = getString(R.string.login_agree_protocol)
        val spannable = SpannableString(text)
        val length = spannable.length
        // 第一个协议：用户协议
        applyAgreementSpan(spannable, 1, 7, 13)
        // 第二个协议：隐私政策
        applyAgreementSpan(spannable, 2, length - 6, length)
        mDatabind.tvProtocol.apply {
            // Without LinkMovementMethod the ClickableSpans never receive taps. The transparent
            // highlight hides the pressed-link background.
            movementMethod = android.text.method.LinkMovementMethod.getInstance()
            setText(spannable)
            highlightColor = android.graphics.Color.TRANSPARENT
        }
    }

    private fun applyAgreementSpan(spannable: SpannableString, type: Int, start: Int, end: Int) {
        spannable.setSpan(ForegroundColorSpan(getColor(R.color.colorSecondaryAccent)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openProtocolFromSpan(type)
            }

            // Replaces the default link styling, so the span keeps the accent color and has no
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(R.color.colorSecondaryAccent)
                ds.isUnderlineText = false
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun initClickEvents() {
        // The click is tracked before the protocol check, so a tap blocked by an unchecked box is
        // still counted.
        mDatabind.dctvAlipayLogin.click {
            loginPending = false
            AnalyticsEvents.loginPage.setInLoginFlow(true)
            if (!isRtaTarget()) {
                AnalyticsTracker.get().track(AnalyticsEvents.loginPage, "4_zfbdl_button")
            } else {
                AnalyticsTracker.get().track(AnalyticsEvents.loginPage, "10_cdyb_mdsj")
            }
            if (AnalyticsEvents.loginPage.isProtocolRequired() && !protocolAgreed) {
                ToastHelper.showToast("请先勾选同意协议")
                return@click
            }
            alipayLoginHelper?.login()
        }

        mDatabind.sclWechatLogin.click {
            loginPending = false
            AnalyticsEvents.loginPage.setInLoginFlow(true)
            if (!isRtaTarget()) {
                AnalyticsTracker.get().track(AnalyticsEvents.loginPage, "3_wxdl_button")
            } else {
                AnalyticsTracker.get().track(AnalyticsEvents.loginPage, "9_cdyb_mdsj")
            }
            if (AnalyticsEvents.loginPage.isProtocolRequired() && !protocolAgreed) {
                ToastHelper.showToast("请先勾选同意协议")
                return@click
            }
            // The position tag sent here must match the one onBindWXEvent compares against, or the
            // returned code is ignored.
            presenter?.requestWxLogin(TaskType.WECHAT.toString())
        }

        mDatabind.tvBtnJump.click {
            if (!isRtaTarget()) {
                AnalyticsTracker.get().track(AnalyticsEvents.loginPage, "2_djtg_button")
            } else {
                AnalyticsTracker.get().track(AnalyticsEvents.loginPage, "8_cdyb_mdsj")
            }
            jumpToHome()
        }

        mDatabind.cbAgree.setOnCheckedChangeListener { _, isChecked ->
            protocolAgreed = isChecked
        }
    }

    /**
     * Empty configured URLs fall back to fixed legal pages. The title and "Task" extras are read
     * by WebViewActivity.
     */
    private fun openProtocolFromSpan(type: Int) {
        if (isDestroyed) return
        val config = AppConfig.config
        val url = if (type == 1) {
            if (TextUtils.isEmpty(config.protocol_url)) "https://legal.example/xieyi/sdyonghu/index.html?id=466" else config.protocol_url
        } else {
            if (TextUtils.isEmpty(config.conceal_url)) "https://legal.example/xieyi/yinsi/index.html?id=466" else config.conceal_url
        }
        val title = if (type == 1) "用户协议" else "隐私政策"
        val bundle = bundleOf(
            Pair("Url", url),
            Pair("Title", title),
            Pair("Task", "Login"),
            Pair("isShowClose", false)
        )
        startActivity(Intent(this, WebViewActivity::class.java).putExtras(bundle))
    }

    override fun initView(savedInstanceState: Bundle?) {
        withdrawResultReady = false
        loginPending = false
        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        ADHelper.loadAd(
            this, mDatabind.adContainer,
            AdParams(
                adLoadPage = "登录页底部"
            )
        )
        adjustStatusBar()
        initClickEvents()
        bindUserData()
        // Presenter and helper are built after the click listeners are set. The listeners call
        // them through ?. so a very early tap does nothing.
        presenter = LoginPresenter(this, this)
        alipayLoginHelper = AlipayLoginHelper(this, this)
    }

    override fun layoutId() = R.layout.activity_login


    /**
     * Delivered on the main thread. Only a non-empty code tagged with the WeChat position starts
     * the code login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        if (isDestroyed || presenter == null || event == null) {
            return
        }
        if (!TextUtils.isEmpty(event.code) && TextUtils.equals(event.position, "" + TaskType.WECHAT)) {
            presenter?.loginWithWxCode(event.code)
        }
    }

    override fun onDestroy() {
        // Leaves the login-flow state before unregistering, so no further WeChat events reach a
        // dying screen.
        AnalyticsEvents.loginPage.setInLoginFlow(false)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            // Back and home are consumed and act as "skip", so the user can never return past this
            // screen without reaching HomeActivity.
            KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_BACK -> {
                jumpToHome(false)
                return true
            }

            else -> return super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true

        // loginPending is checked first, so at most one deferred jump runs. The code below still
        // runs after jumpToHome, because finish does not stop execution.
        if (loginPending) {
            loginPending = false
            jumpToHome()
        } else if (withdrawResultReady) {
            withdrawResultReady = false
            jumpToHome()
        }
        SpUtil.put("KEY_IS_JUMP_LOGIN_PAGE", true)
        AnalyticsEvents.loginPage.setInLoginFlow(true)

        if (!isRtaTarget()) {
            AnalyticsTracker.get().track(AnalyticsEvents.loginPage, "1_xrhbdl_page")
        } else {
            AnalyticsTracker.get().track(AnalyticsEvents.loginPage, "7_cdyb_mdsj")
        }

        // 微信登录入口隐藏时，3秒后再显示
        val isShowWechatBtn = mDatabind.gpWechatLogin.visibility != View.GONE
        if (!isShowWechatBtn) {
            mDatabind.root.postDelayed({
                mDatabind.gpWechatLogin.visible()
            }, 3000)

        }
    }

    override fun onStop() {
        super.onStop()
        resumed = false
    }

    override fun onWechatLoginSuccess(data: WechatBean?) {
        if (isDestroyed) return

        ToastHelper.showToast("登录成功")
        if (!isRtaTarget()) {
            AnalyticsTracker.get().track(AnalyticsEvents.loginPage, "5_wxdlcg_button")
        } else {
            AnalyticsTracker.get().track(AnalyticsEvents.loginPage, "11_cdyb_mdsj")
        }
        // Same defer-or-jump pattern as the withdraw observer.
        loginPending = true
        if (resumed) {
            jumpToHome()
            loginPending = false
        }
    }

    /**
     * A failure still leaves for HomeActivity after the toast.
     */
    override fun onWechatLoginFailed(msg: String) {
        if (isDestroyed) return
        loginPending = false
        AnalyticsEvents.loginPage.setInLoginFlow(false)
        ToastHelper.showToast("登录失败")
        jumpToHome()
    }

    private fun jumpToHome(retryWithdraw: Boolean? = true) {
        // No transition animation, and finish removes this screen from the back stack.
        startActivity(Intent(this, HomeActivity::class.java))
        overridePendingTransition(0, 0)
        finish()
    }

    override fun onAlipayLoginFailed(msg: String) {
        if (isDestroyed) return
        loginPending = false
        AnalyticsEvents.loginPage.setInLoginFlow(false)
        ToastHelper.showToast("登录失败")
        jumpToHome()
    }

    /**
     * All three flags must hold. Once the withdraw observer sets rta_is_tx, this turns false.
     */
    private fun isRtaTarget() =
        AppConfig.config.isIs_rta_target && !AppConfig.config.isRta_is_tx && AppConfig.config.isZfb_rta_switch

    private fun setTxInProgress(inProgress: Boolean) {
        // Writes only on an actual change.
        if (inProgress == txInProgress) return
        txInProgress = inProgress
    }

    override fun onAlipayLoginSuccess() {
        if (isDestroyed) return

        // Cleared before branching, so it is cleared whichever path follows.
        AppConfig.config.setIs_show_zfb_sign_in(false)

        ToastHelper.showToast("登录成功")
        if (isRtaTarget()) {
            // RTA users do not jump here: the cleared flag is set again by the withdraw observer,
            // which then jumps or defers.
            withdrawResultReady = false
            mViewModel.requestTargetWithdrawResult()
        } else {
            loginPending = true
            if (resumed) {
                jumpToHome()
                loginPending = false
            }
        }

        // Re-evaluated after the withdraw request, so the label depends on the flags at this
        // moment.
        if (!isRtaTarget()) {
            AnalyticsTracker.get().track(AnalyticsEvents.loginPage, "6_zfbdlcg_button")
        } else {
            AnalyticsTracker.get().track(AnalyticsEvents.loginPage, "12_cdyb_mdsj")
        }
    }
}
