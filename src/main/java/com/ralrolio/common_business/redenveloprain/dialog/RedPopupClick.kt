package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import com.lxj.xpopup.core.BasePopupView
import unnamed.ClickAspect
import unnamed.Invoker

/**
 * A button listener of a red-envelope popup as the weaver leaves it: onClick hands the click to the click aspect,
 * whose advices proceed through the closures to the body, which closes the popup and reports [result].
 */
abstract class RedPopupClick(
    private val popup: BasePopupView,
    private val result: Int,
    private val callback: (Int) -> Unit,
) : View.OnClickListener {

    override fun onClick(v: View) {
        ClickAspect.aroundThrowing(throwingClosure(arrayOf(this, v, ClickAspect.clickJoinPoint(this, v))))
    }

    protected abstract fun throwingClosure(args: Array<Any?>): Invoker

    fun report() {
        popup.dismiss()
        callback(result)
    }
}
