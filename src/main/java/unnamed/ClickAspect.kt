package unnamed

import com.garrilix.common.utils.ClickGuard
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory

/**
 * The click aspect, run as the woven listeners call it: the outer advice keeps a failing click body from
 * taking the app down, the inner one lets a click through only when [ClickGuard] allows it.
 */
object ClickAspect {
    /** The join point of a listener's onClick(View), as the weaver makes it. */
    fun clickJoinPoint(target: Any, view: Any?): JoinPoint {
        // The source name comes from the class: class Foo gives "Foo.java".
        val factory = Factory(target.javaClass.simpleName + ".java", target.javaClass)
        // "1" is the modifiers string, read by the factory as public.
        val sig = factory.makeMethodSig("1", "onClick", target.javaClass.name, "android.view.View", "v", "", "void")
        return Factory.makeJP(factory.makeSJP(JoinPoint.METHOD_EXECUTION, sig, 0), target, target, view)
    }

    fun aroundThrowing(closure: AroundClosure): Any? = try {
        closure.linkClosureAndJoinPoint().proceed()
    } catch (e: Throwable) {
        // Any Throwable, Errors included, is logged and the click yields null.
        LogUtil.log("ClickAspect", "click failed: $e")
        null
    }

    fun aroundClick(closure: AroundClosure): Any? {
        val joinPoint: ProceedingJoinPoint = closure.linkClosureAndJoinPoint()
        // A refused click returns null and the body never runs.
        return if (ClickGuard.canClick()) joinPoint.proceed() else null
    }
}
