/*
 * Creates the CacheManager from config cacheSize and cacheTtl plus the shared NetworkMonitor;
 * AppComponent keeps the result in its field named workQueue.
 */
package app.container;

import flow.CacheManager;

public final class CacheManagerFactory extends lp.m_2 implements kp.a_2 {
    public final AppComponent container;

    @Override
    public final Object d() {
        AppComponent $this$ = container;
        return new CacheManager($this$.config.cacheSize, $this$.config.cacheTtl, $this$.getConnectivityMonitor());
    }

    public CacheManagerFactory(AppComponent container) {
        super(0);
        this.container = container;
    }
}
