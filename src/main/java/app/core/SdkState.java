/*
 * What the SDK knows about its own run and the platform: whether it has been initialised, whether
 * data collection is on, whether the app is visible, and which platform routes it can take (the
 * job scheduler from API 26, default network callbacks from API 24).
 */
package app.core;

import android.content.Context;
import android.os.Build;

public class SdkState {
    public static final String KEY_COLLECTION_ENABLED = "sdk_collection_enabled";

    public volatile boolean initialised = false;
    /**
     * The last visibility reported by the app's lifecycle: 0 background, 1 foreground.
     */
    public volatile int appVisibility = 0;

    public boolean useJobScheduler() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public boolean isCallbackSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public boolean isCollectionEnabled(Context context) {
        return SdkPreferences.get(context).getBoolean(KEY_COLLECTION_ENABLED, false);
    }

    public void setCollectionEnabled(Context context, boolean enabled) {
        SdkPreferences.get(context).edit().putBoolean(KEY_COLLECTION_ENABLED, enabled).apply();
    }
}
