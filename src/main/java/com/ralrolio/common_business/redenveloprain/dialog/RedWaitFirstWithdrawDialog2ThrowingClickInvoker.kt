/*
 * Casts the three stored args, in order, to RedWaitFirstWithdrawDialog2, View and JoinPoint, runs
 * clickThrowing_aroundBody30 with them and always returns null.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.Invoker

class RedWaitFirstWithdrawDialog2ThrowingClickInvoker(os: Array<Any?>) : Invoker(os) {
    override fun call(os: Array<out Any>?): Any? {
        val state = args
        RedWaitFirstWithdrawDialog2.`clickThrowing_aroundBody30`(
            state[0] as RedWaitFirstWithdrawDialog2,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
