/*
 * Builds a ConditionalFlowSource from config windowStart and windowEnd and the request pipeline's
 * state field; AppComponent keeps the result as eventStore.
 */
package app.container;

import app.bluetooth.ConditionalFlowSource;

public final class EventStoreFactory extends lp.m_2 implements kp.a_2 {
    public final AppComponent container;

    @Override
    public final Object d() {
        AppComponent $this$ = container;
        return new ConditionalFlowSource($this$.config.windowStart, $this$.config.windowEnd, $this$.getRequestPipeline().state);
    }

    public EventStoreFactory(AppComponent container) {
        super(0);
        this.container = container;
    }
}
