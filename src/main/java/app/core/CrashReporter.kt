/*
 * Where the SDK reports problems: an error with its exception, a plain message at info or debug
 * level, or a throwable at debug level.
 */
package app.core

interface CrashReporter {
    fun error(message: String, err: Exception?)

    fun info(message: String)

    fun debug(t: Throwable)

    fun debug(message: String)
}
