/*
 * Casts the three stored args, in order, to RedFallResultAdWithdrawDialog1, View and JoinPoint,
 * runs click_aroundBody4 with them and always returns null.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.Invoker

class RedFallResultAdWithdrawDialog1ClickInvoker(os: Array<Any?>) : Invoker(os) {
    override fun call(os: Array<out Any>?): Any? {
        val state = args
        RedFallResultAdWithdrawDialog1.`click_aroundBody4`(
            state[0] as RedFallResultAdWithdrawDialog1,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
