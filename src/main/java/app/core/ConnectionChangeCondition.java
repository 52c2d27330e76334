/*
 * Holds when the active connection differs from the one a task saw at its last check: another
 * network, or another transport. What each task saw is kept in the SDK's preferences.
 */
package app.core;

import android.content.Context;
import android.net.Network;
import android.net.NetworkInfo;

import trigger.ConnectionChangeType;
import trigger.TriggerType;

public final class ConnectionChangeCondition extends Condition {
    public final ConnectionChangeType type;
    public final ConnectionChangeTrigger trigger;

    public ConnectionChangeCondition(ConnectionChangeType type, ConnectionChangeTrigger trigger) {
        super(trigger);
        this.type = type;
        this.trigger = trigger;
    }

    @Override
    public TriggerType getResultType() {
        return type.getTriggerType();
    }

    @Override
    public boolean isSatisfiedBy(ConditionContext context) {
        NetworkStateSource source = trigger.networkStateSource;
        Network network = source.connectivityManager.getActiveNetwork();
        NetworkInfo info = source.connectivityManager.getActiveNetworkInfo();
        String current = (network == null ? "none" : network.toString()) + "/"
                + (info == null || !info.isConnected() ? -1 : info.getType());
        Context app = SdkServices.locator.getApplication();
        String key = "sdk_connection_seen_" + context.id;
        String seen = SdkPreferences.getString(app, key, null);
        if (current.equals(seen)) {
            return false;
        }
        SdkPreferences.putString(app, key, current);
        return true;
    }
}
