/*
 * What the measurement tasks are built with: the application context, the thread factory, and
 * how uploads are sent (body kind and settings).
 */
package app.core;

import android.content.Context;

import java.util.concurrent.ThreadFactory;

public class AppConfig {
    public final Context context;
    public final ThreadFactory threadFactory;
    public final UploadRequestFactory uploadProvider;
    public final UploadSettings uploadSettings;

    public AppConfig(Context context, ThreadFactory threadFactory, UploadRequestFactory uploadProvider,
                     UploadSettings uploadSettings) {
        this.context = context;
        this.threadFactory = threadFactory;
        this.uploadProvider = uploadProvider;
        this.uploadSettings = uploadSettings;
    }

    /**
     * The form the task factory builds: the context and thread factory it is given, with the
     * upload defaults (a plain body, two connections, 64 KiB chunks, 5 s timeout).
     */
    public AppConfig(Context context, Object permissionChecker, Object deviceSettings,
                     ConnectivityMonitor connectivityMonitor, Object speedTester, Object networkInfo,
                     Object cellInfoCollector, Object cellMonitor, Object networkStateSource,
                     Object telephonyManager, Object cellSettings, Object dnsLookup, Object bandwidthEstimator,
                     Object speedSampler, ThreadFactory threadFactory, Object testErrorHandler,
                     Object connectionIdProvider) {
        this(context, threadFactory, new UploadRequestFactory(0), new UploadSettings(2, 0, 0, 0, 0, 65536, 5000));
    }
}
