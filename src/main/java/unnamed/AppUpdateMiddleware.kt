package unnamed

/** Holds the update prompt back while a splash ad has the screen. */
object AppUpdateMiddleware {
    var isHeld = false
        private set

    fun prepare() {
        isHeld = true
    }
}
