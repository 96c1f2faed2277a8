/*
 * Unpacks an AspectJ around-closure's state array and forwards the intercepted item click to
 * RedEnvelopRainFragmentItemClick.onItemClick, returning null.
 */
package com.ralrolio.common_business.redenveloprain.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

open class ItemClickClosure(
    args: Array<Any?>,
) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val adapter: BaseQuickAdapter<*, *> = state[1] as BaseQuickAdapter<*, *>
        val view: View = state[2] as View
        // Slots are positional: 0 the target, 1 adapter, 2 view, 3 boxed position unboxed by
        // intValue, 4 the join point.
        val position: Int = Conversions.intValue(state[3])
        val thisJoinPoint: JoinPoint =
            state[4] as JoinPoint
        RedEnvelopRainFragmentItemClick.onItemClick(state[0] as RedEnvelopRainFragmentItemClick, adapter, view, position, thisJoinPoint)
        return null
    }
}
