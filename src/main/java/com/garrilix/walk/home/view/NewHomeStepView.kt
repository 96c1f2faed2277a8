/*
 * Builds and drives the home page's scrolling list. onCreate inflates the layout, registers one
 * binder per row class in a MultiTypeAdapter and asks HomePresenter to load data; the result comes
 * back through showUserInfo or onLoadFailed. showUserInfo expects a NewHomeMainUserInfo header at
 * index 0 followed by task rows. It copies them into the shared items list, sets up the two
 * floating widgets and starts countdown timers, which lower fields on those same objects and
 * redraw their rows. A pending-RTA state held by the presenter (1 pending, -1 handled) links
 * checkGuideAndLoad to checkRtaTarget and checkPendingGuide, and EventBus subscriptions stay live
 * from onCreate to onDestroy.
 */
package com.garrilix.walk.home.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garrilix.common.app.AnalyticsEvents
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeShowListTitleEvent
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.HomeSingleImageTask
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.TabConfigEvent
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.common.event.RtaTargetEvent
import com.garrilix.common.event.TaskType
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.utils.ClickGuard
import com.garrilix.common.widget.PullRefreshLayout
import com.garrilix.common.widget.XLinearLayoutManager
import com.garrilix.walk.R
import com.garrilix.walk.dialog.NewWithdrawSuccessDialog
import com.garrilix.walk.dialog.TargetWithdrawDialog
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.presenter.HomePresenter
import com.garrilix.walk.home.view.binder.ATMTaskBinder
import com.garrilix.walk.home.view.binder.DoubleTaskBinder
import com.garrilix.walk.home.view.binder.ImageTaskBinder
import com.garrilix.walk.home.view.binder.LotteryTaskBinder
import com.garrilix.walk.home.view.binder.MainChargeItemViewBinder
import com.garrilix.walk.home.view.binder.MeDividerBinder
import com.garrilix.walk.home.view.binder.SingleImageTaskBinder
import com.garrilix.walk.home.view.binder.SingleTaskBinder
import com.garrilix.walk.home.view.binder.TaskCategoryTitleBinder
import com.garrilix.walk.home.view.binder.TaskListBinder
import com.garrilix.walk.home.view.binder.ToolImageTaskBinder
import com.garrilix.walk.home.view.binder.VideoTaskBinder
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.utils.CountdownTimer
import com.garrilix.walk.widget.FloatingWidget
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfig
import unnamed.GoldParser
import unnamed.HomeStepListener
import unnamed.HomeViewCallback
import unnamed.HomeViewContract
import unnamed.LogUtil
import unnamed.SpUtil
import unnamed.clickWithDebounce

/**
 * @desc 主页ListView界面
 */
