/*
 * Binds settings items to a square cell with a title and an icon, hiding the icon view when the
 * item's icon string is blank.
 */
package com.common.setting.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.setting.R
import unnamed.ImageLoader
import unnamed.SettingBean

class ToolUserSquareAdapter: BaseQuickAdapter<SettingBean.Item, BaseViewHolder>(R.layout.tool_item_user_square) {

    override fun convert(holder: BaseViewHolder, item: SettingBean.Item) {
        holder.setText(R.id.tvUserTitle, item.title)
        holder.setGone(R.id.ivUserSetting, item.icon.isBlank())
        // The load is issued even for a blank icon; only the view's visibility depends on it.
        ImageLoader.Companion.loadImage(context, item.icon, holder.getView<ImageView>(R.id.ivUserSetting))
    }
}
