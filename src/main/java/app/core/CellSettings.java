/*
 * Which platform features the SDK may use on this device, by API level.
 */
package app.core;

import android.os.Build;

public class CellSettings {
    public boolean isAtLeastApi24() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public boolean supportsBatteryManager() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public boolean supportsEuicc() {
        return Build.VERSION.SDK_INT >= 28;
    }

    public boolean isAtLeastApi28() {
        return Build.VERSION.SDK_INT >= 28;
    }

    public boolean isAtLeastApi30() {
        return Build.VERSION.SDK_INT >= 30;
    }

    /** The information elements of the current Wi-Fi connection (WifiInfo, API 33). */
    public boolean isEnabled() {
        return Build.VERSION.SDK_INT >= 33;
    }

    /** Venue, Passpoint, centre-frequency, channel-width and 802.11mc fields of a scan entry. */
    public boolean supportsScanResults() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public boolean supportsFrequency() {
        return Build.VERSION.SDK_INT >= 21;
    }

    /** The subscription and security type of a Wi-Fi connection (API 31). */
    public boolean supportsSubscription() {
        return Build.VERSION.SDK_INT >= 31;
    }

    /** Separate transmit and receive link speeds (API 29). */
    public boolean supportsLinkSpeed() {
        return Build.VERSION.SDK_INT >= 29;
    }

    public boolean supportsWifiStandard() {
        return Build.VERSION.SDK_INT >= 30;
    }

    /** Without a phone-state permission, the network type may come from ConnectivityManager (API 29). */
    public boolean isConnectivityFallbackEnabled() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /** ConnectivityManager's network info (deprecated at API 29, still answered). */
    public boolean isNetworkInfoEnabled() {
        return true;
    }

    /** TelephonyManager.getDataNetworkType (API 24). */
    public boolean isDataNetworkTypeEnabled() {
        return Build.VERSION.SDK_INT >= 24;
    }
}
