/*
 * Keeps a process-wide registry of named loggers plus the last registered configuration, and
 * routes internal and exception logging. register creates at most one LoggerImpl per logger name
 * and returns whatever the map holds, so a later config with the same name does not replace the
 * existing logger, though it still overwrites config.
 */
package app.core;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;

public final class AppLogger {
    public static ConfigInfo config = null;
    public static final HashMap<String, Logger> loggers = new HashMap<>();
    public static LogSink listener = null;

    public interface LogSink {
    }

    /**
     * Null or empty names return null without touching the map, and unknown names also yield null.
     */
    public static Logger getLogger(String str) {
        if (str == null || str.isEmpty()) {
            return null;
        }
        return loggers.get(str);
    }

    public static Logger register(ConfigInfo configInfo) {
        // config is overwritten even when the name is empty and null is returned.
        config = configInfo;
        String str = configInfo.loggerName;
        if (str == null || str.isEmpty()) {
            return null;
        }
        String str2 = configInfo.loggerName;
        HashMap<String, Logger> hashMap = loggers;
        if (!hashMap.containsKey(str2)) {
            hashMap.put(str2, new LoggerImpl(configInfo));
        }
        return getLogger(str2);
    }

    public static void logInternal(int level, String tag, String message, Exception exception) {
        if (listener != null) {
            AppLog.log(level, tag, message, exception);
        } else {
            LoggerImpl logger = LoggerImpl.DEFAULT;
        }
    }

    public static void logException(String tag, Exception exception, String message) {
        // The match is on the class name text, so any exception class whose name contains
        // DeadSystemException is logged at warning level with its stack trace instead of being
        // reported as an error.
        if (exception.getClass().toString().contains("DeadSystemException")) {
            logInternal(LogLevel.WARNING.high, tag, "DeadSystemException thrown: " + message + Arrays.toString(exception.getStackTrace()), exception);
        } else {
            ErrorReporter.report(exception, new StringBuilder().append("Exception thrown: ").append(message), LogLevel.ERROR.high, tag, exception);
        }
    }

    public static boolean isExportPending(Context context) {
        boolean z = false;
        try {
            if (context != null) {
                // Boolean.valueOf parses the stored text, so a missing value, anything other than
                // true, a null context or any thrown exception all leave the result false.
                z = Boolean.valueOf(PreferenceHelper.getString(context, null, "sharedPreferencePendingExportLogs"));
            }
        } catch (Exception e) {
        }
        return z;
    }
}
