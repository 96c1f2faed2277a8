/*
 * Keeps its own copy of the sign-in days and binds each one to a day label and a gold label. When
 * attached, the adapter sets a four-column grid as the layout manager, replacing any the
 * RecyclerView already had.
 */
package com.garrilix.walk.home.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.walk.R

/** The seven sign-in days, four to a row: each day's gold, or that it is signed. */
class NewerSignInAdapter : RecyclerView.Adapter<NewerSignInAdapter.Holder>() {
    private val days = mutableListOf<SignInDataHomeBean.DailyGold>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val day: TextView = view.findViewById(R.id.tvDay)
        val gold: TextView = view.findViewById(R.id.tvGold)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<SignInDataHomeBean.DailyGold>) {
        // Clearing before adding makes each call replace the list, not extend it.
        days.clear()
        days.addAll(list)
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 4)
    }

    override fun getItemCount() = days.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_newer_sign_in, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val day = days[position]
        // Today's entry reads 今天 instead of its number. A day whose is_signed equals 1 shows 已签到
        // instead of its gold.
        holder.day.text = if (day.is_today) "今天" else "第${day.day}天"
        holder.gold.text = if (day.is_signed == 1) "已签到" else "+${day.gold}"
    }
}
