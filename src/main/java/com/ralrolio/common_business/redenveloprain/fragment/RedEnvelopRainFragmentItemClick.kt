package com.ralrolio.common_business.redenveloprain.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import org.aspectj.lang.JoinPoint
import unnamed.ClickAspect

/** The item listener of a red-envelope rain list as the weaver leaves it: the click aspect decides, then [onItem] runs. */
class RedEnvelopRainFragmentItemClick(private val onItem: (Int) -> Unit) {

    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The array follows the static onItemClick's parameters, join point last; a click the
        // aspect drops never reaches onItem.
        ClickAspect.aroundClick(ItemClickClosure(arrayOf(this, adapter, view, position, ClickAspect.clickJoinPoint(this, view))))
    }

    companion object {
        @JvmStatic
        fun onItemClick(t: RedEnvelopRainFragmentItemClick, adapter: BaseQuickAdapter<*, *>, view: View, position: Int, jp: JoinPoint) {
            // Only the position reaches onItem.
            t.onItem(position)
        }
    }
}
