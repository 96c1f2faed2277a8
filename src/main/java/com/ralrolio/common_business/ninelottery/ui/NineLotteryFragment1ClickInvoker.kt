/*
 * Bridges a stored argument array to NineLotteryFragment1.onClickAdvice and always returns null.
 */
package com.ralrolio.common_business.ninelottery.ui

import org.aspectj.lang.JoinPoint
import unnamed.BaseInvoker

class NineLotteryFragment1ClickInvoker(args: Array<Any?>) : BaseInvoker(args) {
    override fun invoke(args: Array<Any?>): Any? {
        // Uses the constructor array, not invoke's parameter; fewer than three elements, a null or
        // a wrong type throws.
        val (t, v, j) = this.args
        NineLotteryFragment1.onClickAdvice(
            t as NineLotteryFragment1,
            v as android.view.View,
            j as JoinPoint
        )
        return null
    }
}
