/*
 * Named loggers: each writes its messages to the Android log under its name.
 */
package app.premium

import android.util.Log

object LoggerFactory {

    fun create(tag: String) = Logger(tag)

    class Logger(private val tag: String) {
        fun log(message: String) {
            Log.d(tag, message)
        }
    }
}
