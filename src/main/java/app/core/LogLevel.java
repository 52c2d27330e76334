/*
 * Levels of the SDK's internal log, each with the android.util.Log priority it is written at.
 */
package app.core;

import android.util.Log;

public enum LogLevel {
    WARNING(Log.WARN),
    ERROR(Log.ERROR);

    public final int high;

    LogLevel(int high) {
        this.high = high;
    }
}
