/*
 * Posts delayed work onto the main thread through one shared Handler bound to the main looper.
 */
package unnamed

import android.os.Handler
import android.os.Looper

/** Work for the main thread. */
abstract class UiRunnable : Runnable

object UiThread {
    private val handler = Handler(Looper.getMainLooper())

    fun postDelayed(runnable: UiRunnable, delayMillis: Long) = handler.postDelayed(runnable, delayMillis)
}
