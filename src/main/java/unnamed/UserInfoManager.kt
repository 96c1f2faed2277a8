package unnamed

/** The signed-in user. */
class UserInfoManager private constructor() {
    /** The id the backend knows this user by, sent with every request. */
    fun getUserId(): String = SpUtil.getString("uid")

    /**
     * One instance, made when the class loads; the user's data itself lives in SpUtil.
     */
    companion object {
        private val instance = UserInfoManager()

        fun getInstance() = instance
    }
}
