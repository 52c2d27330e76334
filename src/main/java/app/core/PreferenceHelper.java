/*
 * Reads and writes the SDK's preferences that describe its run: stored strings, the
 * configuration last fetched and the service status code.
 */
package app.core;

import android.content.Context;

public final class PreferenceHelper {
    public static final String KEY_CONFIGURATION = "sdk_configuration";
    public static final String KEY_STATUS = "sdk_status";

    private PreferenceHelper() {
    }

    public static String getString(Context context, String defaultValue, String key) {
        return SdkPreferences.getString(context, key, defaultValue);
    }

    /**
     * The configuration stored by the last UPDATE_CONFIG task, or the default one.
     */
    public static SdkConfig getConfiguration(Context context) {
        String json = SdkPreferences.getString(context, KEY_CONFIGURATION, null);
        return json == null ? SdkConfig.DEFAULT : SdkConfig.parseOrDefault(json);
    }

    public static void setConfiguration(Context context, String json) {
        SdkPreferences.putString(context, KEY_CONFIGURATION, json);
    }

    public static void setStatus(Context context, int status) {
        SdkPreferences.get(context).edit().putInt(KEY_STATUS, status).apply();
    }
}
