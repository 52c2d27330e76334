/*
 * Wraps a subclass's Context read so that any thrown Exception becomes a null result.
 */
package app.platform

import android.content.Context

abstract class SafeContextReader {

    fun readSafely(context: Context): String? {
        return try {
            read(context)
        } catch (_: Exception) {
            null
        }
    }

    protected abstract fun read(context: Context): String?
}
