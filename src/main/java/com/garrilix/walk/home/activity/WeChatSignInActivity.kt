/*
 * Shows a WeChat sign-in screen with a pulsing sign-in button and the user's balance. When
 * AnalyticsEvents.isProtocolRequired() is true it also shows an agreement checkbox, and links in
 * its text open the user agreement or privacy policy. Tapping the button asks WeChatLoginPresenter
 * to start a WeChat login tagged with TaskType.WECHAT_LOGIN. The returned code arrives as a
 * BindWXEvent over EventBus and is passed to presenter.bindWxCode; the outcome comes back through
 * onWxLoginSuccess or onWxLoginFail. EventBus registration and the endless animators start in
 * initViews and are undone in onDestroy, and the font scale is pinned to 1.0.
 */
package com.garrilix.walk.home.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import com.hjq.shape.layout.ShapeLinearLayout
import com.garrilix.ad.msdk.presenter.MsdkPresenter
import com.garrilix.common.app.AnalyticsEvents
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.TaskType
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsTracker
import unnamed.AppConfig
import unnamed.SpUtil
import unnamed.StatusBarLayout
import unnamed.StatusBarUtils
import unnamed.WeChatLoginPresenter
import unnamed.WeChatLoginView

class WeChatSignInActivity : AppCompatActivity(), WeChatLoginView, View.OnClickListener {

    private val llWechat: ShapeLinearLayout by lazy { findViewById(R.id.llWechat) }
    private val tvFinish: TextView by lazy { findViewById(R.id.tvFinish) }
    private val flTranslucent: FrameLayout by lazy { findViewById(R.id.flTranslucent) }
    private val cbAgreeProtocol: CheckBox by lazy { findViewById(R.id.cb_agree_protocol) }
    private val gpAgreeProtocol: Group by lazy { findViewById(R.id.gp_agree_protocol) }
    private val textView3: TextView by lazy { findViewById(R.id.textView3) }
    private val textView5: TextView by lazy { findViewById(R.id.textView5) }
    private val tvProtocolName: TextView by lazy { findViewById(R.id.tv_protocol_name) }

