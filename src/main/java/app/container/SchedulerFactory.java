/*
 * Builds a ScheduledSyncSource from the same config lowerBound and upperBound that
 * StoreConfigFactory uses, but feeds it the shared NetworkMonitor rather than pipeline settings.
 */
package app.container;

import app.schedule.ScheduledSyncSource;

public final class SchedulerFactory extends lp.m_2 implements kp.a_2 {
    public final AppComponent container;

    @Override
    public final Object d() {
        AppComponent $this$ = container;
        return new ScheduledSyncSource($this$.config.lowerBound, $this$.config.upperBound, $this$.getConnectivityMonitor());
    }

    public SchedulerFactory(AppComponent container) {
        super(0);
        this.container = container;
    }
}
