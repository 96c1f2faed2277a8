package com.ralrolio.common_business.base

import android.view.View
import unnamed.ClickAspect
import unnamed.Invoker

/**
 * A click listener as the weaver leaves it: onClick hands the click to the click aspect, whose advices proceed
 * through the closures to the listener's body.
 */
abstract class WovenClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        // throwingClosure gets this, the view and the join point in that order, and reads them by
        // position.
        ClickAspect.aroundThrowing(throwingClosure(arrayOf(this, v, ClickAspect.clickJoinPoint(this, v))))
    }

    protected abstract fun throwingClosure(args: Array<Any?>): Invoker
}
