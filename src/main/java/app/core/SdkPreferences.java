/*
 * The SDK's own preferences file: small values such as its state, key and consent flag.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class SdkPreferences {
    public static final String FILE = "sdk_preferences";

    private SdkPreferences() {
    }

    public static SharedPreferences get(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return get(context).getString(key, defaultValue);
    }
}
