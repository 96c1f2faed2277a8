/*
 * Reads and writes the private preferences file named "app", looked up afresh through Ktx.app on
 * every call. The typed put helpers all funnel into put, and the getters fall back to their
 * defaults.
 */
package unnamed

import android.content.Context
import me.hgj.jetpackmvvm.base.Ktx

/** The app's preferences. */
object SpUtil {
    private val prefs get() = Ktx.app.getSharedPreferences("app", Context.MODE_PRIVATE)

    /**
     * A null value removes the key. Any type other than Boolean, Int, Long or Float is stored as
     * its toString(), so it reads back only through getString. The edit is applied asynchronously.
     */
    fun put(key: String, value: Any?) {
        prefs.edit().apply {
            when (value) {
                null -> remove(key)
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, value.toString())
            }
        }.apply()
    }

    fun putBoolean(key: String, value: Boolean) = put(key, value)

    fun putInt(key: String, value: Int) = put(key, value)

    fun putString(key: String, value: String) = put(key, value)

    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)

    fun getInt(key: String, default: Int = 0): Int = prefs.getInt(key, default)

    /**
     * The default is used both when the key is missing and when a null comes back.
     */
    fun getString(key: String, default: String = ""): String = prefs.getString(key, default) ?: default
}

typealias SpUtils = SpUtil
