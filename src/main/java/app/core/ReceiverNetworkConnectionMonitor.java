/*
 * Learns of connection changes from the system's connectivity broadcast, where network callbacks
 * are not available.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import net.connectivity.ConnectivityEvent;

public class ReceiverNetworkConnectionMonitor extends NetworkConnectionMonitor {
    /**
     * The connectivity broadcast action is deprecated on newer platforms, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    public ReceiverNetworkConnectionMonitor(NetworkStateSource stateSource, EventBus eventBus, Context context) {
        super(stateSource, eventBus);
        // The receiver is registered on the given context while the object is being built, so
        // events start flowing from construction. It posts the same event for every broadcast
        // without reading the intent.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                eventBus.post(ConnectivityEvent.CONNECTIVITY_CHANGE_UPDATED);
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
