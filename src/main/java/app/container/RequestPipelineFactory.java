/*
 * Assembles the container's RequestPipeline from an HttpClient over the ForegroundMonitor held in
 * scope, request headers, the shared NetworkMonitor, a NetworkInfoProvider and a CellInfoProvider.
 * Other factories read its settings, policySettings, state or source fields.
 */
package app.container;

import app.connectivity.NetworkInfoProvider;
import app.peldaza.HttpClient;
import app.peldaza.RequestHeaders;
import app.lifecycle.ForegroundMonitor;
import app.pipeline.RequestPipeline;
import telephony.CellInfoProvider;
import android.os.HandlerThread;

public final class RequestPipelineFactory extends lp.m_2 implements kp.a_2 {
    public final AppComponent container;

    @Override
    public final Object d() {
        // getValue on scope and handlerThread must yield a ForegroundMonitor and a HandlerThread,
        // otherwise these casts throw ClassCastException.
        return new RequestPipeline(new HttpClient((ForegroundMonitor) container.scope.getValue()), new RequestHeaders(container.context), container.getConnectivityMonitor(), new NetworkInfoProvider(container.context), new CellInfoProvider(container.executor, container.mode, ((HandlerThread) container.handlerThread.getValue()).getLooper()));
    }

    public RequestPipelineFactory(AppComponent container) {
        super(0);
        this.container = container;
    }
}
