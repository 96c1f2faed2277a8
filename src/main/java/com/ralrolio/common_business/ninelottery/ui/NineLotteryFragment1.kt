package com.ralrolio.common_business.ninelottery.ui

import android.view.View
import com.ralrolio.common_business.base.WovenClickListener
import org.aspectj.lang.JoinPoint
import unnamed.ClickAspect

/**
 * The lottery page's close listener as the weaver leaves it: onClick hands the click to the click aspect, whose
 * advices proceed through the closures to [body].
 */
class NineLotteryFragment1(private val body: () -> Unit) : WovenClickListener() {
    /**
     * The aspect's closure for this listener, built from the same argument array as the advice.
     */
    override fun throwingClosure(args: Array<Any?>) = NineLotteryFragment1ClickInvoker(args)

    companion object {
        @JvmStatic
        fun onClickAdvice(t: NineLotteryFragment1, v: View, jp: JoinPoint) {
            // The aspect decides whether the click goes on; only then does closeFragment run body.
            ClickAspect.aroundClick(NineLotteryFragment1LongClickInvoker(arrayOf(t, v, jp)))
        }

        // The end of the advice chain: it runs body and reads neither v nor jp.
        @JvmStatic
        fun closeFragment(t: NineLotteryFragment1, v: View, jp: JoinPoint) = t.body()
    }
}
