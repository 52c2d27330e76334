/*
 * Learns of connection changes from a default-network callback.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.Network;

import net.connectivity.ConnectivityEvent;

public class CallbackNetworkConnectionMonitor extends NetworkConnectionMonitor {
    public CallbackNetworkConnectionMonitor(NetworkStateSource stateSource, EventBus eventBus,
                                            NetworkCallbackRegistrar registrar) {
        super(stateSource, eventBus);
        // The callback is registered from the constructor and carries no state, so gaining a
        // network and losing one post the same event.
        registrar.register(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // Subscribers learn only that something changed and must read the new connection
                // state themselves.
                eventBus.post(ConnectivityEvent.CONNECTIVITY_CHANGE_UPDATED);
            }

            @Override
            public void onLost(Network network) {
                eventBus.post(ConnectivityEvent.CONNECTIVITY_CHANGE_UPDATED);
            }
        });
    }
}
