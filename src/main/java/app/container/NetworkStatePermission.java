/*
 * Reports whether the app context holds ACCESS_NETWORK_STATE by asking
 * PlatformCompat.hasPermission on every d() call; ConnectivityMonitorFactory hands a fresh
 * instance to NetworkMonitor.
 */
package app.container;

import app.bravitec.PlatformCompat;

public final class NetworkStatePermission extends lp.m_2 implements kp.a_2 {
    public final AppComponent container;

    @Override
    public final Object d() {
        return PlatformCompat.hasPermission(container.context, "android.permission.ACCESS_NETWORK_STATE");
    }

    public NetworkStatePermission(AppComponent container) {
        super(0);
        this.container = container;
    }
}
