package unnamed

import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.network.NetworkRequest

object AppConfig {
    /** Where the backend answers; the run and the tests point it at their server. */
    var BASE_URL = "http://localhost:8080/"

    /** The business id of the app's NetEase one-tap phone login. */
    const val VERIFY_PHONE = "quick-login-phone-verify"

    /** The settings last received from the backend. */
    var mAppConfigBean = AppConfigBean()

    /** Asks the backend for the settings, as the app does when it starts; they replace these when they come. */
    fun load() = NetworkRequest.with(this).post("app/config", emptyMap(), AppConfigBean::class.java,
        RequestCallback<AppConfigBean>({ mAppConfigBean = it }, { LogUtil.e("AppConfig", it) }))

    /**
     * These four names all read mAppConfigBean, so each sees a reload at once.
     */
    val config: AppConfigBean get() = mAppConfigBean
    val current: AppConfigBean get() = mAppConfigBean
    val defaultConfig: AppConfigBean get() = mAppConfigBean
    val appConfigBean: AppConfigBean get() = mAppConfigBean

    /** A loaded splash ad is kept to be shown; off, it is dropped and the splash moves on. */
    fun isStoreKpSwitch() = mAppConfigBean.store_kp_switch == 1

    /**
     * True only when the backend sent ssp_is_view as exactly 1.
     */
    fun isSsp_is_view() = mAppConfigBean.ssp_is_view == 1
}
