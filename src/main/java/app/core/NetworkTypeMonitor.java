/*
 * The mobile network generation of the data connection (2G to 5G, 0 when unknown), read from the
 * telephony manager, and whether data goes over the mobile network at all.
 */
package app.core;

import android.annotation.SuppressLint;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

/**
 * Answers two separate questions. isCellularConnected asks the state source whether the active
 * network is connected over the cellular transport. getGeneration maps the telephony manager's
 * data network type to a generation number: 2 for GPRS, EDGE, CDMA, 1xRTT, iDEN and GSM; 3 for
 * UMTS, the EVDO types, the HSPA family, eHRPD and TD-SCDMA; 4 for LTE and also IWLAN; 5 for NR;
 * and 0 for any other type. A SecurityException while reading the type also gives 0, so callers
 * see an unknown generation instead of an error. A generation can be reported even while cellular
 * is not the connected transport.
 */
public class NetworkTypeMonitor {
    public final TelephonyManager telephonyManager;
    public final NetworkStateSource stateSource;

    public NetworkTypeMonitor(TelephonyManager telephonyManager, NetworkStateSource stateSource) {
        this.telephonyManager = telephonyManager;
        this.stateSource = stateSource;
    }

    public boolean isCellularConnected() {
        return stateSource.isConnectedOver(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    @SuppressLint("MissingPermission")
    public int getGeneration() {
        int type;
        try {
            type = telephonyManager.getDataNetworkType();
        } catch (SecurityException e) {
            return 0;
        }
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            default:
                return 0;
        }
    }
}