class NewHomeStepView(
    mContext: Activity,
    mPresenter: HomePresenter,
    mListener: HomeStepListener
) : PullRefreshLayout.OnRefreshListener,
    HomeViewCallback,
    HomeViewContract,
    View.OnTouchListener {

    /**
     * Constructor arguments kept under shorter names; context is the activity the layout inflates
     * into and the floating widgets bind to.
     */
    private val context: Activity = mContext
    private val presenter: HomePresenter = mPresenter
    private val listener: HomeStepListener = mListener

    private val TAG = "HomeStepView"

    /**
     * Root of the inflated layout, set in onCreate before initAdapter, which reads every child
     * view from it with !! and so needs it non-null.
     */
    private var rootLayout: RelativeLayout? = null
    private var recyclerView: RecyclerView? = null
    private var pullRefreshLayout: PullRefreshLayout? = null
    private var loadingBar: ProgressBar? = null
    private var emptyView: TextView? = null
    /**
     * Floating icons shown over the page; each starts only when its icon URL in the header data is
     * non-empty, and stops otherwise.
     */
    private var floatingWidget: FloatingWidget? = null
    private var thousandsPassWidget: FloatingWidget? = null

    private var adapter: MultiTypeAdapter? = null
    private var layoutManager: XLinearLayoutManager? = null

    /**
     * Cleared on every successful result and set on failure; onLoadFinished only resets it.
     */
    private var isLoading = false
    /**
     * The single list handed to the adapter. The timer callbacks walk it by index and change its
     * objects in place, so positions here must match adapter positions.
     */
    private val items: MutableList<Any> = ArrayList()
    /**
     * Header row from the last successful load, kept so updateTaskBeans, the guide methods and
     * onTouch can change it without searching items.
     */
    private var userInfo: NewHomeMainUserInfo? = null

    /**
     * Three independent timers: videoTimer lowers VideoTaskInfo.remain_time, taskTimer lowers each
     * list task's countdown, and hbTimer lowers the header's taskBeanList times and
     * yundong_red_time. onDestroy cancels all three.
     */
    private val videoTimer = CountdownTimer()
    private val taskTimer = CountdownTimer()
    private val hbTimer = CountdownTimer()

    /**
     * Entry view whose visibility follows isBaiyuan_guide; clicking it opens
     * CashRedEnvelopeActivity.
     */
    private var animationLayout :LinearLayout ?= null

    override fun onResume() {
        listener.onPageResume()
    }

    /**
     * Sign tasks are accepted but not acted on here.
     */
    override fun onSignTask(task: HomeSignTask) {
    }

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before the first load starts; onDestroy unregisters.
        EventBus.getDefault().register(this)
        // Inflated without a parent; the view is exposed through getRootView.
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.new_home_step_view, null) as RelativeLayout
        rootLayout = rootView

        // Must follow the inflate, because initAdapter looks up child views from rootLayout.
        initAdapter()
        SpUtil.putInt("KEY_TO_MAIN_ACTIVITY", 1)
        ClickGuard.reset()

        LogUtil.d(TAG, "loadPageData--onCreate")
        // Starts the first load; its result arrives in showUserInfo or onLoadFailed.
        initAdapterData()
    }

    fun onStart() {}

    override fun onPause() {}

    fun onStop() {}

    override fun onDestroy() {
        // Matches the register in onCreate. Cancelling the timers stops their callbacks from
        // touching items and the adapter after the page is gone.
        EventBus.getDefault().unregister(this)
        cancelVideoTimer()
        cancelHbTimer()
        cancelTaskTimer()
    }

    fun onShow() {}

    fun onHide() {}

    @SuppressLint("NotifyDataSetChanged")
    fun showUserInfo(list: List<Any>?) {
        LogUtil.d(TAG, "showUserInfo----")
        hideLoadingBar()
        isLoading = false
        if (pullRefreshLayout != null) {
            pullRefreshLayout!!.isRefreshing = false
        }

        if (adapter != null) {
            if (list == null || list.isEmpty()) {
                if (adapter!!.items.isEmpty()) {
                    showEmptyView()
                }
                return
            }
            // Index 0 is reserved for the header, so the scans below begin at 1.
            if (list[0] != null && list[0] is NewHomeMainUserInfo) {
                userInfo = list[0] as NewHomeMainUserInfo

                // 悬浮红包
                val data = userInfo!!.data ?: run {
                    showEmptyView()
                    return
                }

                // Widgets are configured only while the activity is neither finishing nor
                // destroyed.
                if (floatingWidget != null && !isActivityGone) {
                    val floatUrl = data.pfhb_icon
                    LogUtil.d(TAG, "floatUrl = $floatUrl")
                    if (TextUtils.isEmpty(floatUrl)) {
                        floatingWidget!!.stop()
                        LogUtil.d(TAG, "floatingWidget stop ")
                    } else {
                        floatingWidget!!.init()
                        // Loads through the application context; if the load fails, the bundled
                        // home_icon_piao image is shown instead.
                        Glide.with(AnalyticsEvents.appContext)
                            .load(floatUrl)
                            .error(R.mipmap.home_icon_piao)
                            .into(floatingWidget!!)
                        floatingWidget!!.bindActivity(context)
                        floatingWidget!!.setEdgeMargin(8)
                        floatingWidget!!.start()
                        LogUtil.d(TAG, "floatingWidget start ")
                    }
                }

                // 千元悬浮图标
                if (!isActivityGone && thousandsPassWidget != null) {
                    val thousandsYuanIcon = data.cgpfrk_icon
                    if (TextUtils.isEmpty(thousandsYuanIcon)) {
                        thousandsPassWidget?.stop()
                    } else {
                        // Set up 800 after being posted to rootLayout with postDelayed; if
                        // rootLayout is null, nothing is posted and the widget stays as it was.
                        rootLayout?.postDelayed({
                            thousandsPassWidget?.apply {
                                init()
                                Glide.with(AnalyticsEvents.appContext)
                                    .load(thousandsYuanIcon)
                                    .error(R.mipmap.home_float_thousands_pass)
                                    .into(thousandsPassWidget!!)
                                bindActivity(context)
                                setEdgeMargin(8)
                                start()

                            }
                        }, 800)
                    }
                }


                // 启动视频倒计时
                for (i in 1 until list.size) {
                    val item = list[i]
                    if (item is VideoTaskInfo) {
                        if (item.data != null && item.data.remain_time > 1) {
                            startVideoTimer()
                        }
                        break
                    }
                }

                // 启动任务倒计时
                var hasTask = false
                for (i in 1 until list.size) {
                    val item = list[i]
                    if (item is HomeTask.DataBean.ListBean) {
                        hasTask = true
                        if (item.countdown > 1) {
                            startTaskTimer()
                            break
                        }
                    }
                }
                // Tells subscribers whether any list task exists in this result.
                EventBus.getDefault().post(HomeShowListTitleEvent(hasTask))

                //百元引导入口
                if(!data.isBaiyuan_guide){
                    animationLayout?.visibility = View.GONE
                }else{
                    animationLayout?.visibility = View.VISIBLE
                }

                hideEmptyView()

                // Clear followed by addAll keeps the same list object that the adapter and timers
                // already hold; the adapter is then reassigned and fully redrawn.
                items.clear()
                items.addAll(list)
                adapter?.items = items
                adapter?.notifyDataSetChanged()

                // Started only above 1, which matches hbTimer: it never lowers the value below 1.
                if ((userInfo?.data?.yundong_red_time ?: 0) > 1) {
                    startHbTimer()
                }
            } else {
                showEmptyView()
            }
        }
        // When the named package is installed, the new-user-dialog flag is set on the home guide
        // helper and the one-time RTA check runs; otherwise the guide state is refreshed directly.
        if(AppUtils.isPackageInstalled("com.eg.android.AlipayGphone")){
            // 已安装支付宝时检查 RTA
            GuideHomeHelper.getInstance(context).isNewUserDialogShown = true
            checkGuideAndLoad()
        }else {
            refreshGuideState()
        }

    }

    /**
     * A failed load keeps existing rows visible and shows the empty view only when there are none.
     * It resets HomeActivity.pageState to 0 and leaves isLoading true.
     */
    fun onLoadFailed(errMsg: String?) {
        LogUtil.i(TAG, errMsg)
        isLoading = true
        hideLoadingBar()
        HomeActivity.pageState = 0
        if (pullRefreshLayout != null) {
            pullRefreshLayout!!.isRefreshing = false
        }
        if (adapter != null) {
            if (adapter!!.items.isEmpty()) {
                showEmptyView()
            } else {
                hideEmptyView()
            }
        }
    }

    override fun onLoadFinished() {
        if (isLoading) {
            isLoading = false
        }
    }

    /**
     * Forwards the gold amount as text; msg is not used.
     */
    override fun onGoldReceived(goldBean: GoldBean, msg: String) {
        listener.onGoldTextUpdated(goldBean.gold.toString())
    }

    fun onSignRewardReceived(signRewardBean: SignRewardBean) {
        LogUtil.i("NewUserToAds ", "---签到获得奖励，金币弹窗---")
        listener.onGoldReward(signRewardBean.gold, true)
    }

    fun onFlowReward(data: FlowRewardBean) {
        listener.onGoldReward(data.gold, false)
    }

    override fun onTaskBeanClick(bean: MainHeaderTaskBean) {
        listener.onTaskBeanClick(bean)
    }

    fun onWithdrawMoneyInfo(withdrawMoneyInfo: HomeWithdrawMoneyInfo) {
        listener.onWithdrawMoneyInfo(withdrawMoneyInfo)
    }

    fun showRedEnvelope() {
        listener.onRedEnvelopeClick()
    }

    override fun onError(errMsg: String) {
        LogUtil.d(TAG, "errMsg = $errMsg")
    }

    // ============ 公开方法 ============
    fun refreshFirstItem() {
        adapter?.notifyItemChanged(0)
    }

    /**
     * Calls setCache(false) on the header and replaces its task list; a null list stops before any
     * redraw. Otherwise row 0 is redrawn, and hbTimer starts if any bean has times above 1. For
     * example, times 0 and 3 start it, while 1 and 1 do not.
     */
    fun updateTaskBeans(beans: List<MainHeaderTaskBean>?) {
        userInfo?.setCache(false)
        userInfo?.taskBeanList = beans
        if (userInfo?.taskBeanList == null) return
        adapter!!.notifyItemChanged(0)
        for (taskBean in userInfo!!.taskBeanList) {
            if ((taskBean?.times ?: 0) > 1) {
                startHbTimer()
                break
            }
        }
    }

    fun stopFloatingWidget() {
        if (floatingWidget != null) {
            floatingWidget!!.stop()
        }
    }

    fun getUserInfo(): NewHomeMainUserInfo? = userInfo

    /**
     * Handles a pending RTA result (state 1) by refreshing the guide and marking it handled with
     * -1; any other state does nothing.
     */
    fun checkPendingGuide() {
        if (presenter.getRtaState() == 1) {
            refreshGuideState()
            presenter.setRtaState(-1)
        }
    }

    /**
     * 未检查过时检查引导，按 RTA 开关加载 RTA 数据或直接刷新引导状态。
     */
    private fun checkGuideAndLoad() {
        // Runs once per presenter. The flag is set before branching, so later calls, including the
        // delayed one from onShowRtaTargetEvent, return at once.
        if (!presenter.isGuideChecked()) {
            presenter.setGuideChecked(true)
            // RTA data is loaded only when isRta_is_tx is off and isZfb_rta_switch is on. State 1
            // marks the result as pending for checkRtaTarget or checkPendingGuide.
            if(!AppConfig.config.isRta_is_tx && AppConfig.config.isZfb_rta_switch){
                presenter.setRtaState(1)
                presenter.loadRtaData()
            }else{
                refreshGuideState()
            }
        }
    }


    /**
     * 刷新首页 Item0 的引导状态。
     */
    private fun refreshGuideState() {
        // Starts the home guide helper before its state is read below.
        GuideHomeHelper.getInstance(context).start()
        LogUtil.i(TAG, "GuideMainUtils.isGuideShowing()=="+GuideMainUtils.isGuideShowing()+",GuideHomeHelper.isNeedShowHomeGuide()=="+GuideHomeHelper.shouldShowGuide())
        // The flag is true only when GuideMainUtils reports no guide showing and GuideHomeHelper
        // reports none needed; row 0 is redrawn to apply it.
        userInfo?.data?.isShowGuideLmk = !GuideMainUtils.isGuideShowing()&&!GuideHomeHelper.shouldShowGuide()
        adapter?.notifyItemChanged(0)
    }

    /**
     * RTA 数据返回后，目标用户弹提现弹窗，否则刷新引导状态。
     */
    fun checkRtaTarget() {
        // Both branches act only while the state is 1 and set it to -1 right afterwards, so a
        // second call does nothing. For a target user, the state is reset as soon as the dialog is
        // shown, not when it closes. Either dialog outcome ends in refreshGuideState; on the
        // success path this happens once NewWithdrawSuccessDialog, shown with the amount, 4 and 0,
        // closes.
        if (AppConfig.config.isIs_rta_target) {
            if (presenter.getRtaState() == 1) {
                TargetWithdrawDialog.show(context,  { mMoney->
                    NewWithdrawSuccessDialog.show(context,mMoney,4,0,{
                        // 弹窗关闭后刷新首页引导
                        refreshGuideState()
                    } )
                }, {
                    refreshGuideState()
                })
                presenter.setRtaState(-1)
            }
        } else {
            if (presenter.getRtaState() == 1) {
                refreshGuideState()
                presenter.setRtaState(-1)
            }
        }
    }

    override fun getRootView(): View? = rootLayout

    private fun cancelVideoTimer() {
        videoTimer.cancel()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initAdapter() {
        // One binder per row class; a class with no registered binder has nothing to display it.
        adapter = MultiTypeAdapter()
        adapter!!.register(
            NewHomeMainUserInfo::class.java,
            MainChargeItemViewBinder(context, presenter, this)
        )
        adapter!!.register(HomeSingleImageTask::class.java, SingleImageTaskBinder())
        adapter!!.register(NewHomeSingleTask::class.java, SingleTaskBinder())
        // NewHomeDoubleTask rows get a binder only when the context is a FragmentActivity.
        if (context is FragmentActivity) {
            adapter!!.register(
                NewHomeDoubleTask::class.java,
                DoubleTaskBinder(context)
            )
        }
        adapter!!.register(HomeLotteryTask::class.java, LotteryTaskBinder())
        adapter!!.register(HomeImageTask::class.java, ImageTaskBinder())
        // Tool image rows open the withdraw dialog through the listener.
        adapter!!.register(
            HomeToolImageTask::class.java,
            ToolImageTaskBinder { showWithdrawDialog() }
        )
        adapter!!.register(
            HomeMeDivider::class.java,
            MeDividerBinder()
        )
        adapter!!.register(
            HomeTaskCategoryTitle::class.java,
            TaskCategoryTitleBinder()
        )
        adapter!!.register(VideoTaskInfo::class.java, VideoTaskBinder())
        adapter!!.register(ATMTaskInfo::class.java, ATMTaskBinder())
        // List tasks use TaskType.LIST; this is the same class whose countdown taskTimer lowers.
        adapter!!.register(
            HomeTask.DataBean.ListBean::class.java,
            TaskListBinder(TaskType.LIST, 0)
        )

        recyclerView = rootLayout!!.findViewById(R.id.recycler_view)
        emptyView = rootLayout!!.findViewById(R.id.empty_view)
        loadingBar = rootLayout!!.findViewById(R.id.loading_bar)
        pullRefreshLayout = rootLayout!!.findViewById(R.id.pull_refresh_layout)
        animationLayout = rootLayout!!.findViewById(R.id.animationLay)
        layoutManager = XLinearLayoutManager(context)
        layoutManager!!.orientation = LinearLayoutManager.VERTICAL

        recyclerView?.layoutManager = layoutManager
        // With no item animator, the per-tick notifyItemChanged calls from the timers rebind rows
        // without change animations.
        recyclerView?.itemAnimator = null
        recyclerView?.adapter = adapter
        // Touches reach onTouch, which clears the header's guide.
        recyclerView?.setOnTouchListener(this)
        // Tapping the empty view reloads, with ClickGuard filtering repeated taps.
        emptyView?.setOnClickListener {
            if (ClickGuard.canClick()) {
                onAutoRefresh()
            }
        }

        pullRefreshLayout?.setOnRefreshListener(this)

        floatingWidget = rootLayout!!.findViewById(R.id.floatingWidget)
        if (floatingWidget != null) {
            floatingWidget!!.setOnClickListener {
                listener.onFloatingWidgetClick()
            }
        }
        animationLayout?.setOnClickListener {
            val bannerIntent = Intent(context, CashRedEnvelopeActivity::class.java)
            context.startActivity(bannerIntent)
        }

        thousandsPassWidget = rootLayout?.findViewById(R.id.fw_thousands_yuan_pass)
        // Debounced click forwarded to the listener.
        thousandsPassWidget?.clickWithDebounce(){
            listener.onThousandsPassClick()
        }
    }

    /**
     * Resets the MainChargeItemViewBinder position to -1 before loading, as onAutoRefresh also
     * does.
     */
    private fun initAdapterData() {
        MainChargeItemViewBinder.setLmkPosition(-1)
        presenter.loadPageData()
    }

    /**
     * Reload from the empty view. It hides both status views first, so neither is visible until
     * the result arrives.
     */
    fun onAutoRefresh() {
        hideLoadingBar()
        hideEmptyView()
        MainChargeItemViewBinder.setLmkPosition(-1)
        LogUtil.d(TAG, "loadPageData--onAutoRefresh")
        presenter.loadPageData()
    }

    private fun showWithdrawDialog() {
        listener.onWithdrawDialog()
    }

    private fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    private fun hideLoadingBar() {
        loadingBar?.visibility = View.GONE
    }

    /**
     * True once the activity is finishing or destroyed; showUserInfo then skips widget setup.
     */
    private val isActivityGone: Boolean
        get() = context.isFinishing || context.isDestroyed

    private fun showEmptyView() {
        emptyView?.visibility = View.VISIBLE
    }

    /**
     * Pull-to-refresh posts TabConfigEvent and reloads. Unlike onAutoRefresh, it does not reset
     * the MainChargeItemViewBinder position.
     */
    override fun onRefresh() {
        EventBus.getDefault().post(TabConfigEvent())
        LogUtil.d(TAG, "loadPageData--onRefresh")
        presenter.loadPageData()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val info = userInfo
        if(info != null){
            info.data?.let {
                if (it.isShowGuideLmk) {
                    //关闭首页引导
                    it.isShowGuideLmk = false
                    adapter?.notifyItemChanged(0)
                }
            }
        }
        return false
    }

    private fun cancelTaskTimer() {
        taskTimer.cancel()
    }

    /**
     * Each tick lowers the countdown of every list task by 1 while it is above 0 and redraws that
     * row. A countdown of 2 reads 1, then 0, then stays at 0.
     */
    private fun startTaskTimer() {
        taskTimer.start(0, 1100) {
            // items is empty before the first load; a tick then does nothing.
            if (adapter == null || items.isEmpty()) return@start
            for (i in items.indices) {
                val item = items[i]
                if (item != null && item is HomeTask.DataBean.ListBean) {
                    if (item.countdown > 0) {
                        item.countdown--
                        adapter!!.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    private fun cancelHbTimer() {
        hbTimer.cancel()
    }

    /**
     * Each tick lowers the header's taskBeanList times and yundong_red_time while they are above
     * 1, so they stop at 1: 3 becomes 2, then 1, then stays. The row is redrawn only if something
     * changed.
     */
    private fun startHbTimer() {
        hbTimer.start(0, 1100) {
            if (adapter == null || items.isEmpty()) return@start
            var isNeedRefresh = false
            for (i in items.indices) {
                val item = items[i]
                if (item != null && item is NewHomeMainUserInfo) {
                    if (!item.taskBeanList.isNullOrEmpty()) {
                        for (j in item.taskBeanList.indices) {
                            val bean = item.taskBeanList[j]
                            if (bean != null && bean.times > 1) {
                                bean.times--
                                isNeedRefresh = true
                            }
                        }
                    }
                    if ((item.data?.yundong_red_time ?: 0) > 1) {
                        var leftTime = item.data?.yundong_red_time ?: 0
                        if (leftTime > 1) {
                            leftTime--
                            item.data?.yundong_red_time = leftTime
                            isNeedRefresh = true
                        }
                    }
                    if (isNeedRefresh) {
                        adapter!!.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    /**
     * 启动视频倒计时
     */
    private fun startVideoTimer() {
        // Lowers remain_time of every VideoTaskInfo that has data by 1 while it is above 0, and
        // redraws that row. So 2 becomes 1, then 0, then stays.
        videoTimer.start(0, 1100) {
            if (adapter == null || items.isEmpty()) return@start
            for (i in items.indices) {
                val item = items[i]
                if (item != null && item is VideoTaskInfo && item.data != null) {
                    if (item.data.remain_time > 0) {
                        item.data.remain_time--
                        adapter!!.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEvent(event: HomeGuideEvent?) {
        if(event == null) return
        // Only position 10000 is handled: the NestedScrollView with id nested_view is scrolled
        // back to the top, and other positions are ignored.
        if (event.position == 10000){
            rootLayout?.findViewById<NestedScrollView>(R.id.nested_view)?.scrollTo(0,0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowRtaTargetEvent(event: RtaTargetEvent?) {
        // isTarget() is compared with true, so a null result counts as false. The check runs 400
        // after being posted to the root view and has no effect if the guide was already checked.
        if (event != null && event.isTarget() == true) {
            getRootView()?.postDelayed({
                checkGuideAndLoad()
            }, 400)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldUpdateEvent(event: GoldUpdateEvent?) {
        // Reads the stored KEY_USER_GOLD string (defaulting to "0"), parses it into the header's
        // gold and redraws row 0. Row 0 is redrawn even when its data is null.
        if (event != null && items.isNotEmpty()) {
            val item = items[0]
            if (item is NewHomeMainUserInfo) {
                val data = item.data
                if (data != null) {
                    val value = SpUtil.getString("KEY_USER_GOLD", "0")
                    data.gold = GoldParser.parse(value)
                }
                adapter?.notifyItemChanged(0)
            }
        }
    }
}
