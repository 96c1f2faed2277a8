/*
 * Shows a full-width result popup whose colours, icons and reward text depend on a withdraw type
 * stored in SpUtil, along with stored button text, bottom text and an avatar. onCreate reads those
 * values, binds the layout and styles it either for type 2 or for any other type. Taps on the
 * withdraw image and the bottom text report a type to callback. The close image and the root view
 * post the home-page event and dismiss. A banner ad loads into adLayout unless the user is VIP.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogRedEnvelopRainOpenedBinding
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.common.app.AnalyticsEvents
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import unnamed.ImageLoader
import unnamed.SpUtil
import unnamed.clickNoRepeat

@SuppressLint("ViewConstructor")
class RedEnvelopRainOpenedDialog(
    private val activity: Activity,
    private val callback: (Int) -> Unit
) : CenterPopupView(activity) {

    var binding: DialogRedEnvelopRainOpenedBinding? = null
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(AnalyticsEvents.instance)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_red_envelop_rain_opened

    /**
     * VIP users get the ad container hidden. For everyone else, the shared AdPresenter is given
     * the param's dialog flag, module type and did, and then a banner loads into adLayout, which
     * may be null.
     */
    fun loadBottomAd(adLayout: FrameLayout?, param: BottomADParam) {
        if (AnalyticsEvents.instance.isVip()) {
            adLayout?.gone()
        } else {
            val adPresenter = AdPresenter.getInstance(activity)
            adPresenter.setParams(param.isDialog, param.module_type, param.did)
            adPresenter.loadBanner(activity, adLayout)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        val openBtnTxt = SpUtil.getString("opened_btn_text", "")
        val openBottomTxt = SpUtil.getString("opened_bottom_text", "")
        val avatarUrl = SpUtil.getString("bind_avatar", "")
        // Decides whether the bottom text row is visible, and so whether its tap, which always
        // reports type 1, can be reached.
        val isFirstSign = SpUtil.getBoolean("is_first_sign", false)
        // Falls back to 2 when nothing is stored, so an unset value gets the 支付宝 styling.
        val withdrawType = SpUtil.getInt("red_sign_withdraw_type", 2)
        Log.e("appdev", "type:$withdrawType")
        // 弹窗内容视图
        binding = DataBindingUtil.bind(contentView)
        binding?.run {
            weChatTv.isVisible = isFirstSign
            // Every withdrawType == 2 check below picks the 支付宝 resources, and any other value,
            // not only 1, gets the 微信 ones.
            bgIv.setImageResource(if (withdrawType == 2) R.mipmap.red_opened_bg else R.mipmap.red_opened_wx_bg)
            titleTv.setTextColor(context.resources.getColor(if (withdrawType == 2) R.color.color_1677FB else R.color.color_38C622))
            rewardTv.text = "获得" + (if (withdrawType == 2) "支付宝" else "微信") + "打款到账资格"
            rewardTv.setTextColor(context.resources.getColor(if (withdrawType == 2) R.color.color_1677FB else R.color.color_38C622))
            rewardTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (withdrawType == 2) R.mipmap.red_zfb_small else R.mipmap.icon_wx,
                0,
                0,
                0
            )
            btnTv.text = openBtnTxt
            btnTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (withdrawType == 2) R.mipmap.zfb_small_alpha else R.mipmap.wx_small_alpha,
                0,
                0,
                0
            )
            weChatTv.text = openBottomTxt
            ImageLoader.loadImage(context, avatarUrl, avatarIv)
            closeIv.clickNoRepeat(onClick = {
                EventBus.getDefault()
                    .post(HomeViewPageEvent(HomeViewPageEvent.HOME_MAIN_PAGE))
                dismiss()
            })
            // Passes the stored type on unchanged, while the bottom text always passes 1.
            withdrawIv.clickNoRepeat(500L, onClick = {
                callback.invoke(withdrawType)
            })
            weChatTv.clickNoRepeat(500L, onClick = {
                callback.invoke(1)
            })
            // A tap on the root view does the same as the close image: it posts the home-page
            // event and dismisses.
            rootView.clickNoRepeat(500L, onClick = {
                EventBus.getDefault()
                    .post(HomeViewPageEvent(HomeViewPageEvent.HOME_MAIN_PAGE))
                dismiss()
            })
            // Called once the views are bound, with a param that marks the ad as shown in a dialog
            // and has an empty did.
            loadBottomAd(adLayout,BottomADParam(true, "红包雨报名首个弹窗", ""))

        }
    }

    override fun onShow() {
        super.onShow()
        // 设置弹窗的高度
        val params = popupContentView.layoutParams as ViewGroup.LayoutParams
        // Same height rule as the first dialog, but with 100 added to the screen height instead of
        // 200.
        val popupHeight = ScreenUtils.getScreenHeight(AnalyticsEvents.instance) + 100
        params.height = popupHeight
        popupContentView.layoutParams = params

    }
}
