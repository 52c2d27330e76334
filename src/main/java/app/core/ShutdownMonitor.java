/*
 * Notes the system's shutdown broadcast: from then on the device is shutting down.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ShutdownMonitor extends BroadcastReceiver {
    private volatile boolean shuttingDown = false;

    public ShutdownMonitor(Context context) {
        context.getApplicationContext().registerReceiver(this, new IntentFilter(Intent.ACTION_SHUTDOWN));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        shuttingDown = true;
    }

    public boolean isShuttingDown() {
        return shuttingDown;
    }
}
