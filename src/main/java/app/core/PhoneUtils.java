/*
 * Reads phone state the telephony code needs.
 */
package app.core;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * getSimState reads the SIM state from the telephony service and maps it through
 * SimState.fromState. A null context or a missing service gives SimState.UNKNOWN.
 */
public final class PhoneUtils {
    public static SimState getSimState(Context context) {
        TelephonyManager manager = context == null ? null : context.getSystemService(TelephonyManager.class);
        return manager == null ? SimState.UNKNOWN : SimState.fromState(manager.getSimState());
    }
}
