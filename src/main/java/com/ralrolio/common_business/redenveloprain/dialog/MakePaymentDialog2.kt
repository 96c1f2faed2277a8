/*
 * Routes one payment-popup button through ClickAspect. clickThrowing_aroundBody2e hands the
 * listener, view and join point to the aspect as an invoker, and click_aroundBody2c is the body
 * reached, calling report to dismiss and pass result on.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import com.lxj.xpopup.core.BasePopupView
import org.aspectj.lang.JoinPoint
import unnamed.ClickAspect

/** A button listener of the payment popup. */
class MakePaymentDialog2(popup: BasePopupView, result: Int, callback: (Int) -> Unit) : RedPopupClick(popup, result, callback) {
    override fun throwingClosure(args: Array<Any?>) = MakePaymentDialog2ThrowingClickInvoker(args)

    companion object {
        @JvmStatic
        fun click_aroundBody2c(t: MakePaymentDialog2, v: View, jp: JoinPoint) = t.report()

        @JvmStatic
        fun clickThrowing_aroundBody2e(t: MakePaymentDialog2, v: View, jp: JoinPoint) {
            ClickAspect.aroundClick(MakePaymentDialog2ClickInvoker(arrayOf(t, v, jp)))
        }
    }
}
