/*
 * Holds when the Wi-Fi connection is in the state asked for: connected, connected to a network
 * whose SSID is known, or disconnected.
 */
package app.core;

import trigger.TriggerType;
import trigger.WifiConnectionState;

public final class WifiConnectionCondition extends Condition {
    public final WifiConnectionState state;
    public final WifiConnectionMonitor monitor;
    public final WifiSsidProvider ssidProvider;

    public WifiConnectionCondition(WifiConnectionState state, WifiConnectionMonitor monitor, WifiSsidProvider ssidProvider) {
        super(monitor);
        this.state = state;
        this.monitor = monitor;
        this.ssidProvider = ssidProvider;
    }

    @Override
    public TriggerType getResultType() {
        return state.getTriggerType();
    }

    @Override
    public boolean isSatisfiedBy(ConditionContext context) {
        boolean connected = monitor.isConnected();
        switch (state) {
            case CONNECTED:
                return connected;
            case CONNECTED_TO_SSID:
                return connected && ssidProvider != null && ssidProvider.getSsid() != null;
            default:
                return !connected;
        }
    }
}
