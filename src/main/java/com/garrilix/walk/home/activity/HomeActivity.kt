package com.garrilix.walk.home.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.event.GoldSource
import com.garrilix.common.event.NextGuideEvent
import com.garrilix.common.event.RewardGoldEvent
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.dialogk.NewerSignInDialog
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.home.presenter.HomePresenter
import com.garrilix.walk.home.presenter.HomeRandomTxHelper
import com.garrilix.walk.home.view.NewHomeStepView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityUtil
import unnamed.HomeStepListener

/**
 * The rewards side's home screen: it holds the home task list, then the new-user guide and the seven-day sign-in;
 * a header task starts the random withdraw.
 */
class HomeActivity : AppCompatActivity(), HomeStepListener {

    companion object {
        /** 1 once the home page has loaded, 0 after a failed load. */
        var pageState = 0
    }

    private val presenter = HomePresenter()
    private lateinit var homeView: NewHomeStepView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // presenter.view is lateinit, and the presenter's bound callbacks read it when a request
        // is made, so it is set before homeView.onCreate.
        homeView = NewHomeStepView(this, presenter, this)
        presenter.view = homeView
        // Paired with unregister in onDestroy; EventBus throws if the same subscriber registers
        // twice.
        EventBus.getDefault().register(this)
        HomeRandomTxHelper.getInstance().registerPermissionLaunchers(this, null)
        homeView.onCreate(savedInstanceState)
        setContentView(homeView.getRootView())
    }

    override fun onResume() {
        super.onResume()
        homeView.onResume()
    }

    override fun onPause() {
        super.onPause()
        homeView.onPause()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        HomeRandomTxHelper.getInstance().unregisterEventBus()
        homeView.onDestroy()
        super.onDestroy()
    }

    /**
     * Credited gold is shown and the list reloaded; the new-user red packet is followed by its double red packet,
     * whose kept gold is credited first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRewardGoldEvent(event: RewardGoldEvent) {
        val guide = GuideHomeHelper.getInstance(this)
        // The return ends here: the double red packet never opens another red packet dialog, and
        // its gold is shown only through the guide's callback.
        if (event.source == GoldSource.NEWER_DOUBLE_RED) return guide.creditDoubleRedPacket(::showGold)
        showGold(event.gold)
        // Only the first red packet leads on to the next dialog, after its gold is shown.
        if (event.source == GoldSource.NEWER_RED) guide.showRedPacketDialog()
    }

    private fun showGold(gold: String) {
        onGoldTextUpdated(gold)
        // Every credited gold reloads the list.
        homeView.onAutoRefresh()
    }

    /** After the guide's dialogs comes the seven-day sign-in. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNextGuideEvent(event: NextGuideEvent) {
        // The sign-in dialog opens only if this screen is still alive when the answer comes and
        // the seven days are not all signed.
        presenter.loadSignIn { bean ->
            if (ActivityUtil.isAlive(this) && !bean.signed_finish) NewerSignInDialog.show(this, null, bean, presenter::signIn) {}
        }
    }

    override fun onGoldTextUpdated(gold: String) = ToastUtils.show("+${gold}金币")

    override fun onGoldReward(gold: Int, isSign: Boolean) = ToastUtils.show(if (isSign) "签到成功 +${gold}金币" else "+${gold}金币")

    override fun onPageResume() {}

    override fun onTaskBeanClick(bean: MainHeaderTaskBean) =
        HomeRandomTxHelper.getInstance().showRandomTxDialog(this, null, bean) { homeView.onAutoRefresh() }

    override fun onWithdrawMoneyInfo(info: HomeWithdrawMoneyInfo) {}

    override fun onRedEnvelopeClick() {}

    override fun onWithdrawDialog() {}

    override fun onFloatingWidgetClick() {}

    override fun onThousandsPassClick() {}
}
