package unnamed

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.weldeza.home.health.activity.ToolGuideActivity
import com.weldeza.home.health.activity.ToolHWMainActivity
import me.hgj.jetpackmvvm.base.Ktx

/** Opens the screen registered under an @Route path. */
object RouteNavigator {
    /** Every @Route path of the app and its screen. */
    private val routes: Map<String, Class<out Activity>> = mapOf(
        "/library_mvvm/ToolGuideActivity" to ToolGuideActivity::class.java,
        "/library_mvvm/ToolHWMainActivity" to ToolHWMainActivity::class.java,
    )

    fun navigate(path: String) {
        val target = routes[path] ?: return Unit.also { Log.w("RouteNavigator", "No route for $path") }
        Ktx.app.startActivity(Intent(Ktx.app, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
