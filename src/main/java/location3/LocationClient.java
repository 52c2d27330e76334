/*
 * The contract for a location source. It offers one-shot current and last-location lookups as
 * Tasks, and continuous updates delivered either to a callback on a Looper or to a PendingIntent.
 * Each register method may throw LocationRequestException, and each has a remove method that takes
 * the same callback or intent.
 */
package location3;

import android.app.PendingIntent;
import android.location.Location;
import android.os.Looper;

import app.location.LocationChannelCallback;

import app.peldaza.LocationRequestException;

import locationcompat.LocationRequest2;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;

public interface LocationClient {
    Task<Location> getCurrentLocation(int accuracy, CancellationToken cancellationToken);

    Task<Location> getLastLocation();

    Task flushLocations();

    Task requestCallbackUpdates(LocationRequest2 request, LocationChannelCallback channelCallback, Looper looper) throws LocationRequestException;

    Task removeCallbackUpdates(LocationChannelCallback channelCallback);

    Task requestLocationUpdates(LocationRequest2 request, PendingIntent pendingIntent) throws LocationRequestException;

    Task removeLocationUpdates(PendingIntent pendingIntent);
}
