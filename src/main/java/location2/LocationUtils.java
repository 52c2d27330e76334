/*
 * Turns Android location deliveries into app data. extractLocations reads either a fused
 * LocationResult or a single "location" extra from an intent and keeps only the non-null, non-mock
 * locations. toSample converts one location into a LocationSample, leaving optional readings null
 * when the Location lacks them. isMockLocation picks the mock check suited to the SDK level, and
 * both other methods rely on it.
 */
package location2;

import android.content.Intent;
import android.location.Location;
import android.os.Build;

import com.google.android.gms.location.LocationResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import samples.LocationSample;

import kotlin.collections.CollectionsKt;

import clock.DateFormatter;

public abstract class LocationUtils {
    // Collects the locations carried by the intent, dropping mock ones.
    public static final ArrayList<Location> extractLocations(Intent intent) {
        // A LocationResult takes precedence; the plain extra is only consulted when the intent
        // carries no result.
        boolean hasResult = LocationResult.hasResult(intent);
        List<Location> list;
        if (hasResult) {
            LocationResult locationResult = LocationResult.extractResult(intent);
            if (locationResult != null) {
                List<Location> locations = locationResult.getLocations();
                // Null entries are removed before the mock check, because isMockLocation
                // dereferences its argument.
                Iterable<Location> iterable = (Iterable<Location>)CollectionsKt.filterNotNull((Iterable<?>)locations);
                final ArrayList<Location> destination = new ArrayList<Location>();
                final Iterator<Location> iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    final Location candidate = iterator.next();
                    final Location location = isMockLocation(candidate) ? null : candidate;
                    if (location != null) {
                        destination.add(location);
                    }
                }
                list = (List<Location>)destination;
            }
            else {
                list = null;
            }
            // When extractResult yields null, the code falls back to an empty list, so the final
            // loop always has something to iterate.
            if (list == null) {
                list = CollectionsKt.<Location>emptyList();
            }
        }
        else if (intent.hasExtra("location")) {
            Location element;
            // API 33 added the typed getParcelableExtra; older releases use the untyped form and a
            // cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                element = intent.getParcelableExtra("location", Location.class);
            }
            else {
                element = (Location)intent.getParcelableExtra("location");
            }
            list = CollectionsKt.listOfNotNull(element);
        }
        else {
            list = CollectionsKt.emptyList();
        }
        // This pass is the only mock filter for the single-extra path; on the LocationResult path
        // the list is already filtered, so here it only copies.
        final ArrayList<Location> result = new ArrayList<Location>();
        final Iterator<Location> iterator = list.iterator();
        while (iterator.hasNext()) {
            final Location candidate = iterator.next();
            final Location location = isMockLocation(candidate) ? null : candidate;
            if (location != null) {
                result.add(location);
            }
        }
        return result;
    }
    
    public static final LocationSample toSample(final Location location, final long timestamp) {
        LocationSample locationSample;
        // Null or mock input yields a null sample, so callers must handle a null result.
        if (location == null || isMockLocation(location)) {
            locationSample = null;
        }
        else {
            final String provider = location.getProvider();
            String providerName;
            if (provider == null) {
                // A null provider is replaced, so the sample's provider name is never null.
                providerName = "";
            }
            else {
                providerName = provider;
            }
            Double altitude;
            if (location.hasAltitude()) {
                altitude = location.getAltitude();
            }
            else {
                altitude = null;
            }
            Float bearing;
            if (location.hasBearing()) {
                bearing = location.getBearing();
            }
            else {
                bearing = null;
            }
            Float speed;
            if (location.hasSpeed()) {
                speed = location.getSpeed();
            }
            else {
                speed = null;
            }
            Float accuracy;
            if (location.hasAccuracy()) {
                accuracy = location.getAccuracy();
            }
            else {
                accuracy = null;
            }
            final Float verticalAccuracy;
            // getVerticalAccuracyMeters exists only from API 26, so on older devices the value
            // stays null even if the fix had it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasVerticalAccuracy()) {
                verticalAccuracy = location.getVerticalAccuracyMeters();
            }
            else {
                verticalAccuracy = null;
            }
            // The id is 0 and the flag false. The caller's timestamp is stored alongside the fix
            // time from getTime, and the formatted date comes from the caller's timestamp, not
            // from the fix time.
            locationSample = new LocationSample(0L, timestamp, location.getTime(), location.getLatitude(), location.getLongitude(), providerName, altitude, bearing, speed, accuracy, verticalAccuracy, false, DateFormatter.formatDate(timestamp));
        }
        return locationSample;
    }
    
    public static final boolean isMockLocation(final Location location) {
        // isMock exists from API 31; below that, isFromMockProvider gives the same answer. The
        // location must be non-null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return location.isMock();
        }
        return location.isFromMockProvider();
    }
}
