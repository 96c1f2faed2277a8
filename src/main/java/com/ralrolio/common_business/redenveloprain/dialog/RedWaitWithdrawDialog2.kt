/*
 * Routes one click of the withdrawal wait popup through ClickAspect. clickThrowing_aroundBody2e
 * wraps the listener, view and join point in an invoker for the aspect, and click_aroundBody2c is
 * the body reached, whose report dismisses the popup before passing result to callback.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import com.lxj.xpopup.core.BasePopupView
import org.aspectj.lang.JoinPoint
import unnamed.ClickAspect

/** A button listener of the popup that waits for a withdrawal. */
class RedWaitWithdrawDialog2(popup: BasePopupView, result: Int, callback: (Int) -> Unit) : RedPopupClick(popup, result, callback) {
    override fun throwingClosure(args: Array<Any?>) = RedWaitWithdrawDialog2ThrowingClickInvoker(args)

    companion object {
        @JvmStatic
        fun click_aroundBody2c(t: RedWaitWithdrawDialog2, v: View, jp: JoinPoint) = t.report()

        @JvmStatic
        fun clickThrowing_aroundBody2e(t: RedWaitWithdrawDialog2, v: View, jp: JoinPoint) {
            ClickAspect.aroundClick(RedWaitWithdrawDialog2ClickInvoker(arrayOf(t, v, jp)))
        }
    }
}
