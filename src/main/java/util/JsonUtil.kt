/*
 * Reads objects from JSON text with Gson.
 */
package util

import com.google.gson.Gson

object JsonUtil {
    private val gson = Gson()

    fun <T> fromJson(json: String, type: Class<T>): T = gson.fromJson(json, type)
}
