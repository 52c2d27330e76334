/*
 * An uncaught-exception handler that hands every throwable to a CrashReporter.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class UncaughtHandler implements Thread.UncaughtExceptionHandler {
    public final boolean reportEnabled;
    public final CrashReporter reporter;

    public UncaughtHandler(CrashReporter crashReporter) {
        this.reportEnabled = true;
        this.reporter = crashReporter;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public void uncaughtException(Thread thread, Throwable th) {
        Intrinsics.stringPlus("Uncaught Exception occurred on thread: ", thread.getName());
        Intrinsics.stringPlus("Exception message: ", th.getMessage());
        // The constructor always sets reportEnabled to true, so instances built here never reach
        // the thread-group fallback. When that fallback does run, it acts only if the thread still
        // has a group.
        if (this.reportEnabled) {
            this.reporter.debug(th);
            return;
        }
        ThreadGroup threadGroup = thread.getThreadGroup();
        if (threadGroup != null) {
            threadGroup.uncaughtException(thread, th);
        }
    }
}
