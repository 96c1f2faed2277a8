package unnamed

/** Marks a click handler that the click guard's aspect lets through once per short interval. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ClickCheck
