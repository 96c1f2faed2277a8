/*
 * Binds each ChargeItem to an item_main row by copying its title, content and icon resource into
 * that row's data-binding views.
 */
package com.garrilix.ddcdb.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.ddcdb.R
import com.garrilix.ddcdb.databinding.ItemMainBinding
import unnamed.ChargeItem

class MainChargeAdapter :
    BaseQuickAdapter<ChargeItem, BaseDataBindingHolder<ItemMainBinding>>(R.layout.item_main) {

    override fun convert(holder: BaseDataBindingHolder<ItemMainBinding>, item: ChargeItem) {
        // When the holder has no binding, the row is left unchanged.
        holder.dataBinding?.apply {
            tvTitle.text = item.title
            tvContent.text = item.content
            ivIcon.setImageResource(item.iconRes)
        }
    }
}
