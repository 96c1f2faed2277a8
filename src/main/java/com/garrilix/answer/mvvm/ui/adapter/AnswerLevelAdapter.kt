/*
 * Lists the challenge's levels by number, greys those with status 2, and shows each level's
 * withdraw message.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.IdiomCGInfoBean

/** The challenge's levels: passed ones greyed, withdraw levels with their message. */
class AnswerLevelAdapter : BaseQuickAdapter<IdiomCGInfoBean.IdiomLevel, BaseViewHolder>(R.layout.item_answer_level) {
    override fun convert(holder: BaseViewHolder, item: IdiomCGInfoBean.IdiomLevel) {
        holder.setText(R.id.levelTv, "第${item.getGkNum()}关")
        // Any status other than 2 uses the normal dark text.
        holder.setTextColor(R.id.levelTv, if (item.getGkStatus() == 2) Color.GRAY else Color.parseColor("#333333"))
        holder.setText(R.id.levelMsgTv, item.getWithdraMsg())
    }
}