    /**
     * Created in initViews and null until then; onBindWXEvent ignores events while it is null.
     */
    private var presenter: WeChatLoginPresenter? = null
    /**
     * Mirrors the agreement checkbox and starts false, so when the agreement is required the
     * sign-in button is refused until the box is ticked.
     */
    private var isAgreed = false
    /**
     * Holds both scale animators so onDestroy can cancel them.
     */
    private val logoAnimators = ArrayList<ObjectAnimator>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wechat_sign_in)
        initViews()
        initListeners()
    }

    private fun initViews() {
        StatusBarUtils.setTransparent(this)
        StatusBarLayout.setTopPadding(flTranslucent, StatusBarUtils.getStatusBarHeight(this))
        // The skip link is shown only when the config allows leaving without WeChat login; tapping
        // it just finishes, whereas back goes to HomeActivity.
        tvFinish.visibility = if (AppConfig.config.isJump_wx_login) View.VISIBLE else View.GONE
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Falls back to "0.00" when the config, the user data or the money is null, and the next
        // line also maps an empty string to "0.00"; the value is parsed as HTML, so any markup in
        // it is rendered.
        val money = AppConfig.config?.userData?.money ?: "0.00"
        textView5.text = Html.fromHtml(if (!TextUtils.isEmpty(money)) money else "0.00", Html.FROM_HTML_MODE_LEGACY)
        // Exactly one of the two is visible: the checkbox group when the agreement is required,
        // otherwise textView3.
        gpAgreeProtocol.visibility = if (AnalyticsEvents.isProtocolRequired())  View.VISIBLE else View.GONE
        textView3.visibility = if (AnalyticsEvents.isProtocolRequired()) View.GONE else View.VISIBLE

        initProtocolText()
        llWechat.setOnClickListener(this)
        tvFinish.setOnClickListener(this)

        presenter = WeChatLoginPresenter(this, this)
        startLogoAnimation()
        MsdkPresenter.init(this)
    }

    /**
     * 设置协议部分的文本及点击事件
     */
    private fun initProtocolText() {
        val text = getString(R.string.login_agree_protocol)
        val spanText = SpannableString(text)
        val textLength = spanText.length
        // Spans are fixed character ranges of login_agree_protocol: 7 until 13 for the user
        // agreement (type 1) and the last six characters for the privacy policy (type 2), so a
        // 30-character string gets 24 until 30. The string must be at least 13 characters long or
        // setSpan throws, and any change to its wording means changing these offsets.
        setClickableSpan(spanText, 1, 7, 13)
        setClickableSpan(spanText, 2, textLength - 6, textLength)
        tvProtocolName.apply {
            // LinkMovementMethod is what lets the ClickableSpans receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            setText(spanText)
        }
    }

    private fun setClickableSpan(spanText: SpannableString, type: Int, start: Int, end: Int) {
        spanText.setSpan(
            ForegroundColorSpan(getColor(R.color.marketMainColor)),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanText.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openProtocol(type)
            }

            // Replaces the default link paint, which would underline and use the link colour, with
            // the main colour and no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(R.color.marketMainColor)
                ds.isUnderlineText = false
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun initListeners() {
        cbAgreeProtocol.setOnCheckedChangeListener { _, isChecked ->
            isAgreed = isChecked
        }
    }


    /**
     * 开始微信登录按钮的缩放动画
     */
    private fun startLogoAnimation() {
        // Each axis goes 1 → 1.2 → 1 over 1500 ms and repeats forever, so the button pulses until
        // the animators are cancelled.
        ObjectAnimator.ofFloat(llWechat, "scaleX", 1f, 1.2f, 1f).apply {
            duration = 1500
            repeatCount = ObjectAnimator.INFINITE
            start()
            logoAnimators.add(this)
        }
        ObjectAnimator.ofFloat(llWechat, "scaleY", 1f, 1.2f, 1f).apply {
            duration = 1500
            repeatCount = ObjectAnimator.INFINITE
            start()
            logoAnimators.add(this)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llWechat -> {
                // When the agreement is required but not ticked, only a toast is shown; no login
                // request or tracking event happens.
                if (AnalyticsEvents.isProtocolRequired() && !isAgreed) {
                    ToastUtils.showToast("请先勾选同意协议")
                    return
                }
                // This tag must match the position checked in onBindWXEvent, or the returned code
                // is ignored.
                presenter?.requestWxLogin("${TaskType.WECHAT_LOGIN}")
                AnalyticsTracker.getInstance().trackEvent(this, "registerpage_weixin_click")
            }
            R.id.tvFinish -> finish()
        }
    }

    override fun onWxLoginSuccess(wechatBean: WechatBean) {
        // The callback may arrive after the page is gone, in which case nothing is shown.
        if (this.isDestroyed) {
            return
        }
        ToastUtils.showToast("登录成功！")
        // Records the sign-in in preferences and marks the cached user as bound before closing;
        // success finishes without opening HomeActivity.
        SpUtil.put("IS_SPLASH_WECHAT_SIGN_IN", true)
        AppConfig.config?.userData?.setBind_wx(true)
        finish()
    }

    override fun onWxLoginFail(throwable: String) {
        if (this.isDestroyed) {
            return
        }
        ToastUtils.showToast("绑定失败，请稍后再试！")
    }

    /**
     * Back never simply closes the page; it always routes to HomeActivity.
     */
    override fun onBackPressed() {
        goToHome()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The endless logo animations would otherwise keep running, and keep this page's views.
        logoAnimators.forEach { it.cancel() }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Both keys are consumed and lead home; every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            goToHome()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun goToHome() {
        val homeIntent = Intent(this, HomeActivity::class.java)
        // The extras that opened this page are forwarded unchanged to HomeActivity.
        if (intent != null && intent.extras != null) {
            val bundle = intent.extras
            if (bundle != null) {
                homeIntent.putExtras(bundle)
            }
        }
        startActivity(homeIntent)
        finish()
        // Called after finish so that a fade replaces the default closing transition.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
    }

    override fun attachBaseContext(base: Context) {
        // Above API 24, the base context is replaced by one whose configuration has font scale
        // 1.0, so the system font size setting does not resize this page's text.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            val configuration: Configuration = base.resources.configuration
            val targetFontScale = 1.0f
            if (configuration != null && configuration.fontScale != targetFontScale) {
                configuration.fontScale = targetFontScale
            }
            val context = base.createConfigurationContext(configuration)
            super.attachBaseContext(context)
        } else {
            super.attachBaseContext(base)
        }
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        // At API 25 and below, the returned resources are instead patched in place on each call
        // whenever their font scale is not 1.0.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            val configuration: Configuration = resources.configuration
            val targetFontScale = 1.0f
            if (configuration != null && configuration.fontScale != targetFontScale) {
                configuration.fontScale = targetFontScale
                val metrics = resources.displayMetrics
                @Suppress("DEPRECATION")
                resources.updateConfiguration(configuration, metrics)
            }
        }
        return resources
    }

    /**
     * 打开用户协议「或隐私政策」
     * @param type 1-用户协议，其他-隐私政策
     */
    private fun openProtocol(type: Int) {
        if (this.isDestroyed) {
            return
        }
        val config = AppConfig.config
        val userProtocolUrl = "https://agreement.example/user/index.html?id=466"
        val userPrivacyUrl = "https://agreement.example/privacy/index.html?id=466"
        // Type 1 uses the configured protocol_url and any other type uses conceal_url; an empty
        // configured value falls back to the built-in address.
        val url = if (type == 1) {
            config.protocol_url.let {
                if (TextUtils.isEmpty(config.protocol_url)) userProtocolUrl else config.protocol_url
            }
        } else {
            config.conceal_url.let {
                if (TextUtils.isEmpty(config.conceal_url)) userPrivacyUrl else config.conceal_url
            }
        }
        val title = if (type == 1) "用户协议" else "隐私政策"
        // Extras handed to WebViewActivity: the chosen url and title, "Login" as the task, and
        // isShowClose set to false.
        val bundle = bundleOf(
            Pair("Url", url),
            Pair("Title", title),
            Pair("Task", "Login"),
            Pair("isShowClose", false)
        )
        startActivity(Intent(this, WebViewActivity::class.java).putExtras(bundle))
    }

    /**
     * 绑定微信成功通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        // Events that arrive after destroy, or before the presenter exists, are dropped.
        if (this.isDestroyed || presenter == null) return
        //绑定微信
        if (event != null && !TextUtils.isEmpty(event.code) && TextUtils.equals(event.position, "${TaskType.WECHAT_LOGIN}")) {
            presenter?.bindWxCode(event.code)
        }
    }
}
