/*
 * Whether the app holds the location permission that Wi-Fi and SIM details need.
 */
package app.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Checks the held context's runtime permissions: fine location, phone state and network state. The
 * basic phone-state permission counts only on Android 13 (TIRAMISU) and later; on older versions
 * the check is skipped and false is returned. canAccessNetworkState gives the same answer as
 * hasNetworkStatePermission, boxed as a Boolean. Each call asks the context again, so a later
 * grant or revocation shows up on the next call.
 */
public class PermissionChecker {
    public final Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    public boolean hasPermission() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasPhoneStatePermission() {
        return context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasBasicPhoneStatePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && context.checkSelfPermission(Manifest.permission.READ_BASIC_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the network state may be read (ConnectivityManager's callbacks). */
    public Boolean canAccessNetworkState() {
        return hasNetworkStatePermission();
    }

    public boolean hasNetworkStatePermission() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
