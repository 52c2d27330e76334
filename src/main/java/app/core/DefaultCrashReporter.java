/*
 * The SDK's crash reporter: problems go to the Android log under the SDK's tag.
 */
package app.core;

import android.util.Log;

public final class DefaultCrashReporter implements CrashReporter {
    private static final String TAG = "SdkCrashReporter";

    @Override
    public void error(String message, Exception err) {
        Log.e(TAG, message, err);
    }

    @Override
    public void info(String message) {
        Log.i(TAG, message);
    }

    @Override
    public void debug(Throwable t) {
        Log.d(TAG, "", t);
    }

    @Override
    public void debug(String message) {
        Log.d(TAG, message);
    }
}
