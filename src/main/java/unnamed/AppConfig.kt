package unnamed

import com.garrilix.common.bean.AppConfigBean

object AppConfig {
    /** Where the backend answers; the run and the tests point it at their server. */
    var BASE_URL = "http://localhost:8080/"

    /** The business id of the app's NetEase one-tap phone login. */
    const val VERIFY_PHONE = "quick-login-phone-verify"

    /** The settings last received from the backend. */
    var mAppConfigBean = AppConfigBean()

    val config: AppConfigBean get() = mAppConfigBean
}
