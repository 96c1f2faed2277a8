/*
 * Routes one rain-result ad-button click through ClickAspect. clickThrowing_aroundBody2a wraps the
 * listener, view and join point in an invoker for the aspect, and click_aroundBody1e is the body
 * reached, where report dismisses the popup and passes result.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import com.lxj.xpopup.core.BasePopupView
import org.aspectj.lang.JoinPoint
import unnamed.ClickAspect

/** A button listener of the rain result popup with the ad button. */
class RedFallResultAdDialog3(popup: BasePopupView, result: Int, callback: (Int) -> Unit) : RedPopupClick(popup, result, callback) {
    override fun throwingClosure(args: Array<Any?>) = RedFallResultAdDialog3ThrowingClickInvoker(args)

    companion object {
        @JvmStatic
        fun click_aroundBody1e(t: RedFallResultAdDialog3, v: View, jp: JoinPoint) = t.report()

        @JvmStatic
        fun clickThrowing_aroundBody2a(t: RedFallResultAdDialog3, v: View, jp: JoinPoint) {
            ClickAspect.aroundClick(RedFallResultAdDialog3ClickInvoker(arrayOf(t, v, jp)))
        }
    }
}
