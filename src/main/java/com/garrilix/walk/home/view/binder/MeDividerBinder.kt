/*
 * Draws the gap below the home list's rows as a plain 8 dp light-grey view built in code, with no
 * layout file. No data differs from item to item, so onBindViewHolder has nothing to do.
 */
package com.garrilix.walk.home.view.binder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.HomeMeDivider
import me.drakeet.multitype.ItemViewBinder
import unnamed.dp

class MeDividerBinder : ItemViewBinder<HomeMeDivider, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(View(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8.dp)
            setBackgroundColor(Color.parseColor("#F2F2F2"))
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: HomeMeDivider) {}
}
