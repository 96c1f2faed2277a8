/*
 * Shows a full-screen popup with a cash amount, a pulsing open button, a close button and a bottom
 * ad container. Tapping open passes 1 to the callback and tapping close passes 0; both then
 * dismiss the popup. A shared-preferences flag keeps a Lottie finger guide showing only until the
 * open button has been tapped once. The companion show builds the popup with the screen size and
 * shows it. The global ad-hidden flag, which decides whether loadBottomAd fills its container, is
 * set to false at the end of onCreate and to true again on dismiss.
 */
package com.ralrolio.common_business.ninelottery.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.ralrolio.common_business.R
import com.garrilix.ad.msdk.presenter.ContainerAdPresenter
import com.garrilix.common.app.AnalyticsEvents
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ClickCheck
import unnamed.Function1
import unnamed.SpUtil

/**
 * 首页随机提现弹窗
 */
@SuppressLint("ViewConstructor")
class HomeRandomTxDialog(
    private val activity: Activity,
    private val money: String,
    private val callback: Function1<in Int, Unit>
) : FullScreenPopupView(activity) {

    /**
     * Preference key for the first-time guide. It reads as true when unset and is written false
     * when the open button is tapped, so after that the guide animation is no longer shown.
     */
    private val SPKEY = "random_dialog_guide_view_key"
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_home_random_tx
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    override fun onDismiss() {
        super.onDismiss()
        AnalyticsEvents.setAdHidden(true)
    }

    fun loadBottomAd(
        mBInfoFrameLayout: FrameLayout?,
        place: String?
    ) {
        // While the shared ad-hidden flag is set, the container is collapsed and no presenter is
        // created.
        if (AnalyticsEvents.isAdHidden()) {
            mBInfoFrameLayout?.gone()
            return
        }

        val presenter = ContainerAdPresenter(activity)
        presenter.setAdInfo(1, place)
        presenter.showAd(
            mBInfoFrameLayout,
            activity
        )
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.closeIv).setOnClickListener {
            closeClick(it)
        }
        //加载动画
        val imageNoteView = findViewById<View>(R.id.openIv)
        val nowAnim = AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim)
        // -1 is Animation.INFINITE, so the pulse on the open button repeats without end.
        nowAnim.repeatCount = -1
        imageNoteView.animation = nowAnim

        imageNoteView.setOnClickListener(object : View.OnClickListener {
            @ClickCheck
            override fun onClick(view: View?) {
                SpUtil.put(SPKEY, false)
                callback.invoke(1)
                dismiss()
            }
        })
        //动画
        if (SpUtil.getBoolean(SPKEY, true)) {
            val anim = findViewById<LottieAnimationView>(R.id.clickGetGoldShouZhiTv)
            anim.visible()
            // post puts playback on the view's message queue instead of starting it during
            // onCreate.
            anim.post {
                clickGetGoldAddAnimNote(anim)
            }
        }

        val mMoneyNumTv = findViewById<TextView>(R.id.redNumTv)
        mMoneyNumTv.text = money

        findViewById<FrameLayout>(R.id.adContainer)?.apply {
            loadBottomAd(this, "现金天天领弹窗底部广告")
        }
        // This runs after loadBottomAd, so the ad check above sees the flag as it was before this
        // popup was created.
        AnalyticsEvents.setAdHidden(false)
    }

    /**
     *  播放引导动画
     */
    private fun clickGetGoldAddAnimNote(anim: LottieAnimationView) {
        anim.apply {
            playAnimation()
        }
    }

    private fun closeClick(view: View) {
        callback.invoke(0)
        dismiss()
    }

    companion object {
        fun show(
            activity: Activity,
            money: String,
            callback: Function1<in Int, Unit>
        ): BasePopupView {
            val builder = DialogUtils.getPopupBuilder(activity)
            builder.ఔ(ScreenUtils.getScreenWidth(activity))
            builder.ᎋ(ScreenUtils.getScreenHeight(activity))
            val dialog = HomeRandomTxDialog(
                activity,
                money,
                callback
            )
            // The popup is attached to the configured builder before show is called on it.
            builder.asCustom(dialog)
            dialog.show()
            return dialog
        }
    }
}
