package backend

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.alipay.sdk.app.AuthTask
import com.alipay.sdk.app.PayTask
import com.garrilix.common.utils.ClickGuard
import com.garrilix.common.utils.SingletonHolder
import com.netease.nis.captcha.Captcha
import com.tencent.mm.opensdk.openapi.WXAPI
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.AnalyticsTracker
import unnamed.AppConfig
import unnamed.SpUtil
import java.time.Duration

/**
 * Runs the backend stand-in on a free loopback port for one test, with the app pointed at it; the stand-ins'
 * test switches start at their defaults, with no past test's analytics events or clicks.
 */
class BackendRule : ExternalResource() {
    /**
     * Set in before; a test that calls start again replaces it.
     */
    lateinit var backend: BackendStub

    /**
     * These switches are static and shared by every test in the JVM, so any of them a past test
     * flipped is set back first.
     */
    override fun before() {
        WXAPI.refuse = false
        AuthTask.refuse = false
        PayTask.paid = false
        Captcha.fail = false
        // Cleared under the same lock the tracker's event list is held by.
        synchronized(AnalyticsTracker.events) { AnalyticsTracker.events.clear() }
        // The click guard's last click may be a past test's, on another clock.
        ClickGuard.reset()
        // Started only after the reset, so no request sees a past test's switches.
        start()
    }

    /** Starts a new backend, with the app pointed at it. */
    fun start() {
        backend = BackendStub().start()
        // The app's base URL is static and each backend has its own port, so every new backend
        // must repoint it.
        AppConfig.BASE_URL = backend.baseUrl
    }

    /** The backend stops, and the next test's app starts with none, until that test has its own. */
    override fun after() {
        backend.stop()
        AppConfig.BASE_URL = ""
    }

    /** The signed-in user as the backend holds it. */
    fun user() = backend.user(SpUtil.getString("uid"))!!
}

/** Lets the main thread run, with the backend's answers, until [condition] holds. */
fun waitFor(condition: () -> Boolean) {
    // A wall-clock limit of 10 s, because the looper's own clock stands still unless moved.
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        // Runs the queued main-thread work, including answers posted from the backend's threads.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        // Gives the backend's threads time to answer before the next pass.
        Thread.sleep(10)
    }
}

/** Lets the main thread run, its clock moving on by [stepMs] at a time, until [condition] holds. */
fun runUntil(stepMs: Long = 100, condition: () -> Boolean) = waitFor { idleFor(stepMs); condition() }

/**
 * Moves the main looper's clock ahead by ms and runs whatever comes due.
 */
fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** The rows that a list shows once laid out on a phone-sized screen. */
fun RecyclerView.shownRows(): List<View> {
    shadowOf(Looper.getMainLooper()).idle()
    // Exactly 1080 px wide and at most 4000 px tall, so only the rows that fit get laid out.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
    // Only children that were laid out are counted; rows off screen are absent.
    return (0 until childCount).map { getChildAt(it) }
}

/** A view under this one showing [text], if any. */
fun View.withText(text: String): TextView? = when {
    this is TextView && this.text.toString() == text -> this
    // Searched depth first, and the first match wins.
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/** Sets up the next screen that the app started. */
fun nextScreen(): AppCompatActivity {
    // Takes the started intent off the queue, so the next call sees the screen after it.
    val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get() as AppCompatActivity
}

/** Drops the one instance, so the next call makes a new one as a new process would. */
fun SingletonHolder<*, *>.forgetInstance() =
    SingletonHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(this, null)

/** Grants the phone permissions and gives [context]'s phone a ready SIM with a line-1 number. */
fun phoneReady(context: Context = ApplicationProvider.getApplicationContext()) {
    // Granted on the application, where the app's permission checks land.
    shadowOf(ApplicationProvider.getApplicationContext<Application>())
        .grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS)
    shadowOf(context.getSystemService(TelephonyManager::class.java)).apply {
        setSimState(TelephonyManager.SIM_STATE_READY)
        setLine1Number("13800138000")
    }
}

/** Installs Alipay's app on the phone. */
fun alipayInstalled() {
    val alipay = "com.eg.android.AlipayGphone"
    // Only the package is registered, with no activities of its own.
    shadowOf(ApplicationProvider.getApplicationContext<Context>().packageManager)
        .installPackage(PackageInfo().apply { packageName = alipay; applicationInfo = ApplicationInfo().apply { packageName = alipay } })
}
