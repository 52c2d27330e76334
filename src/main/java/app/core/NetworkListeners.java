/*
 * The three kinds of listener a ConnectivityObserver tells of default-network changes.
 */
package app.core;

import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkListeners {
    private NetworkListeners() {
    }

    public interface CapabilityListener {
        void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities);
    }

    /** Told of the network both when it is gained and when it is lost. */
    public interface AvailabilityListener {
        void onAvailabilityChanged(Network network);
    }

    /** Told true when the network is gained and false when it is lost. */
    public interface LinkListener {
        void onLinkChanged(boolean available);
    }
}
