/*
 * The handler that errors thrown inside telephony callbacks go to: the thread's default one.
 */
package app.core;

public final class ExceptionHandlerHolder {
    public static Thread.UncaughtExceptionHandler get() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        return handler != null ? handler : (thread, error) -> AppLog.debug("TUTelephonyManager", String.valueOf(error));
    }
}
