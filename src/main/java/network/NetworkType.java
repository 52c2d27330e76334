/*
 * Generations of the mobile network types of TelephonyManager.
 */
package network;

import android.telephony.TelephonyManager;

/**
 * Holds only the Generation enum and the static mapping from TelephonyManager network types to it.
 */
public final class NetworkType {
    /**
     * Declared from UNKNOWN up to FIVE_G. The _P constants sit between the plain generations they
     * follow.
     */
    public enum Generation {
        UNKNOWN,
        TWO_G,
        TWO_G_P,
        THREE_G,
        THREE_G_P,
        FOUR_G,
        FIVE_G
    }

    /**
     * Switches on the NETWORK_TYPE constant that TelephonyManager reports. Cases that fall through
     * share one return; for example, NETWORK_TYPE_EDGE gives TWO_G_P and NETWORK_TYPE_HSPA gives
     * THREE_G_P.
     */
    public static Generation generationOf(int type) {
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return Generation.TWO_G;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return Generation.TWO_G_P;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return Generation.THREE_G;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return Generation.THREE_G_P;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN is grouped with LTE, so a call carried over Wi-Fi counts as FOUR_G.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return Generation.FOUR_G;
            // NR is the only type mapped to FIVE_G.
            case TelephonyManager.NETWORK_TYPE_NR:
                return Generation.FIVE_G;
            // Any value not listed, including NETWORK_TYPE_UNKNOWN, gives UNKNOWN rather than
            // throwing.
            default:
                return Generation.UNKNOWN;
        }
    }
}
