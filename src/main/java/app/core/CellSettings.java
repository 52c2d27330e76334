/*
 * Which platform features the SDK may use on this device, by API level.
 */
package app.core;

import android.os.Build;

public class CellSettings {
    public boolean isAtLeastApi24() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public boolean supportsBatteryManager() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public boolean supportsEuicc() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public boolean isAtLeastApi28() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public boolean isAtLeastApi30() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** The information elements of the current Wi-Fi connection (WifiInfo, API 33). */
    public boolean isEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /** Venue, Passpoint, centre-frequency, channel-width and 802.11mc fields of a scan entry. */
    public boolean supportsScanResults() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public boolean supportsFrequency() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** The subscription and security type of a Wi-Fi connection (API 31). */
    public boolean supportsSubscription() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /** Separate transmit and receive link speeds (API 29). */
    public boolean supportsLinkSpeed() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public boolean supportsWifiStandard() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** Without a phone-state permission, the network type may come from ConnectivityManager (API 29). */
    public boolean isConnectivityFallbackEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** ConnectivityManager's network info (deprecated at API 29, still answered). */
    public boolean isNetworkInfoEnabled() {
        return true;
    }

    /** TelephonyManager.getDataNetworkType (API 24). */
    public boolean isDataNetworkTypeEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
