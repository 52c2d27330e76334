/*
 * Keeps the listeners that want to hear about connection changes; changes are handed to every
 * registered listener by whoever tracks connections. The list is guarded by lock.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class TriggerRegistry {
    public final Object lock = new Object();
    public final List<EventSource.ConnectionListener> listeners = new ArrayList<>();

    public void register(EventSource.ConnectionListener listener) {
        synchronized (lock) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

}
