/*
 * Tells whether the device's location has expired: no fix, or a fix older than the configured
 * maximum age.
 */
package app.core;

import android.location.Location;
import android.location.LocationManager;

public class LocationExpiryMonitor {
    public final LocationManager locationManager;
    public final ConfigHolder config;

    public LocationExpiryMonitor(LocationManager locationManager, ConfigHolder config) {
        this.locationManager = locationManager;
        this.config = config;
    }

    public boolean isExpired() {
        Location location = LastLocation.of(locationManager);
        return location == null || config.now() - location.getTime() > config.getConfig().locationSettings.maxAge;
    }
}
