/*
 * Supplies the value for NetworkMonitor's lazy wifiManager by asking the monitor's application
 * context for the "wifi" system service. A service of another type, a null service or any
 * exception thrown during the lookup all give null, so callers only ever receive a WifiManager or
 * null.
 */
package app.network;

import android.net.wifi.WifiManager;
import base.Result;
import base.ResultChecker;
import functions.Callback;
import lambdas.Lambda;

public final class WifiManagerProvider extends Lambda implements Callback {
    public final NetworkMonitor monitor;

    public WifiManagerProvider(NetworkMonitor monitor) {
        super(0);
        this.monitor = monitor;
    }

    @Override
    public final Object invoke() {
        NetworkMonitor monitor = this.monitor;

        Object obj;
        try {
            Object systemService = monitor.context.getApplicationContext().getSystemService("wifi");
            obj = Result.wrap(systemService instanceof WifiManager ? (WifiManager) systemService : null);
        } catch (Throwable th) {
            obj = Result.wrap(ResultChecker.createFailure(th));
        }
        if (Result.isFailure(obj)) {
            obj = null;
        }
        WifiManager wifiManager = (WifiManager) obj;

        return wifiManager;
    }
}
