/*
 * The Wi-Fi networks the last scan found: how many, and the strongest signal (dBm; 0 without any).
 * Scan results need the location permission; without it nothing is reported.
 */
package app.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.Collections;
import java.util.List;

public class AppListCache {
    public final WifiManager wifiManager;
    public final Object permissionChecker;

    public AppListCache(WifiManager wifiManager, Object permissionChecker) {
        this.wifiManager = wifiManager;
        this.permissionChecker = permissionChecker;
    }

    @SuppressLint("MissingPermission")
    public List<ScanResult> scanResults() {
        if (wifiManager == null || SdkServices.locator.getApplication().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return Collections.emptyList();
        }
        List<ScanResult> results = wifiManager.getScanResults();
        return results == null ? Collections.emptyList() : results;
    }

    public int strongestSignal() {
        int best = 0;
        for (ScanResult result : scanResults()) {
            if (best == 0 || result.level > best) {
                best = result.level;
            }
        }
        return best;
    }
}
