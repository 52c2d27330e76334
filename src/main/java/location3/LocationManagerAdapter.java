/*
 * Adapts Android's LocationManager to LocationBackend. Every method first checks whether the
 * manager is null; if it is, update requests and removals do nothing.
 */
package location3;

import android.app.PendingIntent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.CancellationSignal;

import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

import backend.LocationBackend;

public final class LocationManagerAdapter implements LocationBackend {
    public final LocationManager locationManager;

    public LocationManagerAdapter(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    @Override
    public void requestUpdates(String provider, long minTimeMs, float minDistanceM, PendingIntent pendingIntent) {
        LocationManager manager = this.locationManager;
        if (manager != null) {
            // Below API 26 the interval is raised to at least 3761793 ms. So 1000 ms on API 25
            // becomes 3761793, while on API 26 or later it stays 1000; larger values pass
            // unchanged.
            long minTimeMs2 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? minTimeMs : kotlin.ranges.RangesKt.coerceAtLeast(minTimeMs, 3761793L);
            manager.requestLocationUpdates(provider, minTimeMs2, minDistanceM, pendingIntent);
        }
    }

    @Override
    public void removeUpdates(PendingIntent pendingIntent) {
        LocationManager manager = this.locationManager;
        if (manager != null) {
            manager.removeUpdates(pendingIntent);
        }
    }

    @Override
    public void requestCurrentLocation(String provider, CancellationSignal cancellationSignal, ExecutorService executor, Consumer<Location> listener) {
        LocationManager manager = this.locationManager;
        if (manager == null) {
            // With no manager, cancelling the signal is the only effect, and the listener is never
            // called.
            cancellationSignal.cancel();
        } else {
            manager.getCurrentLocation(provider, cancellationSignal, executor, listener);
        }
    }
}
