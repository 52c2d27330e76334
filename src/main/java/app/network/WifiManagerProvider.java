/*
 * Supplies the value for NetworkMonitor's lazy wifiManager by asking the monitor's application
 * context for the "wifi" system service. A service of another type, a null service or any
 * exception thrown during the lookup all give null, so callers only ever receive a WifiManager or
 * null.
 */
package app.network;

import android.net.wifi.WifiManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WifiManagerProvider extends Lambda implements Function0 {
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
            obj = systemService instanceof WifiManager ? (WifiManager) systemService : null;
        } catch (Throwable th) {
            obj = null;
        }
        return (WifiManager) obj;
    }
}
