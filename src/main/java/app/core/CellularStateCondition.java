/*
 * Holds when the active network's cellular state is the one asked for: connected over a mobile
 * network, or not.
 */
package app.core;

import android.net.NetworkCapabilities;

import trigger.CellularState;
import trigger.TriggerType;

public final class CellularStateCondition extends Condition {
    public final CellularState state;
    public final CellularConnectionTrigger monitor;

    public CellularStateCondition(CellularState state, CellularConnectionTrigger monitor) {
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
        boolean connected = monitor.stateSource.isConnectedOver(NetworkCapabilities.TRANSPORT_CELLULAR);
        return state == CellularState.CONNECTED ? connected : !connected;
    }
}
