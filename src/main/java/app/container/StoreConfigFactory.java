/*
 * Builds a ConditionalSyncSource from the container's config lowerBound and upperBound plus the
 * request pipeline's settings; AppComponent keeps the result in its sdkConfig field.
 */
package app.container;

import app.location2.ConditionalSyncSource;

public final class StoreConfigFactory extends lp.m_2 implements kp.a_2 {
    public final AppComponent container;

    @Override
    public final Object d() {
        AppComponent $this$ = container;
        return new ConditionalSyncSource($this$.config.lowerBound, $this$.config.upperBound, $this$.getRequestPipeline().settings);
    }

    public StoreConfigFactory(AppComponent container) {
        super(0);
        this.container = container;
    }
}
