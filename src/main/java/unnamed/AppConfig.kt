package unnamed

import com.garrilix.common.bean.AppConfigBean

object AppConfig {
    /** The business id of the app's NetEase one-tap phone login. */
    const val VERIFY_PHONE = "quick-login-phone-verify"

    /** The settings last received from the backend. */
    var mAppConfigBean = AppConfigBean()
}
