package unnamed

import java.util.UUID

/** Who is using the app: this install's user id, made on first use and sent with every request. */
class AppSession private constructor() {
    /**
     * An empty stored uid makes a new random one, saved so later calls agree.
     */
    fun getUid(): String = SpUtil.getString("uid").ifEmpty { UUID.randomUUID().toString().also { SpUtil.put("uid", it) } }

    companion object {
        private val session = AppSession()

        @JvmStatic
        fun getInstance() = session
    }
}
