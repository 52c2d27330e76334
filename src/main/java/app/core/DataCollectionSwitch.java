/*
 * The user's switch for the SDK's data collection: on until the user opts out, and kept across
 * restarts.
 */
package app.core;

import android.content.Context;

public class DataCollectionSwitch {
    public static final String KEY_OPTED_OUT = "sdk_opted_out";

    public final Context context;

    public DataCollectionSwitch(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isEnabled() {
        return !SdkPreferences.get(context).getBoolean(KEY_OPTED_OUT, false);
    }

    public void setEnabled(boolean enabled) {
        SdkPreferences.get(context).edit().putBoolean(KEY_OPTED_OUT, !enabled).apply();
    }
}
