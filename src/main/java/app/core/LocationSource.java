/*
 * The device location for the measurement tasks, from the platform LocationManager. prepare
 * takes the newest last-known fix of the providers; requestLocation asks every enabled provider
 * for fresh updates on the source's own looper thread, and each update becomes the last location
 * and goes to the listeners. Without the location permission nothing is read.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.HandlerThread;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationSource {
    public interface Listener {
        void onResult(TelemetrySnapshot snapshot);
    }

    /**
     * This may be null when the system service is unavailable. prepare and requestLocation then
     * return at once, and removeListener skips its teardown.
     */
    private final LocationManager manager;
    /**
     * A copy-on-write list lets onLocation iterate on the looper thread while other threads add or
     * remove listeners.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * A single listener instance is used for every provider. Because of this, one removeUpdates
     * call unregisters all of the provider requests.
     */
    private final LocationListener updates = this::onLocation;
    /**
     * The thread is created lazily by requestLocation and torn down when the last listener leaves.
     * It is guarded by this object's lock.
     */
    private HandlerThread thread;
    /**
     * This field is volatile because it is written on the looper thread and by prepare, while
     * getLastLocation may read it from any thread.
     */
    private volatile TelemetrySnapshot last = new TelemetrySnapshot();

    public LocationSource(Context context) {
        this.manager = context.getSystemService(LocationManager.class);
    }

    @SuppressLint("MissingPermission")
    public void prepare() {
        if (manager == null) {
            return;
        }
        try {
            // Only enabled providers are checked, and a fix replaces last only when its time is
            // later. Without the permission, the SecurityException leaves last unchanged.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && location.getTime() > last.getTime()) {
                    last = toSnapshot(location);
                }
            }
        } catch (SecurityException ignored) {
        }
    }

    public TelemetrySnapshot getLastLocation() {
        return last;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
        // Emptiness is checked outside the lock, so the thread field is checked again inside it.
        // An empty list while no thread is running changes nothing.
        if (listeners.isEmpty()) {
            synchronized (this) {
                if (thread != null && manager != null) {
                    manager.removeUpdates(updates);
                    // quitSafely lets the messages already queued on the looper finish before the
                    // thread stops.
                    thread.quitSafely();
                    thread = null;
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    public synchronized void requestLocation() {
        if (manager == null) {
            return;
        }
        // Repeated calls reuse the running thread. A new request with the same listener replaces
        // that provider's earlier request rather than adding a second one.
        if (thread == null) {
            thread = new HandlerThread("location-source");
            thread.start();
        }
        try {
            for (String provider : manager.getProviders(true)) {
                // Passing zero for both time and distance asks each provider for every update it
                // produces.
                manager.requestLocationUpdates(provider, 0L, 0f, updates, thread.getLooper());
            }
        } catch (SecurityException ignored) {
        }
    }

    private void onLocation(Location location) {
        // Unlike prepare, every update replaces last, whatever its time. Listeners receive the new
        // snapshot.
        last = toSnapshot(location);
        for (Listener listener : listeners) {
            listener.onResult(last);
        }
    }

    private static TelemetrySnapshot toSnapshot(Location location) {
        // isMock exists from API 31. Earlier versions report the same flag through
        // isFromMockProvider.
        boolean mock = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? location.isMock() : location.isFromMockProvider();
        // Elapsed realtime is turned from nanoseconds into milliseconds: 5,000,000,000 ns gives
        // 5000 ms. The satellite count is 0 when the fix has no extras.
        return new TelemetrySnapshot(location.getLatitude(), location.getLongitude(), location.getProvider(),
                location.getTime(), location.getElapsedRealtimeNanos() / 1_000_000L, System.currentTimeMillis(),
                location.getAltitude(), location.getAccuracy(), location.getBearing(), location.getSpeed(),
                location.getExtras() == null ? 0 : location.getExtras().getInt("satellites"), mock);
    }
}
