/*
 * Casts the three stored args, in order, to RedFallResultAdWithdrawDialog3, View and JoinPoint,
 * runs click_aroundBody2a with them and always returns null.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.Invoker

class RedFallResultAdWithdrawDialog3ClickInvoker(os: Array<Any?>) : Invoker(os) {
    override fun call(os: Array<out Any>?): Any? {
        val state = args
        RedFallResultAdWithdrawDialog3.`click_aroundBody2a`(
            state[0] as RedFallResultAdWithdrawDialog3,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
