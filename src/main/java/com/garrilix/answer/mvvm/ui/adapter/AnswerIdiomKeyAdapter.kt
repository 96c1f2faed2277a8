/*
 * Draws each key of the answer keyboard, dimming disabled keys and hiding used ones. While
 * binding, a guided key that has become hidden turns its guide off, stores a flag and calls
 * onGuideDone.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.AnswerKeyBean
import unnamed.SpUtils

/** The keyboard; a guided key carries a hint until it is used, which ends the key guide for good. */
class AnswerIdiomKeyAdapter(private val onGuideDone: () -> Unit) :
    BaseQuickAdapter<AnswerKeyBean, BaseViewHolder>(R.layout.item_answer_key) {
    override fun convert(holder: BaseViewHolder, item: AnswerKeyBean) {
        // This check runs inside convert, so the guide ends on the next redraw of that key after
        // it is hidden.
        if (item.showGuide && item.hide) {
            item.setShowGuide(false)
            SpUtils.putBoolean("KEY_ANSWER_GUIDE_2", true)
            onGuideDone()
        }
        holder.setText(R.id.keyTv, item.answer_str)
        // INVISIBLE keeps the key's place in the grid.
        holder.itemView.visibility = if (item.hide) View.INVISIBLE else View.VISIBLE
        holder.itemView.isEnabled = item.keyEnable
        // Disabled keys stay visible at 40% opacity.
        holder.getView<View>(R.id.keyTv).alpha = if (item.keyEnable) 1f else 0.4f
        holder.setGone(R.id.guideTv, !item.showGuide)
    }
}
