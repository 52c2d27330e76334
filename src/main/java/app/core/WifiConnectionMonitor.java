/*
 * Whether the active network is Wi-Fi.
 */
package app.core;

import android.net.NetworkCapabilities;

/**
 * WifiConnectionCondition passes this monitor to Condition's constructor. isConnected keeps
 * nothing, so each call reads the state source again.
 */
public class WifiConnectionMonitor {
    public final NetworkStateSource stateSource;
    public final EventBus eventBus;

    public WifiConnectionMonitor(NetworkStateSource stateSource, EventBus eventBus) {
        this.stateSource = stateSource;
        this.eventBus = eventBus;
    }

    /**
     * True when the state source reports a connection over the Wi-Fi transport; other transports,
     * such as cellular or ethernet, give false.
     */
    public boolean isConnected() {
        return stateSource.isConnectedOver(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
