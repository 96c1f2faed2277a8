package unnamed

/** The closure form whose body is [invoke], taking the same state as [Invoker]. */
abstract class BaseInvoker(os: Array<Any?>) : Invoker(os) {
    /**
     * The run's own arguments are ignored; invoke gets the stored state instead.
     */
    override fun call(os: Array<out Any>?): Any? = invoke(args)

    abstract fun invoke(args: Array<Any?>): Any?
}
