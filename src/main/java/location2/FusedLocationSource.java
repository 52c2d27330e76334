/*
 * Adapts the fused location provider client to the app's LocationClient interface. The two request
 * methods turn a LocationRequest2 into a platform LocationRequest through its builder. One then
 * registers it for delivery to a PendingIntent, the other to a callback on a looper. The remaining
 * methods delegate straight to the client. Every call returns the client's Task without waiting,
 * and each registration must later be removed with the matching remove method and the same object.
 */
package location2;

import android.app.PendingIntent;
import android.location.Location;
import android.os.Looper;

import app.location.LocationChannelCallback;

import app.peldaza.PeldaZaException;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;

import locationcompat.LocationRequest2;

import location3.LocationClient;

public final class FusedLocationSource implements LocationClient {
    public final FusedLocationProviderClient client;
    
    public FusedLocationSource(FusedLocationProviderClient client) {
        this.client = client;
    }
    
    @Override
    public final Task<Void> requestLocationUpdates(final LocationRequest2 config, final PendingIntent pendingIntent) throws PeldaZaException {
        final FusedLocationProviderClient client = this.client;
        LocationRequest request;
        try {
            // Lets the compiler accept the catch below; the builder may still throw it at runtime.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // The builder's constructor and its first chained setter both receive intervalMillis,
            // and the other required settings come straight from config.
            final LocationRequest.Builder builder = new LocationRequest.Builder(config.intervalMillis).setIntervalMillis(config.intervalMillis).setMinUpdateIntervalMillis(config.minUpdateIntervalMillis).setPriority(config.priority).setMinUpdateDistanceMeters(config.minDistanceMeters).setGranularity(config.granularity);
            // Optional settings: a null maxUpdateDelayMillis or maxUpdates leaves the builder's
            // default untouched. A Number is narrowed with longValue or intValue, so a maxUpdates
            // beyond int range is truncated.
            final Number maxUpdateDelayMillis = config.maxUpdateDelayMillis;
            if (maxUpdateDelayMillis != null) {
                builder.setMaxUpdateDelayMillis(maxUpdateDelayMillis.longValue());
            }
            final Number maxUpdates = config.maxUpdates;
            if (maxUpdates != null) {
                builder.setMaxUpdates(maxUpdates.intValue());
            }
            request = builder.build();
        }
        catch (ClassNotFoundException exception) {
            // Wrapping lets callers deal with a single checked exception type for any build
            // failure.
            throw new PeldaZaException(exception);
        }
        return client.requestLocationUpdates(request, pendingIntent);
    }
    
    @Override
    public final Task<Void> requestCallbackUpdates(final LocationRequest2 config, final LocationChannelCallback locationChannelCallback, final Looper looper) throws PeldaZaException {
        final FusedLocationProviderClient client = this.client;
        LocationRequest request;
        try {
            // Lets the compiler accept the catch below; the builder may still throw it at runtime.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Same builder sequence as the PendingIntent variant; a change to either must be
            // mirrored in the other.
            final LocationRequest.Builder builder = new LocationRequest.Builder(config.intervalMillis).setIntervalMillis(config.intervalMillis).setMinUpdateIntervalMillis(config.minUpdateIntervalMillis).setPriority(config.priority).setMinUpdateDistanceMeters(config.minDistanceMeters).setGranularity(config.granularity);
            final Number maxUpdateDelayMillis = config.maxUpdateDelayMillis;
            if (maxUpdateDelayMillis != null) {
                builder.setMaxUpdateDelayMillis(maxUpdateDelayMillis.longValue());
            }
            final Number maxUpdates = config.maxUpdates;
            if (maxUpdates != null) {
                builder.setMaxUpdates(maxUpdates.intValue());
            }
            request = builder.build();
        }
        catch (ClassNotFoundException exception) {
            throw new PeldaZaException(exception);
        }
        // Updates go to the callback on the looper's thread until removeCallbackUpdates is called
        // with this same callback instance.
        return client.requestLocationUpdates(request, locationChannelCallback, looper);
    }
    
    @Override
    public final Task<Void> removeCallbackUpdates(final LocationChannelCallback locationChannelCallback) {
        return this.client.removeLocationUpdates(locationChannelCallback);
    }
    
    @Override
    public final Task<Location> getCurrentLocation(final int priority, final CancellationToken cancellationToken) {
        // The token lets the caller abandon this one-shot request before it completes.
        return this.client.getCurrentLocation(priority, cancellationToken);
    }
    
    @Override
    public final Task<Location> getLastLocation() {
        // The fused client may complete this task with a null location when it has no cached fix.
        return this.client.getLastLocation();
    }
    
    @Override
    public final Task<Void> removeLocationUpdates(final PendingIntent pendingIntent) {
        return this.client.removeLocationUpdates(pendingIntent);
    }
    
    @Override
    public final Task<Void> flushLocations() {
        return this.client.flushLocations();
    }
}
