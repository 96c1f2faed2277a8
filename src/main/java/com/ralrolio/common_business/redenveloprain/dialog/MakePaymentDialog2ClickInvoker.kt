/*
 * Casts the three stored args, in order, to MakePaymentDialog2, View and JoinPoint, runs
 * click_aroundBody2c with them and always returns null.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.Invoker

class MakePaymentDialog2ClickInvoker(os: Array<Any?>) : Invoker(os) {
    override fun call(os: Array<out Any>?): Any? {
        val state = args
        MakePaymentDialog2.`click_aroundBody2c`(
            state[0] as MakePaymentDialog2,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
