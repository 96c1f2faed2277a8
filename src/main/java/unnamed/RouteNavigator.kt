package unnamed

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.alibaba.android.arouter.facade.template.IProvider
import com.common.setting.router.SettingCallBackProvider
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.home.activity.AtmWithDrawActivity
import com.garrilix.walk.home.activity.LoginActivity
import com.weldeza.home.health.activity.ToolGuideActivity
import com.weldeza.home.health.activity.ToolHWMainActivity
import me.hgj.jetpackmvvm.base.Ktx

/** Resolves an @Route path: a screen is opened, a provider is handed out (made and set up once). */
object RouteNavigator {
    /** Every @Route path of the app and its screen or provider. */
    private val routes: Map<String, Class<*>> = mapOf(
        "/library_mvvm/ToolGuideActivity" to ToolGuideActivity::class.java,
        "/library_mvvm/ToolHWMainActivity" to ToolHWMainActivity::class.java,
        "/setting/main" to SettingCallBackProvider::class.java,
        "/b_walk_feed/LoginActivity" to LoginActivity::class.java,
        "/b_walk_feed/MessageAuthActivity" to MessageAuthActivity::class.java,
        "/b_walk_feed/AtmWithDrawActivity" to AtmWithDrawActivity::class.java,
    )
    /**
     * Providers made so far, by class; each is made and set up at most once per process.
     */
    private val providers = mutableMapOf<Class<*>, IProvider>()

    /** Opens the screen of [path] with [extras] and answers null, or answers its provider. */
    fun navigate(path: String, extras: Bundle? = null): Any? {
        // An unknown path only logs, and answers null just as an opened screen does.
        val target = routes[path] ?: return null.also { Log.w("RouteNavigator", "No route for $path") }
        if (IProvider::class.java.isAssignableFrom(target)) {
            // The provider needs a no-argument constructor; init runs only when it is first made,
            // with the application.
            return providers.getOrPut(target) { (target.getDeclaredConstructor().newInstance() as IProvider).apply { init(Ktx.app) } }
        }
        // Started from the application, so NEW_TASK is required; null extras become an empty
        // bundle.
        Ktx.app.startActivity(Intent(Ktx.app, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(extras ?: Bundle()))
        return null
    }
}
