/*
 * Holds the app-wide dependencies. The constructor stores its arguments directly and wraps each
 * service with yo.j_2.a around a factory that holds a reference back to this container. Factories
 * reach one another through getConnectivityMonitor, getRequestPipeline and the scope and
 * handlerThread fields, so building one service can pull in others. subscribe runs a
 * FlowCollectorCoroutine for a Ticker and returns when p0_2.e does.
 */
package app.container;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import app.executors.DefaultTaskExecutor;
import app.location2.AppConfig;
import app.network.NetworkMonitor;
import app.pipeline.RequestPipeline;
import app.prefs.ConfigSource;
import app.reporting.ErrorReporter;
import app.scheduling.TaskExecutor;
import app.session.SessionClock;
import app.storage.DataStorage;
import app.ticker.Ticker;
import kotlinx.coroutines.p0_2;

public final class AppComponent {
    public final Context context;
    public final AppConfig config;
    public final boolean debuggable;
    public final SessionClock sessionClock;
    public final TaskExecutor executor;
    public final DataStorage dataStorage;
    public final kp.a_2 mode;
    public final kp.q_2 errorHandler;
    /**
     * Starts false, and ClearRunningFlagOnError sets it back to false; as an AtomicBoolean it
     * gives one consistent value to every thread that reads or writes it.
     */
    public final AtomicBoolean running;
    public final yo.i_2 handlerThread;
    public final yo.i_2 scope;
    public final yo.i_2 connectivityMonitor;
    public final yo.i_2 pipeline;
    public final yo.i_2 sdkConfig;
    public final yo.i_2 timeoutPolicy;
    public final yo.i_2 workQueue;
    public final yo.i_2 dataSource;
    public final yo.i_2 scheduler;
    public final yo.i_2 syncWorker;
    public final yo.i_2 eventStore;
    public final yo.i_2 timeSource;
    public final yo.i_2 retryPolicy;

    /**
     * Runs a FlowCollectorCoroutine for the ticker with ItemListMapper as its handler through
     * p0_2.e. The two checks below reduce to this: if p0_2.e returned the dp.b_2.c() value, that
     * value is returned, and otherwise yo.a0_2.a is.
     */
    public final Object subscribe(Ticker ticker, cp.d_2 continuation) {
        ItemListMapper mapper = ItemListMapper.INSTANCE;
        Object coroutineScope = p0_2.e(new FlowCollectorCoroutine(ticker, this, mapper, null), continuation);
        if (coroutineScope != dp.b_2.c()) {
            coroutineScope = yo.a0_2.a;
        }
        if (coroutineScope == dp.b_2.c()) {
            return coroutineScope;
        }
        return yo.a0_2.a;
    }

    public AppComponent(Context context, AppConfig config, boolean debuggable, SessionClock sessionClock, DefaultTaskExecutor executor, ConfigSource dataStorage, kp.a_2 mode, ErrorReporter errorHandler) {
        this.context = context;
        this.config = config;
        this.debuggable = debuggable;
        this.sessionClock = sessionClock;
        this.executor = executor;
        this.dataStorage = dataStorage;
        this.mode = mode;
        this.errorHandler = errorHandler;
        this.running = new AtomicBoolean(false);
        // Each wrapper gets a factory bound to this. The factories call back into the container,
        // but the constructor itself never reads any of these values, so every field is assigned
        // before a factory can run.
        this.handlerThread = yo.j_2.a(SerializerFactory.INSTANCE);
        this.scope = yo.j_2.a(new StorageLocatorFactory(this));
        this.connectivityMonitor = yo.j_2.a(new ConnectivityMonitorFactory(this));
        this.pipeline = yo.j_2.a(new RequestPipelineFactory(this));
        this.sdkConfig = yo.j_2.a(new StoreConfigFactory(this));
        this.timeoutPolicy = yo.j_2.a(new TimeoutPolicyFactory(this));
        // Field and factory names differ here: workQueue holds the CacheManagerFactory result, and
        // dataSource holds the WorkQueueFactory result.
        this.workQueue = yo.j_2.a(new CacheManagerFactory(this));
        this.dataSource = yo.j_2.a(new WorkQueueFactory(this));
        this.scheduler = yo.j_2.a(new SchedulerFactory(this));
        this.syncWorker = yo.j_2.a(new SyncWorkerFactory(this));
        this.eventStore = yo.j_2.a(new EventStoreFactory(this));
        this.timeSource = yo.j_2.a(new TimeSourceFactory(this));
        this.retryPolicy = yo.j_2.a(new RetryPolicyFactory(this));
    }

    /**
     * The cast holds because ConnectivityMonitorFactory is the only factory behind this field and
     * it returns a NetworkMonitor.
     */
    public final NetworkMonitor getConnectivityMonitor() {
        return (NetworkMonitor) this.connectivityMonitor.getValue();
    }

    public final RequestPipeline getRequestPipeline() {
        return (RequestPipeline) this.pipeline.getValue();
    }
}
