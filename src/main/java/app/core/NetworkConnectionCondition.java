/*
 * Holds when a network is connected, or when none is, as asked.
 */
package app.core;

import trigger.NetworkConnectionState;
import trigger.TriggerType;

/**
 * Holds when the monitor's connected flag matches the asked state: CONNECTED needs isConnected to
 * be true, and any other state needs it to be false. Its result type comes from the state, and the
 * monitor also goes to the Condition base.
 */
public final class NetworkConnectionCondition extends Condition {
    public final NetworkConnectionState state;
    public final NetworkConnectionMonitor monitor;

    public NetworkConnectionCondition(NetworkConnectionState state, NetworkConnectionMonitor monitor) {
        super(monitor);
        this.state = state;
        this.monitor = monitor;
    }

    @Override
    public TriggerType getResultType() {
        return state.getTriggerType();
    }

    @Override
    public boolean isSatisfiedBy(ConditionContext context) {
        return (state == NetworkConnectionState.CONNECTED) == monitor.isConnected();
    }
}
