/*
 * Base class for the home list's simple rows. Subclasses give the title and, if they override
 * action, the trailing text. The base class inflates item_home_row and binds both texts.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder

/** A row of the home list: its title and, at its end, what it offers (hidden when empty). */
abstract class HomeRowBinder<T> : ItemViewBinder<T, HomeRowBinder.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvTitle)
        val action: TextView = view.findViewById(R.id.tvAction)
    }

    abstract fun title(item: T): String

    open fun action(item: T): String = ""

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.item_home_row, parent, false))

    override fun onBindViewHolder(holder: Holder, item: T) {
        holder.title.text = title(item)
        val action = action(item)
        holder.action.text = action
        // Visibility is set on every bind, not only when the text is empty, because a recycled
        // holder may still carry the previous row's GONE or VISIBLE.
        holder.action.visibility = if (action.isEmpty()) View.GONE else View.VISIBLE
    }
}
