/*
 * Tells whether the device has a location fix newer than the last one this monitor saw; each
 * check remembers the fix it saw.
 */
package app.core;

import android.location.Location;
import android.location.LocationManager;

public class LocationImprovementMonitor {
    public final LocationManager locationManager;
    public final ConfigHolder config;
    private long lastSeenTime = Long.MIN_VALUE;

    public LocationImprovementMonitor(LocationManager locationManager, ConfigHolder config) {
        this.locationManager = locationManager;
        this.config = config;
    }

    public synchronized boolean hasImproved() {
        Location location = LastLocation.of(locationManager);
        if (location == null || location.getTime() <= lastSeenTime) {
            return false;
        }
        lastSeenTime = location.getTime();
        return true;
    }
}
