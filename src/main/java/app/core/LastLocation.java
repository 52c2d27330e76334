/*
 * The most recent location fix any of the device's providers knows, or null without one (or
 * without the location permission).
 */
package app.core;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationManager;

public final class LastLocation {
    private LastLocation() {
    }

    @SuppressLint("MissingPermission")
    public static Location of(LocationManager locationManager) {
        Location best = null;
        for (String provider : locationManager.getProviders(false)) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                // provider not allowed
            }
        }
        return best;
    }
}
