/*
 * Thin wrappers over Log. d, i and e accept a null message, which is logged as the text "null".
 */
package unnamed

import android.util.Log

object LogUtil {
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun d(tag: String, msg: String?) {
        Log.d(tag, msg.toString())
    }

    fun i(tag: String, msg: String?) {
        Log.i(tag, msg.toString())
    }

    fun e(tag: String, msg: String?) {
        Log.e(tag, msg.toString())
    }
}
