/*
 * Registers callbacks for changes of the default network.
 */
package app.core;

import android.net.ConnectivityManager;

/**
 * Passes each callback given to register straight to the held ConnectivityManager's
 * registerDefaultNetworkCallback, so it is told of changes to the system's default network.
 */
public class NetworkCallbackRegistrar {
    public final ConnectivityManager connectivityManager;

    public NetworkCallbackRegistrar(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    public void register(ConnectivityManager.NetworkCallback callback) {
        connectivityManager.registerDefaultNetworkCallback(callback);
    }
}
