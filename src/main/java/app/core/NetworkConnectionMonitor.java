/*
 * Whether a network is connected; subclasses post CONNECTIVITY_CHANGE_UPDATED on the event bus
 * when the connection changes.
 */
package app.core;

public abstract class NetworkConnectionMonitor {
    public final NetworkStateSource stateSource;
    public final EventBus eventBus;

    public NetworkConnectionMonitor(NetworkStateSource stateSource, EventBus eventBus) {
        this.stateSource = stateSource;
        this.eventBus = eventBus;
    }

    public boolean isConnected() {
        return stateSource.isConnected();
    }
}
