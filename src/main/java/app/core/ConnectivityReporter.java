/*
 * Keeps the connectivity history up to date: when the active transport differs from the session
 * last seen, the change is recorded and a new session starts.
 */
package app.core;

import android.net.NetworkCapabilities;

public class ConnectivityReporter {
    public static final int[] TRANSPORTS = {
            NetworkCapabilities.TRANSPORT_WIFI,
            NetworkCapabilities.TRANSPORT_CELLULAR,
            NetworkCapabilities.TRANSPORT_ETHERNET
    };

    public final Object roamingDetector;
    public final ConnectivityHistory history;
    public final Object cellStateTracker;

    public ConnectivityReporter(Object roamingDetector, ConnectivityHistory history, Object cellStateTracker) {
        this.roamingDetector = roamingDetector;
        this.history = history;
        this.cellStateTracker = cellStateTracker;
    }

    public static int currentTransport(NetworkStateSource source) {
        for (int transport : TRANSPORTS) {
            if (source.isConnectedOver(transport)) {
                return transport;
            }
        }
        return -1;
    }

    /**
     * Records the current transport if it changed; returns it.
     */
    public int update(NetworkStateSource source, SessionStore session, long now) {
        int transport = currentTransport(source);
        if (transport != session.transport) {
            history.record(now, transport);
            session.transport = transport;
            session.since = now;
        }
        return transport;
    }
}
