package com.garrilix.walk.home.presenter

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.common.network.NetworkRequest
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.model.RtaBean
import com.garrilix.walk.home.view.NewHomeStepView
import unnamed.AppConfig
import unnamed.RequestCallback
import java.lang.reflect.Type

/** Asks the backend for the home page, the RTA state and the rewards, and hands the answers to the home list. */
class HomePresenter {
    lateinit var view: NewHomeStepView

    /** 1 while an RTA answer is awaited, -1 once it was handled. */
    private var rtaState = 0
    /**
     * Set by the view once its guide check has run; the presenter only keeps it.
     */
    private var guideChecked = false

    /**
     * The shape of home/page's answer; any of its three parts may be absent.
     */
    private class Page(val user: NewHomeMainUserInfo?, val video: VideoTaskInfo?, val task: HomeTask?)

    fun getRtaState() = rtaState

    fun setRtaState(state: Int) {
        rtaState = state
    }

    fun isGuideChecked() = guideChecked

    fun setGuideChecked(checked: Boolean) {
        guideChecked = checked
    }

    /** The list's rows: the user's header, the video task, the daily tasks. */
    fun loadPageData() = post("home/page", emptyMap(), Page::class.java, { page: Page ->
        HomeActivity.pageState = 1
        // The order fixes the list: header, video under its title, daily tasks under theirs, then
        // a divider.
        val rows = mutableListOf<Any>()
        page.user?.let { rows.add(it) }
        page.video?.let { rows.addAll(listOf(HomeTaskCategoryTitle("看视频赚金币"), it)) }
        // Present but empty, the task list still gets its title.
        page.task?.data?.list?.let { rows.add(HomeTaskCategoryTitle("每日任务")); rows.addAll(it) }
        // The divider follows a non-empty list only; with no rows the view gets an empty list.
        if (rows.isNotEmpty()) rows.add(HomeMeDivider())
        view.showUserInfo(rows)
    }, view::onLoadFailed)

    /**
     * A failed RTA request skips the target check and goes straight to the pending guide.
     */
    fun loadRtaData() = post("home/rta", emptyMap(), RtaBean::class.java, { rta: RtaBean ->
        AppConfig.mAppConfigBean.isIs_rta_target = rta.is_rta_target
        view.checkRtaTarget()
    }, { view.checkPendingGuide() })

    /** Claims the header's red packet; the gold is shown and the page reloaded. */
    fun receiveRedPacket() = post("home/red_packet", emptyMap(), GoldBean::class.java, { gold: GoldBean ->
        view.onGoldReceived(gold, "red_packet")
        // Reloaded after each claim; a failed claim reloads nothing.
        loadPageData()
    }, view::onError)

    fun loadSignIn(onData: (SignInDataHomeBean) -> Unit) =
        post("sign/home", emptyMap(), SignInDataHomeBean::class.java, onData, view::onError)

    /**
     * Only the day number is sent.
     */
    fun signIn(day: SignInDataHomeBean.DailyGold) = post("sign/in", mapOf("day" to day.day), SignRewardBean::class.java,
        { reward: SignRewardBean ->
            view.onSignRewardReceived(reward)
            loadPageData()
        }, view::onError)

    /**
     * References like view::onError read view when passed, so every method here needs view set
     * first, or lateinit throws.
     */
    private fun <T> post(path: String, params: Map<String, Any?>, type: Type, onSuccess: (T) -> Unit, onFail: (String) -> Unit) =
        NetworkRequest.with(this).post(path, params, type, RequestCallback(onSuccess, onFail))
}
