/*
 * Same check as NetworkStatePermission but for ACCESS_WIFI_STATE, asked again on every d() call;
 * NetworkMonitor receives a fresh instance from ConnectivityMonitorFactory.
 */
package app.container;

import app.bravitec.PlatformCompat;

public final class WifiStatePermission extends lp.m_2 implements kp.a_2 {
    public final AppComponent container;

    @Override
    public final Object d() {
        return PlatformCompat.hasPermission(container.context, "android.permission.ACCESS_WIFI_STATE");
    }

    public WifiStatePermission(AppComponent container) {
        super(0);
        this.container = container;
    }
}
