/*
 * Binds settings items to rows with an optional red dot, an icon, a title and a note. The note's
 * text and color are reset first, then overwritten by whichever title checks match.
 */
package com.common.setting.ui.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.setting.R
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.utils.CacheUtil
import unnamed.ImageLoader
import unnamed.SettingBean

class ToolUserAdapter: BaseQuickAdapter<SettingBean.Item, BaseViewHolder>(R.layout.tool_item_user) {

    override fun convert(holder: BaseViewHolder, item: SettingBean.Item) {
        // The dot shows only when redDotText is non-null and contains non-whitespace text.
        holder.setVisible(R.id.stv_red_dot, !item.redDotText.isNullOrBlank())
        holder.setText(R.id.tvUserTitle, item.title)
        // A blank icon hides the view, but the image load below still runs.
        holder.setGone(R.id.ivUserSetting, item.icon.isBlank())
        ImageLoader.Companion.loadImage(context, item.icon, holder.getView<ImageView>(R.id.ivUserSetting))
        // A recycled row may still show another row's note, so the note starts plain and empty.
        holder.setText(R.id.tv_more, "")
        holder.setTextColor(R.id.tv_more, ContextCompat.getColor(context, R.color.color_999999))
        // This is an exact match, unlike the contains checks below. The checks run in order, so a
        // title matching both "注销" and "版本" ends with the version text shown in red.
        if (item.title == "清除缓存") {
            holder.setText(R.id.tv_more, CacheUtil.getTotalCacheSize(holder.itemView.context) + "MB")
        }
        if (item.title.contains("注销")){
            holder.setText(R.id.tv_more, "注销后无法恢复")
            holder.setTextColor(R.id.tv_more, ContextCompat.getColor(context, R.color.red))
        }
        if (item.title.contains("版本")){
            holder.setText(R.id.tv_more, "v" + AppUtils.getVersionName(context))
        }
        if (holder.layoutPosition == (holder.bindingAdapter?.itemCount ?: 0) - 1) {
            holder.setVisible(R.id.view_line, false)
        } else {
            holder.setVisible(R.id.view_line, true)
        }
    }
}
