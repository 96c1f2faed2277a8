// Stand-in for MultiType's adapter (me.drakeet.multitype): each item is shown by the binder registered for its class.
package me.drakeet.multitype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * In this stub an item's view type is simply the first registered class it is an instance of,
 * whereas MultiType checks for an exact class match first.
 */
class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<Any> = emptyList()
    private val classes = mutableListOf<Class<*>>()
    private val binders = mutableListOf<ItemViewBinder<*, *>>()

    fun <T> register(clazz: Class<out T>, binder: ItemViewBinder<T, *>) {
        classes.add(clazz)
        binders.add(binder)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val type = classes.indexOfFirst { it.isInstance(items[position]) }
        check(type >= 0) { "No binder registered for ${items[position].javaClass}" }
        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        binders[viewType].onCreateViewHolder(LayoutInflater.from(parent.context), parent)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (binders[holder.itemViewType] as ItemViewBinder<Any, RecyclerView.ViewHolder>).onBindViewHolder(holder, items[position])
}
