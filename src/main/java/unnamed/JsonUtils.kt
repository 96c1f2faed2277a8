/*
 * Gson conversion to and from JSON, with one shared Gson instance for every call.
 */
package unnamed

import com.google.gson.Gson

object JsonUtils {
    private val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)

    fun <T> fromJson(json: String, type: Class<T>): T? = gson.fromJson(json, type)
}
