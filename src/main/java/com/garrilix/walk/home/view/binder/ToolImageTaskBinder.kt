package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.HomeToolImageTask

/** The withdraw entry: a tap asks for the withdraw dialog. */
class ToolImageTaskBinder(private val onWithdraw: () -> Unit) : HomeRowBinder<HomeToolImageTask>() {
    override fun title(item: HomeToolImageTask) = item.title

    override fun onBindViewHolder(holder: Holder, item: HomeToolImageTask) {
        super.onBindViewHolder(holder, item)
        // Set after the base bind, so the whole row is the tap target.
        holder.itemView.setOnClickListener { onWithdraw() }
    }
}
