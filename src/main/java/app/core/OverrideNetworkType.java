/*
 * The override network type of a display info, as far as the NR status needs it.
 */
package app.core;

import android.telephony.TelephonyDisplayInfo;

public enum OverrideNetworkType {
    UNKNOWN,
    NR_NSA;

    public static OverrideNetworkType fromOverrideType(int overrideType) {
        return overrideType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA ? NR_NSA : UNKNOWN;
    }
}
