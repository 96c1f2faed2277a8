/*
 * Shows a seven-day new-user sign-in popup: the passed SignInDataHomeBean fills a grid adapter,
 * and its first entry flagged is_today is the only one the sign button can claim. The layout is
 * wired through data binding, with ClickHandler serving the sign and close buttons. The reminder
 * switch sends its new state to RewardAdHelper, and a CalendarRemindEvent on EventBus updates the
 * switch; the dialog joins the bus in initView and leaves it in onDismiss. Signing hands today's
 * entry to signCallback and closes, while closing runs dismissAction after dismiss.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.animation.AnimationUtils
import android.widget.CompoundButton

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AnalyticsEvents
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.decoration.GridSpacingItemDecoration
import com.garrilix.common.event.CalendarRemindEvent
import com.garrilix.common.utils.ClickGuard
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogNewerSignInBinding
import com.garrilix.walk.home.adapter.NewerSignInAdapter
import com.garrilix.walk.utils.RewardAdHelper

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AnalyticsTracker
import unnamed.DensityUtil

/**
 * 新人七日签到弹窗
 */
@SuppressLint("ViewConstructor")
class NewerSignInDialog(
    activity: Activity,
    signInData: SignInDataHomeBean?,
    signCallback: (signInDailyGold: SignInDataHomeBean.DailyGold) -> Unit,
    dismissAction: () -> Unit
) : BaseCenterPopup(activity) {
    // 签到回调
    private var signCallback: (signInDailyGold: SignInDataHomeBean.DailyGold) -> Unit = signCallback

    // 关闭事件
    private var dismissAction: () -> Unit = dismissAction
    /**
     * Stays null when daily_gold is null or empty, or when no entry is for today, which makes
     * onSignClick return early.
     */
    private var todayGold: SignInDataHomeBean.DailyGold? = null
    /**
     * NONE skips locking; setupRecyclerView first reaches the adapter from initView on the UI
     * thread.
     */
    private var itemAdapterLazy: Lazy<NewerSignInAdapter> = lazy(LazyThreadSafetyMode.NONE) { NewerSignInAdapter() }
    private var signInData: SignInDataHomeBean? = signInData
    private var activity: Activity? = activity
    private var binding: DialogNewerSignInBinding? = null
    private var canSignIn: Boolean = false
    private val itemAdapter: NewerSignInAdapter
        get() = itemAdapterLazy.value

    private fun onSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AnalyticsTracker.getInstance().track(AnalyticsEvents.instance, "homepg_signbegin_click")
        canSignIn = false
        // The switch keeps the user's new state here; only a later CalendarRemindEvent sets it
        // from outside. 39321 is passed through as it stands.
        RewardAdHelper().request(39321, activity, null, isChecked)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_newer_sign_in

    inner class ClickHandler {
        /**
         * Bound as the layout's clickHandler in initView; ClickGuard drops a click before it is
         * tracked.
         */
        fun onSignClick() {
            if (ClickGuard.canClick().not()) return
            AnalyticsTracker.getInstance().track(activity, "homepage_sign_click")
            // Signing passes only for today's entry that is not yet signed. Past, future or
            // already-signed days, or none today, return without a callback.
            if (todayGold == null || todayGold!!.is_today.not()) return
            if (todayGold != null && todayGold!!.is_signed == 1) return
            // The sign path dismisses without running dismissAction, so a caller gets either the
            // sign callback or the close action, never both from one click.
            signCallback.invoke(todayGold!!)
            dismiss()
        }

        fun onCloseClick() {
            dismiss()
            dismissAction.invoke()
        }
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.run {
            val space = DensityUtil.dp(4)
            addItemDecoration(GridSpacingItemDecoration(4, space, false))
            adapter = itemAdapter
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCalendarRemindEvent(event: CalendarRemindEvent?) {
        // activity is never set to null in the shown code, so the !! holds, and events that arrive
        // after the dialog closes are ignored. Setting isChecked fires onSwitchChanged again only
        // when the event's value differs from the switch's current state.
        if (activity!!.isDestroyed.not() && isDismissed().not() && event != null) {
            binding?.switchRemind?.isChecked = event.isEnabled
            binding?.switchStatusTv?.text = if (event.isEnabled) "开" else "关"
            ToastUtils.show(if (event.isEnabled) "已成功添加至日历" else "已从日历中删除")
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // The dialog is made anew for each show, so a closed one leaves the bus for good.
        EventBus.getDefault().unregister(this)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        //dataBinding初始化
        binding = DataBindingUtil.bind(getPopupImplView())
        // EventBus throws when the same subscriber registers twice, so this check keeps a repeated
        // initView from failing.
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }

        //加载广告
        loadBottomAd(
            binding?.adLayout,
            BottomADParam(true, "答题首页签到弹窗底部", "")
        )

        binding?.clickHandler = ClickHandler()
        val titleStr = SpannableString("登录7日领32")
        // "登录7日领32" has 7 chars, so the span covers indexes 5 to 7 and only "32" is drawn at 43dp.
        titleStr.setSpan(AbsoluteSizeSpan(43, true), titleStr.length - 2, titleStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.titleTv?.text = titleStr
        val switch = binding?.switchRemind
        switch?.showText = false
        // The initial state is set before the listener is attached, so it fires no callback and
        // the user's first toggle is acted on.
        switch?.isChecked = RewardAdHelper.instance.isEnabled(activity)
        binding?.switchStatusTv?.text = if (switch?.isChecked == true) "开" else "关"
        switch?.setOnCheckedChangeListener(::onSwitchChanged)

        //加载动画
        val loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
        binding?.signButton?.animation = loadAnimation

        setupRecyclerView()

        // With null or empty daily_gold, the adapter gets no data and todayGold stays null.
        val dailyGoldList = signInData?.daily_gold
        if (!dailyGoldList.isNullOrEmpty()) {
            //找出当天的签到数据
            val list = ArrayList<SignInDataHomeBean.DailyGold>()
            for (data in dailyGoldList) {
                if (data.is_today) {
                    list.add(data)
                }
            }
            // If several entries carry is_today, only the first is used; the adapter still gets
            // the full list when none does.
            if (list.isNotEmpty()) {
                todayGold = list[0]
                binding?.jlspNum = list[0].jlsp_num
            }
            itemAdapter.setData(dailyGoldList)
        }
    }

    companion object {
        /** Shows the seven days of [bean]; [onSign] gets today's entry, [onClose] runs after a close. */
        fun show(
            activity: Activity,
            fragment: Fragment?,
            bean: SignInDataHomeBean?,
            onSign: (SignInDataHomeBean.DailyGold) -> Unit,
            onClose: () -> Unit
        ): BasePopupView = XPopup.Builder(activity).asCustom(NewerSignInDialog(activity, bean, onSign, onClose)).show()
    }
}
