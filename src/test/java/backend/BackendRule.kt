package backend

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import unnamed.AppConfig

/** Runs the backend stand-in on a free loopback port for one test, with the app pointed at it. */
class BackendRule : ExternalResource() {
    lateinit var backend: BackendStub

    override fun before() {
        backend = BackendStub().start()
        AppConfig.BASE_URL = backend.baseUrl
    }

    override fun after() = backend.stop()
}

/** Lets the main thread run, with the backend's answers, until [condition] holds. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** The rows that a list shows once laid out on a phone-sized screen. */
fun RecyclerView.shownRows(): List<View> {
    shadowOf(Looper.getMainLooper()).idle()
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
    return (0 until childCount).map { getChildAt(it) }
}
