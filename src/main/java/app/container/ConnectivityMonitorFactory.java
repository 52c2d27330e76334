/*
 * Creates the container's NetworkMonitor from the context, the network and Wi-Fi permission
 * checks, dataStorage and the debuggable flag; AppComponent exposes it through
 * getConnectivityMonitor.
 */
package app.container;

import app.network.NetworkMonitor;

public final class ConnectivityMonitorFactory extends lp.m_2 implements kp.a_2 {
    public final AppComponent container;

    @Override
    public final Object d() {
        AppComponent $this$ = container;
        return new NetworkMonitor($this$.context, new NetworkStatePermission($this$), new WifiStatePermission(container), container.dataStorage, container.debuggable);
    }

    public ConnectivityMonitorFactory(AppComponent container) {
        super(0);
        this.container = container;
    }
}
