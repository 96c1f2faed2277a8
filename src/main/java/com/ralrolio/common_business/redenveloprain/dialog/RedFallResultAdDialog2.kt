/*
 * Routes one rain-result ad-button click through ClickAspect. clickThrowing_aroundBody22 wraps the
 * listener, view and join point in an invoker for the aspect, and click_aroundBody20 is the body
 * reached, where report dismisses the popup and passes result.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import com.lxj.xpopup.core.BasePopupView
import org.aspectj.lang.JoinPoint
import unnamed.ClickAspect

/** A button listener of the rain result popup with the ad button. */
class RedFallResultAdDialog2(popup: BasePopupView, result: Int, callback: (Int) -> Unit) : RedPopupClick(popup, result, callback) {
    override fun throwingClosure(args: Array<Any?>) = RedFallResultAdDialog2ThrowingClickInvoker(args)

    companion object {
        @JvmStatic
        fun click_aroundBody20(t: RedFallResultAdDialog2, v: View, jp: JoinPoint) = t.report()

        @JvmStatic
        fun clickThrowing_aroundBody22(t: RedFallResultAdDialog2, v: View, jp: JoinPoint) {
            ClickAspect.aroundClick(RedFallResultAdDialog2ClickInvoker(arrayOf(t, v, jp)))
        }
    }
}
