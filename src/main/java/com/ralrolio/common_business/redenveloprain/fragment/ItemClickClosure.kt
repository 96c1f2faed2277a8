package com.ralrolio.common_business.redenveloprain.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import org.aspectj.lang.JoinPoint
import unnamed.u1e94
import unnamed.u98b

open class ItemClickClosure(
    args: Array<Any?>,
) : u98b(args) {
    /**
     * Unpacks the argument slots in this order: 0 is the target, 1 the adapter, 2 the view, 3 the
     * position and 4 the join point. It forwards them to onItemClick and always returns null.
     */
    override fun ᆌ(args: Array<Any?>): Any? {
        val adapter: BaseQuickAdapter<*, *> = ᮿ[1] as BaseQuickAdapter<*, *>
        val view: View = ᮿ[2] as View
        val position: Int = u1e94.ᔟ(ᮿ[3])
        val thisJoinPoint: JoinPoint =
            ᮿ[4] as JoinPoint
        RedEnvelopRainFragmentItemClick.onItemClick(ᮿ[0] as RedEnvelopRainFragmentItemClick, adapter, view, position, thisJoinPoint)
        return null
    }
}
