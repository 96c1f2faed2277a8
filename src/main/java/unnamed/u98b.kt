package unnamed

import org.aspectj.runtime.internal.AroundClosure

/** The closure of a woven item click: [ᮿ] holds its state; [ᆌ] runs the body. */
abstract class u98b(args: Array<Any?>) : AroundClosure(args) {
    @Suppress("UNCHECKED_CAST")
    val ᮿ: Array<Any?> get() = state as Array<Any?>

    override fun run(args: Array<Any?>): Any? = ᆌ(args)

    open fun ᆌ(args: Array<Any?>): Any? = null
}
