/*
 * Casts the three stored args, in order, to MakePaymentDialog1, View and JoinPoint, runs
 * click_aroundBody8 with them and always returns null.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.Invoker

class MakePaymentDialog1ClickInvoker(os: Array<Any?>) : Invoker(os) {
    override fun call(os: Array<out Any>?): Any? {
        val state = args
        MakePaymentDialog1.`click_aroundBody8`(
            state[0] as MakePaymentDialog1,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
