/*
 * Casts the three stored args, in order, to RedWaitWithdrawDialog2, View and JoinPoint, runs
 * clickThrowing_aroundBody2e with them and always returns null.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.Invoker

class RedWaitWithdrawDialog2ThrowingClickInvoker(os: Array<Any?>) : Invoker(os) {
    override fun call(os: Array<out Any>?): Any? {
        val state = args
        RedWaitWithdrawDialog2.`clickThrowing_aroundBody2e`(
            state[0] as RedWaitWithdrawDialog2,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
