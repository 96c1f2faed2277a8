package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean.Result.Rule_list

/** The wallet's level withdraw rules: the amount, and whether to answer more or withdraw. */
class WithdrawTaskAdapter : BaseQuickAdapter<Rule_list, BaseViewHolder>(R.layout.item_withdraw_task) {
    override fun convert(holder: BaseViewHolder, item: Rule_list) {
        // Money 1 with no title gives "1元"; with title "B" it gives "1元  B". Only withdraw_status
        // 1 shows "去答题".
        holder.setText(R.id.tvMoney, "${item.money}元" + (item.title?.let { "  $it" } ?: ""))
            .setText(R.id.stv_status_btn, if (item.withdraw_status == 1) "去答题" else "提现")
    }
}
