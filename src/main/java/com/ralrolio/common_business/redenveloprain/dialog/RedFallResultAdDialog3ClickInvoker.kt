/*
 * Casts the three stored args, in order, to RedFallResultAdDialog3, View and JoinPoint, runs
 * click_aroundBody1e with them and always returns null.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.Invoker

class RedFallResultAdDialog3ClickInvoker(os: Array<Any?>) : Invoker(os) {
    override fun call(os: Array<out Any>?): Any? {
        val state = args
        RedFallResultAdDialog3.`click_aroundBody1e`(
            state[0] as RedFallResultAdDialog3,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
