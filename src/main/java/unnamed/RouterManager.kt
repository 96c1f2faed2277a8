package unnamed

/** The router in builder form: build(path).navigation() is RouteNavigator.navigate(path). */
class RouterManager private constructor() {
    class Postcard(private val path: String) {
        /**
         * No extras can be passed this way, so the screen opens with an empty bundle.
         */
        fun navigation(): Any? = RouteNavigator.navigate(path)
    }

    fun build(path: String) = Postcard(path)

    companion object {
        private val instance = RouterManager()

        fun getInstance() = instance
    }
}
