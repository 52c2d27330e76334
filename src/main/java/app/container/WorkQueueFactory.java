/*
 * Builds a ConditionalUsageFlow from config usageLowerBound and usageUpperBound and the shared
 * NetworkMonitor; AppComponent stores it in dataSource, not workQueue.
 */
package app.container;

import stats.ConditionalUsageFlow;

public final class WorkQueueFactory extends lp.m_2 implements kp.a_2 {
    public final AppComponent container;

    @Override
    public final Object d() {
        AppComponent $this$ = container;
        return new ConditionalUsageFlow($this$.config.usageLowerBound, $this$.config.usageUpperBound, $this$.getConnectivityMonitor());
    }

    public WorkQueueFactory(AppComponent container) {
        super(0);
        this.container = container;
    }
}
