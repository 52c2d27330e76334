/*
 * Writes the SDK's internal log lines to the Android log, with the exception's stack trace when
 * there is one.
 */
package app.core;

import android.util.Log;

public final class AppLog {
    private AppLog() {
    }

    public static void log(int priority, String tag, String message, Exception exception) {
        String text = message == null ? "" : message;
        if (exception != null) {
            text = text + '\n' + Log.getStackTraceString(exception);
        }
        Log.println(priority, tag, text);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
