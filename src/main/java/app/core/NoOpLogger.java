/*
 * Implements CrashReporter with methods that all ignore their arguments, so every report sent here
 * is discarded.
 */
package app.core;

public final class NoOpLogger implements CrashReporter {
    @Override // app.core.CrashReporter
    public void error(String str, Exception exc) {}

    @Override // app.core.CrashReporter
    public void info(String str) {}

    @Override // app.core.CrashReporter
    public void debug(Throwable th) {}

    @Override // app.core.CrashReporter
    public void debug(String str) {}
}
