/*
 * Holds when Wi-Fi scans can be made: Wi-Fi is on, or scanning is allowed while it is off.
 */
package app.core;

import android.net.wifi.WifiManager;

import trigger.TriggerType;
import trigger.WifiScanState;

public final class WifiScanCondition extends Condition {
    public final WifiScanState state;
    public final WifiManager wifiManager;

    public WifiScanCondition(WifiScanState state, WifiManager wifiManager) {
        super(wifiManager);
        this.state = state;
        this.wifiManager = wifiManager;
    }

    @Override
    public TriggerType getResultType() {
        return state.getTriggerType();
    }

    @Override
    public boolean isSatisfiedBy(ConditionContext context) {
        return wifiManager.isWifiEnabled() || wifiManager.isScanAlwaysAvailable();
    }
}
