/*
 * Routes one click of the another-rain popup through ClickAspect. clickThrowing_aroundBody16 wraps
 * the listener, view and join point in an invoker for the aspect, and click_aroundBody14 is the
 * body reached, whose report dismisses the popup and then passes result to callback.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import com.lxj.xpopup.core.BasePopupView
import org.aspectj.lang.JoinPoint
import unnamed.ClickAspect

/** A button listener of the popup that offers another rain. */
class RedFallResultContinueDialog1(popup: BasePopupView, result: Int, callback: (Int) -> Unit) : RedPopupClick(popup, result, callback) {
    override fun throwingClosure(args: Array<Any?>) = RedFallResultContinueDialog1ThrowingClickInvoker(args)

    companion object {
        @JvmStatic
        fun click_aroundBody14(t: RedFallResultContinueDialog1, v: View, jp: JoinPoint) = t.report()

        @JvmStatic
        fun clickThrowing_aroundBody16(t: RedFallResultContinueDialog1, v: View, jp: JoinPoint) {
            ClickAspect.aroundClick(RedFallResultContinueDialog1ClickInvoker(arrayOf(t, v, jp)))
        }
    }
}
