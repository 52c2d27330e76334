/*
 * Picks a mobile network type code from TelephonyManager or ConnectivityManager, choosing the
 * source by configuration, SDK level and which phone or network-state permissions are held.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class NetworkTypeResolver {

    public final ConnectivityManager connectivityManager;
    public CellSettings config;
    public SdkVersionInfo versionProvider;
    public final PermissionChecker permissionChecker;

    public NetworkTypeResolver(Context context, PermissionChecker permissionChecker, CellSettings config, SdkVersionInfo versionProvider) {
        this.config = config;
        this.versionProvider = versionProvider;
        // The "connectivity" name is the system's connectivity service key, and the result is cast
        // to ConnectivityManager.
        this.connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        this.permissionChecker = permissionChecker;
    }

    @SuppressLint({"MissingPermission", "NewApi"})
    public final int getNetworkType(TelephonyManager telephonyManager) {
        int networkType;
        // Either the full or the basic phone-state permission is enough to use the
        // TelephonyManager path.
        boolean hasPhonePermission = true;
        if (!this.permissionChecker.hasPhoneStatePermission() && !this.permissionChecker.hasBasicPhoneStatePermission()) {
            hasPhonePermission = false;
        }
        // On SDK 29 and later, with the fallback enabled and no phone permission, the answer comes
        // only from ConnectivityManager. It is the subtype of the first network whose type is
        // mobile (0), or 0 when none is found or the network-state permission or config flag is
        // missing.
        if (this.config.isConnectivityFallbackEnabled() && this.versionProvider.androidSdk() >= 29 && !hasPhonePermission) {
            networkType = 0;
            if (this.permissionChecker.hasNetworkStatePermission() && this.config.isNetworkInfoEnabled()) {
                // Without phone permissions, take the subtype of the first mobile network
                for (Network network : this.connectivityManager.getAllNetworks()) {
                    NetworkInfo networkInfo = this.connectivityManager.getNetworkInfo(network);
                    if (networkInfo != null && networkInfo.getType() == 0) {
                        return networkInfo.getSubtype();
                    }
                }
            }
            return networkType;
        }
        // Otherwise getDataNetworkType is used only when both its flag and a phone permission are
        // present, getNetworkType otherwise, and -1 marks a missing TelephonyManager.
        if (this.config.isDataNetworkTypeEnabled() && hasPhonePermission && telephonyManager != null) {
            networkType = telephonyManager.getDataNetworkType();
        } else if (telephonyManager != null) {
            networkType = telephonyManager.getNetworkType();
        } else {
            networkType = -1;
        }
        return networkType;
    }
}
