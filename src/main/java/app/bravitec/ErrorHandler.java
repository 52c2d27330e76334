/*
 * Where non-fatal errors of the measurement code go: they are logged and the caller goes on.
 */
package app.bravitec;

import android.util.Log;

public final class ErrorHandler {
    private static final String TAG = "ErrorHandler";

    public static void report(Throwable error) {
        Log.w(TAG, error);
    }
}
