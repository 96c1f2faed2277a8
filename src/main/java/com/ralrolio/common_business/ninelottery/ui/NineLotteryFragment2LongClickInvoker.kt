/*
 * Bridges a stored argument array to NineLotteryFragment2.onClickAdvice and always returns null.
 */
package com.ralrolio.common_business.ninelottery.ui

import org.aspectj.lang.JoinPoint
import unnamed.BaseInvoker

class NineLotteryFragment2LongClickInvoker(args: Array<Any?>) : BaseInvoker(args) {
    override fun invoke(args: Array<Any?>): Any? {
        // Uses the constructor array, not invoke's parameter; fewer than three elements, a null or
        // a wrong type throws.
        val (t, v, j) = this.args
        NineLotteryFragment2.onClickAdvice(
            t as NineLotteryFragment2,
            v as android.view.View,
            j as JoinPoint
        )
        return null
    }
}
