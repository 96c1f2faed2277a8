/*
 * Shows a bottom popup of game tasks split into two tabs, where the user can start a task or claim
 * its reward, with data loaded through the view model. The binding's type (1 or 2) holds the
 * current tab. getData asks mVm.loadTasks for that tab, and handleTaskList caches each list in
 * mVm.taskMap but shows it only when it belongs to the visible tab. A claim goes through
 * mVm.takeTask, and its result is written back into both the adapter and the cache. On dismiss,
 * unfinished tasks trigger a reload or mark the other tab so the next switch to it fetches fresh
 * data.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogGameTaskBinding
import com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AnalyticsEvents
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkResult
import com.garrilix.common.network.Reloadable
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickGuard
import com.lxj.xpopup.core.BottomPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.AnalyticsTracker
import unnamed.Dimens

@SuppressLint("ViewConstructor")
class GameTaskDialog(
    mContext: Context,
    private val mVm: AnswerHomeViewModel,
    private val goAnswerListener: () -> Unit,
    private val goAnswerWithdraw: () -> Unit,
    private val takeSuccessListener: (finish: Boolean) -> Unit,
    private val goSignInListener: () -> Unit
) : BottomPopupView(mContext), Reloadable {

    /**
     * Stays null until onCreate binds popupImplView, so every access goes through a safe call.
     */
    private var binding: DialogGameTaskBinding? = null
    /**
     * selectedItem and selectedPosition remember the row whose reward claim is in flight, and
     * handleTakeResult updates exactly that position; the position is -1 before any claim.
     */
    private var selectedItem: GameTaskBean.Result.TaskItemBean? = null
    private var selectedPosition: Int = -1

    private val gameTaskAdapter by lazy { GameTaskAdapter() }

    /**
     * Read only in onDismiss, where it causes a single reload and is then reset; it is set again
     * by sign-in navigation or by rows still at status 0.
     */
    private var needsRefresh = true
    /**
     * Set on dismiss for the tab that was not showing, when its cached list still holds status 0
     * tasks.
     */
    private var pendingRefreshTab1 = false


    private var pendingRefreshTab2 = false


    inner class TabClickListener {
        fun onTab1Click() = switchTab(1)
        fun onTab2Click() = switchTab(2)
    }

    private fun switchTab(newType: Int) {
        // Tapping the tab already shown does nothing, so it never re-requests the list.
        if (binding?.type == newType) return
        binding?.type = newType
        // For example, if the dialog is dismissed on tab 1 while tab 2's cache has a status 0
        // task, pendingRefreshTab2 is set, and switching to tab 2 reloads it and clears both
        // flags.
        if ((newType == 1 && pendingRefreshTab1) || (newType == 2 && pendingRefreshTab2)) {
            pendingRefreshTab1 = false
            pendingRefreshTab2 = false
            getData()
        } else {
            val cached = mVm.taskMap[newType]
            if (!cached.isNullOrEmpty()) {
                // Re-posting the cached list as a success result lets handleTaskList display it
                // without a network request.
                mVm.taskListResult.value = NetworkResult.success(GameTaskBean.Result(cached))
            } else {
                // Hides the previous tab's rows while the list with no cache loads.
                binding?.recyclerView?.gone()
                getData()
            }
        }
    }

    private fun getData() {
        mVm.loadTasks(binding?.type.toString())
    }

    override fun reloadData() {
        getData()
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_game_task
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            lifecycleOwner = this@GameTaskDialog
            setType(1)
            viewModel = mVm
            tabClickListener = TabClickListener()

            refreshLayout.setOnRefreshListener { onPullRefresh(this) }
        }

        initRecyclerView()
        observeViewModel()
        getData()
    }

    override fun onDismiss() {
        super.onDismiss()
        val incompleteTasks = gameTaskAdapter.data
            .filter { it.status == 0 }
        if (incompleteTasks.isNotEmpty()) {
            needsRefresh = true
        }
        if (needsRefresh) {
            needsRefresh = false
            getData()
        }
        val currentTab = binding?.type
        // Any type other than 1 treats tab 1 as the other tab.
        val otherTab = if (currentTab == 1) 2 else 1
        if (mVm.taskMap.isNotEmpty()) {
            val otherTabTasks = mVm.taskMap[otherTab]
            val otherTabIncomplete = otherTabTasks?.filter { it.status == 0 }
            if (!otherTabIncomplete.isNullOrEmpty()) {
                if (otherTab == 1) {
                    pendingRefreshTab1 = true
                } else {
                    pendingRefreshTab2 = true
                }
            }
        }
    }

    private fun onPullRefresh(binding: DialogGameTaskBinding) {
        getData()
        val root = binding.root
        // Forces the spinner off after 4000 ms even if no result arrives; handleTaskList clears it
        // sooner on any result.
        root.postDelayed({ stopRefreshing(binding) }, 4000)
    }

    private fun stopRefreshing(binding: DialogGameTaskBinding) {
        binding.refreshLayout.isRefreshing = false
    }

    private fun observeViewModel() {
        mVm.taskListResult.observe(this) { handleTaskList(it) }
        mVm.takeResult.observe(this) { handleTakeResult(it) }
    }

    private fun initRecyclerView() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                LinearSpacingItemDecoration(
                    horizontalSpacing = Dimens.dp(8),
                    firstHorizontalSpacing = 0,
                    includeEndPadding = false,
                )
            )
            adapter = gameTaskAdapter
        }
        gameTaskAdapter.addChildClickViewIds(R.id.stv_btn)
        gameTaskAdapter.setOnItemChildClickListener { adapter, view, position ->
            onTaskItemClick(adapter, view, position)
        }
    }

    private fun onTaskItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Taps rejected by ClickGuard are dropped before any navigation or claim.
        if (!ClickGuard.isAllowed()) return
        val item = gameTaskAdapter.getItem(position)
        if (view.id == R.id.stv_btn) {
            when (item.status) {
                // Status 0: task not done yet, go and do it
                0 -> {
                    when (item.type) {
                        // A status 0 task whose type is not listed here does nothing when tapped.
                        2, 4, 7 -> {
                            dismiss()
                            goAnswerListener()
                        }

                        8 -> {
                            dismiss()
                            goAnswerWithdraw()
                        }

                        1 -> {
                            dismiss()
                            // Marks the list for a reload in onDismiss, since signing in happens
                            // outside this dialog.
                            needsRefresh = true
                            goSignInListener()
                        }
                    }
                }
                // Status 1: reward can be claimed
                1 -> {
                    // Kept so handleTakeResult knows which row and cache entry to mark as claimed.
                    selectedItem = gameTaskAdapter.getItem(position)
                    selectedPosition = position
                    AnalyticsTracker.instance()
                        .track(AnalyticsEvents.GAME_TASK_CLICK, "cgtasklist_dlqbutton_click")
                    mVm.takeTask(selectedItem?.id.toString())
                }
            }
        }
    }

    private fun handleTaskList(it: NetworkResult) {
        binding?.apply {
            refreshLayout.isRefreshing = false
            result = it
        }
        when (it.status) {
            // An empty response falls back to this tab's cached list; with no cache, the adapter
            // keeps whatever it already shows.
            Status.EMPTY -> {
                val map = mVm.taskMap
                val type = binding?.type
                val cached = map[type]
                if (!cached.isNullOrEmpty()) {
                    gameTaskAdapter.setList(map[type])
                    binding?.recyclerView?.visible()
                }
            }

            Status.SUCCESS -> {
                binding?.recyclerView?.visible()
                val bean = it.data as GameTaskBean.Result?
                val list = bean?.taskList
                // A list that comes in after its tab was left is kept for that tab, not shown.
                val type = bean?.type ?: binding?.type
                mVm.taskMap[type] = list
                if (type == binding?.type) gameTaskAdapter.setList(list)
            }

            else -> {}
        }
    }

    //業務任務現金領取結果
    private fun handleTakeResult(taskResult: GameTaskResultBean.Result?) {
        // Null results, including the null written at the end of this block, are ignored, so
        // clearing takeResult does not run this handler again.
        taskResult?.let {
            selectedItem?.status = 2
            // Status 2 marks the task claimed in the cached tab list too, so switching back to
            // this tab shows it claimed.
            mVm.taskMap[binding?.type]?.get(selectedPosition)?.status = 2
            gameTaskAdapter.setData(selectedPosition, selectedItem!!)
            mVm.takeResult.value = null
            ToastHelper.showToast("恭喜您领了${it.red}元")

            // Counts the rows still at status 1, meaning claimable. With two claimable rows,
            // claiming one leaves one, so the dialog stays open and the listener gets false.
            // Claiming the last one dismisses the dialog and passes true.
            val incompleteTasks = gameTaskAdapter.data
                .filter { it.status == 1 }
            if (incompleteTasks.isNotEmpty()) {
                takeSuccessListener(false)
            } else {
                dismiss()
                takeSuccessListener(true)
            }
     }
    }
}
