/*
 * Posts game/tasks for one tab type and publishes a NetworkResult of success, empty or error on
 * taskListResult. Posts game/take_task for a task id and publishes the reply on takeResult, or
 * toasts the failure.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkRequest
import com.garrilix.common.network.NetworkResult
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestCallback

/** The game's task lists, kept per tab, and the claiming of a task's cash. */
class AnswerHomeViewModel : BaseViewModel() {
    val taskMap: MutableMap<Int?, MutableList<GameTaskBean.Result.TaskItemBean>?> = mutableMapOf()
    val taskListResult = MutableLiveData<NetworkResult>()
    val takeResult = MutableLiveData<GameTaskResultBean.Result?>()

    fun loadTasks(type: String) = NetworkRequest.with(this).post("game/tasks", mapOf("type" to type),
        GameTaskBean.Result::class.java, RequestCallback<GameTaskBean.Result>({
            // Stamps the requested tab onto the result so observers can match it to a tab. A type
            // that is not a number gives null.
            it.type = type.toIntOrNull()
            // A task list that is null or has no items counts as empty, not success.
            taskListResult.value = if (it.taskList.isNullOrEmpty()) NetworkResult.empty() else NetworkResult.success(it)
        }, { taskListResult.value = NetworkResult.error(it) }))

    fun takeTask(id: String) = NetworkRequest.with(this).post("game/take_task", mapOf("id" to id),
        GameTaskResultBean.Result::class.java, RequestCallback<GameTaskResultBean.Result>({ takeResult.value = it }, {
            ToastHelper.showToast(it)
        }))
}
