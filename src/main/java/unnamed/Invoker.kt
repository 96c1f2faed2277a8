package unnamed

import org.aspectj.runtime.internal.AroundClosure

/** The closure of a woven click: [args] holds the target, the view and the join point; [call] runs the body. */
abstract class Invoker(os: Array<Any?>) : AroundClosure(os) {
    @Suppress("UNCHECKED_CAST")
    val args: Array<Any?> get() = state as Array<Any?>

    @Suppress("UNCHECKED_CAST")
    override fun run(os: Array<Any?>): Any? = call(os as Array<out Any>)

    open fun call(os: Array<out Any>?): Any? = null
}
