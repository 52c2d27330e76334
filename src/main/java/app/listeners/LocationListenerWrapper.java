/*
 * One observer of ForegroundMonitor: the callback is handed each TrackingSnapshot the monitor
 * passes on. Equality is by identity, so removing the wrapper removes exactly this observer.
 */
package app.listeners;

import kotlin.jvm.functions.Function1;

public final class LocationListenerWrapper {
    public final Function1 callback;

    public LocationListenerWrapper(Function1 callback) {
        this.callback = callback;
    }
}
