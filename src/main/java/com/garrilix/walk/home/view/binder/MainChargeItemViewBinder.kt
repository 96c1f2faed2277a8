/*
 * Binds the header row from the user info. A tap on the red packet goes to the presenter, and a
 * tap on a task goes to the callback. The guided task's index sits in the companion, so every
 * instance shares it and it persists across binds; setLmkPosition lets other code set it.
 */
package com.garrilix.walk.home.view.binder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.walk.R
import com.garrilix.walk.home.presenter.HomePresenter
import me.drakeet.multitype.ItemViewBinder
import unnamed.HomeViewCallback

/** The home list's header: the user's gold, the red packet with its countdown, the header's tasks and their guide. */
class MainChargeItemViewBinder(
    private val activity: Activity,
    private val presenter: HomePresenter,
    private val callback: HomeViewCallback
) : ItemViewBinder<NewHomeMainUserInfo, MainChargeItemViewBinder.Holder>() {

    companion object {
        /** The header task that the guide points at; -1 until a page has shown it. */
        private var lmkPosition = -1

        fun setLmkPosition(position: Int) {
            lmkPosition = position
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val gold: TextView = view.findViewById(R.id.tvGold)
        val redPacket: TextView = view.findViewById(R.id.tvRedPacket)
        val tasks: LinearLayout = view.findViewById(R.id.llTasks)
        val guide: TextView = view.findViewById(R.id.tvGuide)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.item_home_header, parent, false))

    override fun onBindViewHolder(holder: Holder, item: NewHomeMainUserInfo) {
        val data = item.data ?: return
        holder.gold.text = "${data.gold}"
        val redTime = data.yundong_red_time
        // For example, yundong_red_time 30 shows 30秒后领红包. At 1 or less it shows 领红包, and only then
        // does a tap claim the packet.
        holder.redPacket.text = if (redTime > 1) "${redTime}秒后领红包" else "领红包"
        holder.redPacket.setOnClickListener { if (data.yundong_red_time <= 1) presenter.receiveRedPacket() }

        val beans = item.taskBeanList.orEmpty()
        // The task rows are removed first so that rebinding a holder does not stack duplicate
        // rows.
        holder.tasks.removeAllViews()
        beans.forEach { bean ->
            val row = LayoutInflater.from(activity).inflate(R.layout.item_home_row, holder.tasks, false)
            row.findViewById<TextView>(R.id.tvTitle).text = bean.title
            row.findViewById<TextView>(R.id.tvAction).text = if (bean.times > 1) "${bean.times}秒" else "${bean.money}元"
            row.setOnClickListener { callback.onTaskBeanClick(bean) }
            holder.tasks.addView(row)
        }
        // The first task whose times is 1 or less is picked only once. If there is none,
        // indexOfFirst gives -1, so the search runs again on the next bind.
        if (lmkPosition == -1) lmkPosition = beans.indexOfFirst { it.times <= 1 }
        // getOrNull turns any index out of range, -1 included, into null, and that hides the
        // guide.
        val guided = beans.getOrNull(lmkPosition)
        holder.guide.visibility = if (data.isShowGuideLmk && guided != null) View.VISIBLE else View.GONE
        holder.guide.text = "点击「${guided?.title}」领取现金"
    }
}
