/*
 * Builds a ThresholdSyncSource over the request pipeline's settings; AppComponent keeps it as
 * timeoutPolicy.
 */
package app.container;

import app.location2.ThresholdSyncSource;

public final class TimeoutPolicyFactory extends lp.m_2 implements kp.a_2 {
    public final AppComponent container;

    @Override
    public final Object d() {
        AppComponent $this$ = container;
        // Read once and passed twice, so both long arguments match; a threshold of 5000 gives
        // (5000, 5000).
        long threshold = $this$.config.threshold;
        return new ThresholdSyncSource(threshold, threshold, $this$.getRequestPipeline().settings);
    }

    public TimeoutPolicyFactory(AppComponent container) {
        super(0);
        this.container = container;
    }
}
