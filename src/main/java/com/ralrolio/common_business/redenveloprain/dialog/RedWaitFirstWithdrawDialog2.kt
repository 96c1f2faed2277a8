/*
 * Routes one click of the first-withdrawal wait popup through ClickAspect.
 * clickThrowing_aroundBody30 wraps the listener, view and join point in an invoker for the aspect,
 * and click_aroundBody2e is the body reached, whose report dismisses the popup before passing
 * result to callback.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import com.lxj.xpopup.core.BasePopupView
import org.aspectj.lang.JoinPoint
import unnamed.ClickAspect

/** A button listener of the popup that waits for the first withdrawal. */
class RedWaitFirstWithdrawDialog2(popup: BasePopupView, result: Int, callback: (Int) -> Unit) : RedPopupClick(popup, result, callback) {
    override fun throwingClosure(args: Array<Any?>) = RedWaitFirstWithdrawDialog2ThrowingClickInvoker(args)

    companion object {
        @JvmStatic
        fun click_aroundBody2e(t: RedWaitFirstWithdrawDialog2, v: View, jp: JoinPoint) = t.report()

        @JvmStatic
        fun clickThrowing_aroundBody30(t: RedWaitFirstWithdrawDialog2, v: View, jp: JoinPoint) {
            ClickAspect.aroundClick(RedWaitFirstWithdrawDialog2ClickInvoker(arrayOf(t, v, jp)))
        }
    }
}
