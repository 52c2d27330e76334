/*
 * Creates a Prefetcher with config prefetchMillis passed as both long arguments, plus the request
 * pipeline's source; AppComponent keeps the result in timeSource.
 */
package app.container;

import app.prefetch.Prefetcher;

public final class TimeSourceFactory extends lp.m_2 implements kp.a_2 {
    public final AppComponent container;

    @Override
    public final Object d() {
        AppComponent $this$ = container;
        long prefetchMillis = $this$.config.prefetchMillis;
        return new Prefetcher(prefetchMillis, prefetchMillis, $this$.getRequestPipeline().source);
    }

    public TimeSourceFactory(AppComponent container) {
        super(0);
        this.container = container;
    }
}
