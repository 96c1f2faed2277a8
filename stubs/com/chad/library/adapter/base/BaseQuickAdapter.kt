// Stand-in for the BRVAH list adapter: one layout per row, holders made from the adapter's holder type.
package com.chad.library.adapter.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.reflect.ParameterizedType
import unnamed.OnChildViewClickListener
import unnamed.inflateItemView

abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(
    @LayoutRes private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    var data: MutableList<T> = data ?: arrayListOf()
        private set
    private var onItemClick: ((adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit)? = null
    private var onItemChildClick: ((adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit)? = null
    private val childClickViewIds = LinkedHashSet<Int>()
    lateinit var context: Context
        private set

    protected abstract fun convert(holder: VH, item: T)

    override fun getItemCount(): Int = data.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        context = recyclerView.context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder = createHolder(parent.inflateItemView(layoutResId))
        holder.itemView.setOnClickListener { view ->
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onItemClick?.invoke(this, view, it) }
        }
        childClickViewIds.forEach { id ->
            holder.itemView.findViewById<View>(id)?.setOnClickListener { view ->
                holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onItemChildClick?.invoke(this, view, it) }
            }
        }
        return holder
    }

    /**
     * Row positions map straight onto data here, because this adapter has no header, footer or
     * load-more rows and no view types of its own, unlike BRVAH's adapter.
     */
    override fun onBindViewHolder(holder: VH, position: Int) = convert(holder, data[position])

    /** Shows [list] as the rows. */
    fun setNewInstance(list: List<T>?) {
        data = list?.toMutableList() ?: arrayListOf()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit) {
        onItemClick = listener
    }

    /** The views of a row, by id, whose taps go to the child click listener. */
    fun addChildClickViewIds(vararg viewIds: Int) {
        childClickViewIds.addAll(viewIds.toList())
    }

    fun setOnItemChildClickListener(listener: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit) {
        onItemChildClick = listener
    }

    fun setOnItemChildClickListener(listener: OnChildViewClickListener) = setOnItemChildClickListener(listener::onChildViewClick)

    fun getItem(position: Int): T = data[position]

    /** Replaces the row at [index] with [item]. */
    fun setData(index: Int, item: T) {
        data[index] = item
        notifyItemChanged(index)
    }

    /** Adds [newData] after the rows. */
    fun addData(newData: Collection<T>) {
        val start = data.size
        data.addAll(newData)
        notifyItemRangeInserted(start, newData.size)
    }

    fun setList(list: Collection<T>?) {
        val items = list?.toList().orEmpty()
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    private fun createHolder(view: View): VH {
        var type: Class<*>? = javaClass
        while (type != null) {
            val holderType = (type.genericSuperclass as? ParameterizedType)?.actualTypeArguments
                ?.map { if (it is ParameterizedType) it.rawType else it }
                ?.filterIsInstance<Class<*>>()
                ?.firstOrNull { BaseViewHolder::class.java.isAssignableFrom(it) }
            // Only a public constructor that takes exactly one View is found here, while BRVAH
            // also builds holders declared as inner classes by passing the adapter as well.
            if (holderType != null) return holderType.getConstructor(View::class.java).newInstance(view) as VH
            type = type.superclass
        }
        return BaseViewHolder(view) as VH
    }
}
