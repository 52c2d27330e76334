/*
 * The radio network type of a display info, as far as the NR status needs it.
 */
package app.core;

import android.telephony.TelephonyManager;

public enum NetworkType {
    UNKNOWN,
    LTE;

    public static NetworkType fromRadioType(int radioType) {
        return radioType == TelephonyManager.NETWORK_TYPE_LTE ? LTE : UNKNOWN;
    }
}
