/*
 * Routes one payment-popup button through ClickAspect. clickThrowing_aroundBody10 hands the
 * listener, view and join point to the aspect as an invoker, and click_aroundBody8 is the body it
 * reaches, calling report to dismiss the popup and pass result on.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import com.lxj.xpopup.core.BasePopupView
import org.aspectj.lang.JoinPoint
import unnamed.ClickAspect

/** A button listener of the payment popup. */
class MakePaymentDialog1(popup: BasePopupView, result: Int, callback: (Int) -> Unit) : RedPopupClick(popup, result, callback) {
    override fun throwingClosure(args: Array<Any?>) = MakePaymentDialog1ThrowingClickInvoker(args)

    companion object {
        @JvmStatic
        fun click_aroundBody8(t: MakePaymentDialog1, v: View, jp: JoinPoint) = t.report()

        @JvmStatic
        fun clickThrowing_aroundBody10(t: MakePaymentDialog1, v: View, jp: JoinPoint) {
            ClickAspect.aroundClick(MakePaymentDialog1ClickInvoker(arrayOf(t, v, jp)))
        }
    }
}
