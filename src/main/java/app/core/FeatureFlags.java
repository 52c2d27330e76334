/*
 * Which telephony events the SDK listens to and reports: cell location and call state need their
 * permissions, and nothing is reported without a ready SIM.
 */
package app.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public final class FeatureFlags {
    /** Whether the cell-location callback is registered now. */
    public static volatile boolean cellLocationRegistered;

    public static boolean shouldSkipForSim(SimState simState) {
        return simState != SimState.READY;
    }

    public static boolean isSimStateReportable(SimState simState) {
        return simState == SimState.READY;
    }

    public static boolean isCellLocationEnabled(Context context, boolean enabled) {
        return enabled && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isCallStateEnabled(Context context) {
        return context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
