package com.weldeza.home

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.BackendStub
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.AppConfig
import unnamed.RouteNavigator
import java.io.File
import java.time.Duration

/**
 * Starts the app in its host, with the backend stand-in answering: the launcher activity, -Dactivity=<class>
 * or -Droute=<@Route path>, with -Dextras=key=value,..., and the screen that one goes on to when it closes;
 * -Dback=true then presses back, -Dclick=<view id> then taps that view. Each screen shown is saved as
 * target/screenshots/<activity>.png and its texts are printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class AppRun {

    @Test
    fun run() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val backend = BackendStub().start()
        AppConfig.BASE_URL = backend.baseUrl
        val extras = Bundle()
        System.getProperty("extras")?.split(',')?.filter { '=' in it }?.forEach {
            val (key, value) = it.split('=', limit = 2)
            value.toIntOrNull()?.let { number -> extras.putInt(key, number) } ?: extras.putString(key, value)
        }
        val route = System.getProperty("route")?.takeIf { it.isNotEmpty() }
        val intent = if (route != null) {
            RouteNavigator.navigate(route, extras)
            shadowOf(app).nextStartedActivity
        } else {
            (System.getProperty("activity")?.takeIf { it.isNotEmpty() }?.let { Intent().setClassName(app, it) }
                ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!).putExtras(extras)
        }
        var activity = show(intent)
        while (activity.isFinishing) activity = show(shadowOf(app).nextStartedActivity ?: break)
        if (System.getProperty("back") == "true") {
            activity.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            shadowOf(app).nextStartedActivity?.let { activity = show(it) }
        }
        System.getProperty("click")?.let { name ->
            activity.findViewById<View>(activity.resources.getIdentifier(name, "id", app.packageName)).performClick()
            show(activity)
        }
        backend.stop()
    }

    private fun show(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return show(Robolectric.buildActivity(type, intent).setup().get())
    }

    /** Lets the screen settle, backend answers included, then saves and prints it. */
    private fun show(activity: Activity): Activity {
        val type = activity.javaClass
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/${type.simpleName}.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== ${type.name} -> $file")
        texts(root).forEach { println("  $it") }
        return activity
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
