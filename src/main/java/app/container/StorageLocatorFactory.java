/*
 * Creates a ForegroundMonitor for the container's context; AppComponent stores it in scope, where
 * RequestPipelineFactory reads it for HttpClient.
 */
package app.container;

import app.lifecycle.ForegroundMonitor;

public final class StorageLocatorFactory extends lp.m_2 implements kp.a_2 {
    public final AppComponent container;

    @Override
    public final Object d() {
        return new ForegroundMonitor(container.context);
    }

    public StorageLocatorFactory(AppComponent container) {
        super(0);
        this.container = container;
    }
}
