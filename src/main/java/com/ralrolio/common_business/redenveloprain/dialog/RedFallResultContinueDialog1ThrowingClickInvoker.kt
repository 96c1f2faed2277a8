/*
 * Casts the three stored args, in order, to RedFallResultContinueDialog1, View and JoinPoint, runs
 * clickThrowing_aroundBody16 with them and always returns null.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.Invoker

class RedFallResultContinueDialog1ThrowingClickInvoker(os: Array<Any?>) : Invoker(os) {
    override fun call(os: Array<out Any>?): Any? {
        val state = args
        RedFallResultContinueDialog1.`clickThrowing_aroundBody16`(
            state[0] as RedFallResultContinueDialog1,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
