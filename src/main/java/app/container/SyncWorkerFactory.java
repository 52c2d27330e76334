/*
 * Builds a PeriodicDataSource from config periodStart and periodEnd, the shared NetworkMonitor and
 * the container's sessionClock; AppComponent keeps the result as syncWorker.
 */
package app.container;

import data.flow.PeriodicDataSource;

public final class SyncWorkerFactory extends lp.m_2 implements kp.a_2 {
    public final AppComponent container;

    @Override
    public final Object d() {
        AppComponent $this$ = container;
        return new PeriodicDataSource($this$.config.periodStart, $this$.config.periodEnd, $this$.getConnectivityMonitor(), container.sessionClock);
    }

    public SyncWorkerFactory(AppComponent container) {
        super(0);
        this.container = container;
    }
}
