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
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import unnamed.AppConfig
import unnamed.RouteNavigator
import java.io.File
import java.time.Duration

/**
 * Starts the app in its host, with the backend stand-in answering: the launcher activity, -Dactivity=<class>
 * or -Droute=<@Route path>, with -Dextras=key=value,..., and the screen that one goes on to when it closes by itself;
 * -Dback=true then presses back, -Dclick=<view id> then taps that view. Each screen shown is saved as
 * target/screenshots/<activity>.png and its texts are printed, with those of the dialogs over it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppRun {
    companion object {
        /** How long a screen is given to close by itself (a splash once its ad is over). */
        const val SETTLE_MS = 6_000L
    }

    @Test
    fun run() {
        val backend = BackendStub().start()
        // This must come before getApplicationContext, because under LazyApplication the app is
        // only created there.
        AppConfig.BASE_URL = backend.baseUrl
        // The app starts now, pointed at the backend, and asks it for its settings, which its screens read.
        val defaults = AppConfig.mAppConfigBean
        val app = ApplicationProvider.getApplicationContext<App>()
        // The settings answer replaces the config object, so a new reference, not new values,
        // shows it has arrived. If it has not arrived after SETTLE_MS, the run goes on with the
        // defaults.
        settle { AppConfig.mAppConfigBean !== defaults }
        val extras = Bundle()
        // Pairs without '=' are skipped, and only the first '=' splits a pair. Numbers go in as
        // Int and everything else as String: "id=7,name=a=b" gives id 7 and name "a=b".
        System.getProperty("extras")?.split(',')?.filter { '=' in it }?.forEach {
            val (key, value) = it.split('=', limit = 2)
            value.toIntOrNull()?.let { number -> extras.putInt(key, number) } ?: extras.putString(key, value)
        }
        val route = System.getProperty("route")?.takeIf { it.isNotEmpty() }
        // A route's intent is taken from the activities the app asked to start and is then built
        // like any other. With no activity named, the launcher intent is used, and !! fails the
        // run if the package has none.
        val intent = if (route != null) {
            RouteNavigator.navigate(route, extras)
            shadowOf(app).nextStartedActivity
        } else {
            (System.getProperty("activity")?.takeIf { it.isNotEmpty() }?.let { Intent().setClassName(app, it) }
                ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!).putExtras(extras)
        }
        var activity = show(intent)
        // This follows each screen that finishes by itself within SETTLE_MS to the screen it
        // started. It stops when a screen stays open, or when a closing screen starts nothing.
        while (settle(SETTLE_MS) { activity.isFinishing }) activity = show(shadowOf(app).nextStartedActivity ?: break)
        if (System.getProperty("back") == "true") {
            activity.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            shadowOf(app).nextStartedActivity?.let { activity = show(it) }
        }
        // getIdentifier gives 0 for an unknown name, and no view has that id, so the click fails
        // the run.
        System.getProperty("click")?.let { name ->
            activity.findViewById<View>(activity.resources.getIdentifier(name, "id", app.packageName)).performClick()
            show(activity)
        }
        backend.stop()
    }

    /** Lets the app run, its clock moving on, until [done] holds or [ms] have passed; answers [done]. */
    private fun settle(ms: Long = SETTLE_MS, done: () -> Boolean): Boolean {
        // The clock moves in steps of 100 ms, so 6000 ms gives 60 steps. The sleep lets background
        // threads run between steps.
        repeat((ms / 100).toInt()) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return done()
    }

    private fun show(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return show(Robolectric.buildActivity(type, intent).setup().get())
    }

    /** Lets the screen settle, backend answers included, then saves and prints it. */
    private fun show(activity: Activity): Activity {
        val type = activity.javaClass
        // Twenty steps of 100 ms move the clock on 2 s, and the sleeps give about 1 s of real
        // time.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        val root = activity.window.decorView
        // createBitmap throws on a width or height of 0, so the window must have been laid out by
        // now.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/${type.simpleName}.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== ${type.name} -> $file")
        texts(root).forEach { println("  $it") }
        // Dialogs with no owner are printed under every screen, since they cannot be tied to one.
        ShadowDialog.getShownDialogs().filter { it.isShowing && it.ownerActivity in listOf(null, activity) }.forEach { dialog ->
            println("  [dialog]")
            texts(dialog.window!!.decorView).forEach { println("    $it") }
        }
        return activity
    }

    /**
     * Hidden views and everything under them are left out, and so are blank texts.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
