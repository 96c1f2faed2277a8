/*
 * Routes the auto-draw switch's click through ClickAspect. onClickAdvice hands the listener, view
 * and join point to the aspect wrapped in an invoker, and toggleAutoLottery is the body that the
 * aspect's closures reach, running the lambda given at construction.
 */
package com.ralrolio.common_business.ninelottery.ui

import android.view.View
import com.ralrolio.common_business.base.WovenClickListener
import org.aspectj.lang.JoinPoint
import unnamed.ClickAspect

/** The lottery page's auto-draw switch listener as the weaver leaves it, like [NineLotteryFragment1]. */
class NineLotteryFragment2(private val body: () -> Unit) : WovenClickListener() {
    override fun throwingClosure(args: Array<Any?>) = NineLotteryFragment2LongClickInvoker(args)

    companion object {
        @JvmStatic
        fun onClickAdvice(t: NineLotteryFragment2, v: View, jp: JoinPoint) {
            ClickAspect.aroundClick(NineLotteryFragment2ClickInvoker(arrayOf(t, v, jp)))
        }

        @JvmStatic
        fun toggleAutoLottery(t: NineLotteryFragment2, v: View, jp: JoinPoint) = t.body()
    }
}
