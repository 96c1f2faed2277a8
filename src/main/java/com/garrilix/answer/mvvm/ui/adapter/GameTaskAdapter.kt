package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.GameTaskBean.Result.TaskItemBean

/** The game's tasks: the task, its cash, and its button by status (to do, to claim, claimed). */
class GameTaskAdapter : BaseQuickAdapter<TaskItemBean, BaseViewHolder>(R.layout.item_game_task) {
    override fun convert(holder: BaseViewHolder, item: TaskItemBean) {
        // For example, title "A" and red 0.3 give "A  +0.3元". Status 0 and 1 get their own texts;
        // any other value shows "已领取".
        holder.setText(R.id.tvTitle, "${item.title}  +${item.red}元")
            .setText(R.id.stv_btn, when (item.status) { 0 -> "去完成"; 1 -> "领取"; else -> "已领取" })
    }
}
