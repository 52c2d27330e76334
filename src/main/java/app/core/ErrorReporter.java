/*
 * Logs an exception with a message built by the caller, at the given priority and tag.
 */
package app.core;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Exception exception, StringBuilder message, int priority, String tag,
                              Exception cause) {
        AppLog.log(priority, tag, message.append(exception.getMessage()).toString(), cause);
    }
}
