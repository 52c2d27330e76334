/*
 * Logs a message followed by the value it concerns.
 */
package app.util

import android.util.Log

object ValueComparator {
    @JvmStatic
    fun logError(message: String, value: String?) {
        Log.w("ValueComparator", message + value)
    }
}
