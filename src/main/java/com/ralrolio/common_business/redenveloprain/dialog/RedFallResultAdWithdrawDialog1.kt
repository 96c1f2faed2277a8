/*
 * Routes one click of the withdraw-after-ad result popup through ClickAspect.
 * clickThrowing_aroundBody6 wraps the listener, view and join point in an invoker for the aspect,
 * and click_aroundBody4 is the body reached, whose report dismisses the popup before passing
 * result to callback.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import com.lxj.xpopup.core.BasePopupView
import org.aspectj.lang.JoinPoint
import unnamed.ClickAspect

/** A button listener of the rain result popup that withdraws after an ad. */
class RedFallResultAdWithdrawDialog1(popup: BasePopupView, result: Int, callback: (Int) -> Unit) : RedPopupClick(popup, result, callback) {
    override fun throwingClosure(args: Array<Any?>) = RedFallResultAdWithdrawDialog1ThrowingClickInvoker(args)

    companion object {
        @JvmStatic
        fun click_aroundBody4(t: RedFallResultAdWithdrawDialog1, v: View, jp: JoinPoint) = t.report()

        @JvmStatic
        fun clickThrowing_aroundBody6(t: RedFallResultAdWithdrawDialog1, v: View, jp: JoinPoint) {
            ClickAspect.aroundClick(RedFallResultAdWithdrawDialog1ClickInvoker(arrayOf(t, v, jp)))
        }
    }
}
