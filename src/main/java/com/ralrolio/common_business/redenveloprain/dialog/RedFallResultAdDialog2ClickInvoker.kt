/*
 * Casts the three stored args, in order, to RedFallResultAdDialog2, View and JoinPoint, runs
 * click_aroundBody20 with them and always returns null.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.Invoker

class RedFallResultAdDialog2ClickInvoker(os: Array<Any?>) : Invoker(os) {
    override fun call(os: Array<out Any>?): Any? {
        val state = args
        RedFallResultAdDialog2.`click_aroundBody20`(
            state[0] as RedFallResultAdDialog2,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
