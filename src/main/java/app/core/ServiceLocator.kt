/*
 * Shared SDK services reached from code that is not handed them, such as the row mappers.
 */
package app.core

object ServiceLocator {
    private val crashReporter: CrashReporter = DefaultCrashReporter()

    fun crashReporter(): CrashReporter = crashReporter
}
