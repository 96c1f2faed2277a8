/*
 * Base for a per-type row provider: a subclass supplies layoutId and convert, and the default
 * onCreateViewHolder inflates that layout into a BaseViewHolder. Two id lists are exposed for
 * callers to fill. The remaining open hooks do nothing or return false until a subclass overrides
 * them.
 */
package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.inflateItemView

abstract class BaseItemProvider<T> {

    /**
     * Must be assigned before any read, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Created on first access without synchronization. The getters below return this same mutable
     * list, so ids added through them persist.
     */
    private val clickViewIds by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<Int>() }
    private val longClickViewIds by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<Int>() }

    fun getChildClickViewIds(): ArrayList<Int> = clickViewIds

    fun getChildLongClickViewIds(): ArrayList<Int> = longClickViewIds

    /**
     * The default holder inflates layoutId into parent; viewType is not used here.
     */
    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = BaseViewHolder(parent.inflateItemView(layoutId))

    abstract fun convert(helper: BaseViewHolder, item: T)

    open fun ఔ(holder: BaseViewHolder) {}

    open fun ᧈ(holder: BaseViewHolder) {}

    open fun ᅭ(helper: BaseViewHolder, view: View, item: T, position: Int) {}

    open fun onViewHolderCreated(viewHolder: BaseViewHolder, position: Int) {}

    open fun Ꮕ(helper: BaseViewHolder, view: View, item: T, position: Int): Boolean = false

    open fun ᵣ(helper: BaseViewHolder, view: View, item: T, position: Int) {}

    open fun ᯍ(helper: BaseViewHolder, view: View, item: T, position: Int): Boolean = false

    @get:LayoutRes
    abstract val layoutId: Int

    open fun convert(helper: BaseViewHolder, item: T, payloads: List<Any>) {}
}
