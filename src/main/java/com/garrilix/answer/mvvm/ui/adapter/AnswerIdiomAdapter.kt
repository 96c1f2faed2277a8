/*
 * Draws each cell of the idiom grid, hiding hole cells whose id is -1. It colours the background
 * by selection and blank state, and the text red for a wrong entry.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.IdiomCharsBean

/** The 9x9 board: fixed characters, blanks, the selected blank, and a wrong key shown in red. */
class AnswerIdiomAdapter : BaseQuickAdapter<IdiomCharsBean.GridsBean, BaseViewHolder>(R.layout.item_answer_idiom) {
    override fun convert(holder: BaseViewHolder, item: IdiomCharsBean.GridsBean) {
        val cell = holder.getView<TextView>(R.id.idiomTv)
        // INVISIBLE keeps the hole's space, so the grid's columns stay aligned.
        if (item.id == -1) {
            cell.visibility = View.INVISIBLE
            return
        }
        // Reset on every bind, because a recycled holder may have held a hole.
        cell.visibility = View.VISIBLE
        cell.text = item.idiom
        // Selection wins over blank, so a selected blank gets the selection colour.
        cell.setBackgroundColor(when {
            item.select -> Color.parseColor("#FFC107")
            item.isSpace -> Color.parseColor("#FFF3E0")
            else -> Color.WHITE
        })
        // Wrong means a filled blank that differs from its answer. For example, blank "天" with
        // rightKey "地" is red, while an empty blank is not.
        val wrong = item.isSpace && !item.idiom.isNullOrEmpty() && item.idiom != item.rightKey
        cell.setTextColor(if (wrong) Color.RED else if (item.disIdiom) Color.GRAY else Color.parseColor("#333333"))
    }
}
