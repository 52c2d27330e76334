/*
 * Keeps the listeners that want to hear about connection changes; the SDK's network monitor tells
 * the registry of each new default network, and the registry hands the change to every registered
 * listener. The list is guarded by lock.
 */
package app.core;

import android.net.Network;

import java.util.ArrayList;
import java.util.List;

public class TriggerRegistry implements NetworkStateSource.Listener {
    public final Object lock = new Object();
    public final List<EventSource.ConnectionListener> listeners = new ArrayList<>();

    public void register(EventSource.ConnectionListener listener) {
        synchronized (lock) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * The change reaches the listeners without its details, which none of them reads.
     */
    @Override
    public void onNetworkAvailable(Network network) {
        List<EventSource.ConnectionListener> current;
        synchronized (lock) {
            current = new ArrayList<>(listeners);
        }
        for (EventSource.ConnectionListener listener : current) {
            listener.onConnectionChanged(null);
        }
    }
}
