package unnamed

/** Marks a click that the click aspect lets through once per interval. */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.EXPRESSION)
@Retention(AnnotationRetention.SOURCE)
annotation class SingleClick

/** Marks a click that the click aspect checks before it runs. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ClickCheck

/** A one-argument callback that Kotlin lambdas and Java callers both pass. */
fun interface Function1<P, R> {
    /**
     * Named like Kotlin's Function1 but in this package, so imports decide which one is meant.
     */
    fun invoke(p: P): R
}

/** A click that acts at most once per half second. */
fun android.view.View.onClickDebounce(block: (android.view.View) -> Unit) = clickNoRepeat(500L, block)
