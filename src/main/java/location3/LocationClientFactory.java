/*
 * Picks a LocationClient implementation. When Play services are unavailable it uses
 * DefaultLocationClient; otherwise it wraps the fused provider client.
 */
package location3;

import android.content.Context;

import app.location.ScanContext;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import location2.FusedLocationSource;

import locationcompat.DefaultLocationClient;

import platform.PlatformLocationClient;

public final class LocationClientFactory {
    public static LocationClient createLocationClient(Context context) {
        if (!((Boolean) new PlayServicesAvailabilityCheck(context).invoke()).booleanValue()) {
            return new DefaultLocationClient();
        }
        try {
            FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
            try {
                // A probe call whose result is discarded. It runs the client once, so a class
                // mismatch shows up here and not later.
                client.getLastLocation();
            } catch (SecurityException unused) {
                // A missing location permission is ignored here.
            }
            return new FusedLocationSource(client);
        } catch (IncompatibleClassChangeError unused2) {
            return new PlatformLocationClient(context, new ScanContext());
        }
    }
}
