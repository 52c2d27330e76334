/*
 * Whether the device's location setting is on.
 */
package app.core;

import android.location.LocationManager;
import android.os.Build;

public class LocationSettingsChecker {
    public final LocationManager locationManager;

    public LocationSettingsChecker(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    public boolean isLocationEnabled() {
        // From API 28 the platform's single location switch is read directly. Older versions count
        // location as on when either the GPS or the network provider is enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return locationManager.isLocationEnabled();
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
