/*
 * State of the SIM, from TelephonyManager.getSimState.
 */
package app.core;

import android.telephony.TelephonyManager;

/**
 * Folds the TelephonyManager SIM state codes into four cases the SDK reports, putting every state
 * that waits on a PIN, PUK or network unlock under LOCKED.
 */
public enum SimState {
    UNKNOWN,
    ABSENT,
    LOCKED,
    READY;

    public static SimState fromState(int state) {
        switch (state) {
            case TelephonyManager.SIM_STATE_ABSENT:
                return ABSENT;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                return LOCKED;
            case TelephonyManager.SIM_STATE_READY:
                return READY;
            // Any other code, such as not ready or a card error, reads as UNKNOWN.
            default:
                return UNKNOWN;
        }
    }
}
