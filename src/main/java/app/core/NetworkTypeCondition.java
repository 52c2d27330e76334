/*
 * Holds when the mobile data connection is (or is not) of the generation asked for. A 5G
 * standalone connection reports the NR network type, as does 5G availability here; millimetre
 * wave can't be told from the network type, so it counts as not enabled.
 */
package app.core;

import trigger.NetworkTypeState;
import trigger.TriggerType;

public final class NetworkTypeCondition extends Condition {
    public final NetworkTypeState state;
    public final NetworkTypeMonitor monitor;

    public NetworkTypeCondition(NetworkTypeState state, NetworkTypeMonitor monitor) {
        super(monitor);
        this.state = state;
        this.monitor = monitor;
    }

    @Override
    public TriggerType getResultType() {
        return state.getTriggerType();
    }

    private boolean on(int generation) {
        return monitor.isCellularConnected() && monitor.getGeneration() == generation;
    }

    @Override
    public boolean isSatisfiedBy(ConditionContext context) {
        switch (state) {
            case TWO_G_CONNECTED:
                return on(2);
            case TWO_G_DISCONNECTED:
                return !on(2);
            case THREE_G_CONNECTED:
                return on(3);
            case THREE_G_DISCONNECTED:
                return !on(3);
            case FOUR_G_CONNECTED:
                return on(4);
            case FOUR_G_DISCONNECTED:
                return !on(4);
            case FIVE_G_CONNECTED:
            case FIVE_G_AVAILABLE:
            case FIVE_G_STANDALONE_CONNECTED:
                return on(5);
            case FIVE_G_DISCONNECTED:
            case FIVE_G_STANDALONE_DISCONNECTED:
                return !on(5);
            case FIVE_G_MMWAVE_ENABLED:
                return false;
            default:
                return true;
        }
    }
}
