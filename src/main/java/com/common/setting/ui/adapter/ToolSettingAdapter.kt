/*
 * Binds each settings item to a row that shows its title and a right-hand note chosen from the
 * title text, and hides the divider on the final row.
 */
package com.common.setting.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.setting.R
import com.garrilix.common.utils.CacheUtil
import unnamed.SettingBean

class ToolSettingAdapter: BaseQuickAdapter<SettingBean.Item, BaseViewHolder>(R.layout.tool_item_setting) {

    override fun convert(holder: BaseViewHolder, item: SettingBean.Item) {
        holder.setText(R.id.tvUserTitle, item.title)
        // The grey color is reset on every bind because only the "注销" branch turns it red, and a
        // recycled row would otherwise keep that red.
        holder.setTextColor(R.id.tv_more, Color.parseColor("#2B2B2B"))
        if (item.title.contains("缓存")){
            holder.setText(R.id.tv_more, CacheUtil.getTotalCacheSize(holder.itemView.context) + "MB")
        } else if (item.title.contains("注销")){
            holder.setText(R.id.tv_more, "注销后无法恢复")
            holder.setTextColor(R.id.tv_more, Color.parseColor("#FF0000"))
        }else{
            holder.setText(R.id.tv_more, "")
        }
        // With 5 items, position 4 hides the line. With no bindingAdapter the target is -1, so no
        // position matches and the line stays visible.
        if (holder.layoutPosition == (holder.bindingAdapter?.itemCount ?: 0) - 1) {
            holder.setVisible(R.id.view_line, false)
        } else {
            holder.setVisible(R.id.view_line, true)
        }
    }
}
