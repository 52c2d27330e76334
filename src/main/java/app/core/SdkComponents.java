/*
 * The SDK's service locator and registry. The application is set by whoever first reaches the
 * SDK; the other members are built from it on first use and kept, so every part of the SDK shares
 * one instance of each. Tests and the app may set a member before first use to replace it.
 */
package app.core;

import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.telephony.euicc.EuiccManager;

import com.opensignal.sdk.domain.ApplicationLifecycleListener;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Every lazy getter is synchronized on this object, so two threads asking for the same member at
 * once get one instance. The getters that only look up a system service are not synchronized and
 * keep nothing.
 */
public class SdkComponents {
    /**
     * Must be set before any getter that builds from it. With it null, those getters pass null to
     * the members they build, and the system-service getters fail inside service.
     */
    public Application application;
    private Executor executor;
    private ApiSettings apiSettings;
    private DataCollectionSwitch fileSystem;
    private SdkState sdkState;
    private AppIdentity appIdentity;
    public ConsentRequester wakeLockHelper;
    private SharedPreferences sdkStorage;
    private NetworkStateSource mobileDataMonitor;
    private Handler mainHandler;
    private ApplicationLifecycleListener chunkStoreProvider;
    private ConfigHolder configHolder;
    private DefaultDatabase database;
    /**
     * The monitors the trigger factory builds on first use and keeps here.
     */
    public LocationSettingsChecker sdkServiceRunner;
    public AppLifecycleMonitor sensorCache;
    public WifiSsidProvider routeFinder;
    public AudioCallMonitor audioCallMonitor;
    public LocationImprovementMonitor locationImprovementMonitor;
    public LocationExpiryMonitor locationExpiryMonitor;
    public AppStandbyBucketMonitor cellStateStore;
    public CellInfoTrigger trafficMonitor;
    public NetworkConnectionMonitor voiceTracker;
    public ConnectionChangeTrigger dataFlusher;
    public CellularConnectionTrigger telephonyStore;
    public WifiConnectionMonitor wifiInfoCache;
    public WifiStateTrigger sensorProvider;
    private BatteryInfoSource batteryInfoSource;
    private DeviceBootTrigger deviceBootTrigger;
    private ShutdownMonitor shutdownMonitor;
    private CallStateTrigger callStateTrigger;
    private NetworkTypeMonitor networkTypeMonitor;
    private SystemInfoProvider systemInfo;
    private EventBus eventBus;
    private TriggerRegistry triggerRegistry;
    /**
     * The key the SDK was started with, or null before start.
     */
    public volatile String sdkKey;

    public Application getApplication() {
        return application;
    }

    public synchronized Executor getExecutor() {
        if (executor == null) {
            // The default executor has one thread, so submitted work runs one job at a time in
            // submission order. Work submitted after start therefore runs after the configuration
            // has loaded, unless setExecutor put in a different executor.
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    public synchronized ApiSettings getApiSettings() {
        if (apiSettings == null) {
            apiSettings = new ApiSettings(application);
        }
        return apiSettings;
    }

    public synchronized DataCollectionSwitch getFileSystem() {
        if (fileSystem == null) {
            fileSystem = new DataCollectionSwitch(application);
        }
        return fileSystem;
    }

    public synchronized SdkState getSdkState() {
        if (sdkState == null) {
            sdkState = new SdkState();
        }
        return sdkState;
    }

    public synchronized AppIdentity getAppIdentity() {
        if (appIdentity == null) {
            appIdentity = new AppIdentity(application);
        }
        return appIdentity;
    }

    public synchronized SharedPreferences getSdkStorage() {
        if (sdkStorage == null) {
            sdkStorage = SdkPreferences.get(application);
        }
        return sdkStorage;
    }

    public synchronized NetworkStateSource getMobileDataMonitor() {
        if (mobileDataMonitor == null) {
            // This one NetworkStateSource is shared by getNetworkStateSource,
            // getNetworkSpeedLocator, the NetworkTypeMonitor and the trigger registry.
            mobileDataMonitor = new NetworkStateSource(application);
        }
        return mobileDataMonitor;
    }

    public synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public synchronized ApplicationLifecycleListener getChunkStoreProvider() {
        if (chunkStoreProvider == null) {
            chunkStoreProvider = new ApplicationLifecycleListener(application);
        }
        return chunkStoreProvider;
    }

    public synchronized ConfigHolder getConfigHolder() {
        if (configHolder == null) {
            // This holder is shared by getLocationConfigProvider, the call state trigger and
            // start, which puts the loaded configuration into it.
            configHolder = new ConfigHolder();
        }
        return configHolder;
    }

    /**
     * A setter changes the member only for later callers. Members already built keep the old
     * value: setMobileDataMonitor after getNetworkInfoProvider leaves the NetworkTypeMonitor
     * holding the previous source.
     */
    public synchronized void setExecutor(Executor executor) {
        this.executor = executor;
    }

    public synchronized void setApiSettings(ApiSettings apiSettings) {
        this.apiSettings = apiSettings;
    }

    public synchronized void setFileSystem(DataCollectionSwitch fileSystem) {
        this.fileSystem = fileSystem;
    }

    public synchronized void setSdkState(SdkState sdkState) {
        this.sdkState = sdkState;
    }

    public synchronized void setAppIdentity(AppIdentity appIdentity) {
        this.appIdentity = appIdentity;
    }

    public synchronized void setSdkStorage(SharedPreferences sdkStorage) {
        this.sdkStorage = sdkStorage;
    }

    public synchronized void setMobileDataMonitor(NetworkStateSource mobileDataMonitor) {
        this.mobileDataMonitor = mobileDataMonitor;
    }

    public synchronized void setMainHandler(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    public synchronized void setChunkStoreProvider(ApplicationLifecycleListener chunkStoreProvider) {
        this.chunkStoreProvider = chunkStoreProvider;
    }

    public synchronized void setConfigHolder(ConfigHolder configHolder) {
        this.configHolder = configHolder;
    }

    /**
     * Looks the service up through the application context on every call and keeps nothing. Each
     * getter built on it therefore returns what the platform hands back at that moment.
     */
    private Object service(String name) {
        return application.getApplicationContext().getSystemService(name);
    }

    // The members the trigger factory reads, each the device part one family of conditions watches.

    public LocationManager getJsonParser() {
        // getLocationRepository returns this same lookup under another name.
        return (LocationManager) service(Context.LOCATION_SERVICE);
    }

    /**
     * Another name for getSdkState; both return one SdkState instance.
     */
    public SdkState getDataCoder() {
        return getSdkState();
    }

    public synchronized BatteryInfoSource getConnectionInfo() {
        if (batteryInfoSource == null) {
            batteryInfoSource = new BatteryInfoSource(application);
        }
        return batteryInfoSource;
    }

    /**
     * Another name for getConnectionInfo; both return one BatteryInfoSource.
     */
    public BatteryInfoSource getAppPreferences() {
        return getConnectionInfo();
    }

    public synchronized DeviceBootTrigger getAppStateMonitor() {
        if (deviceBootTrigger == null) {
            deviceBootTrigger = new DeviceBootTrigger();
        }
        return deviceBootTrigger;
    }

    public synchronized ShutdownMonitor getMeasurementTaskSource() {
        if (shutdownMonitor == null) {
            shutdownMonitor = new ShutdownMonitor(application);
        }
        return shutdownMonitor;
    }

    public PowerManager getSleepTracker() {
        return (PowerManager) service(Context.POWER_SERVICE);
    }

    public synchronized CallStateTrigger getCellInfoProvider() {
        if (callStateTrigger == null) {
            // Built with a TelephonyProvider of its own and with the shared ConfigHolder.
            callStateTrigger = new CallStateTrigger(new TelephonyProvider(application), getConfigHolder());
        }
        return callStateTrigger;
    }

    public AudioManager getUploadQueue() {
        return (AudioManager) service(Context.AUDIO_SERVICE);
    }

    public LocationManager getLocationRepository() {
        return getJsonParser();
    }

    public ConfigHolder getLocationConfigProvider() {
        return getConfigHolder();
    }

    public UsageStatsManager getUsageStatsProvider() {
        return (UsageStatsManager) service(Context.USAGE_STATS_SERVICE);
    }

    public synchronized NetworkTypeMonitor getNetworkInfoProvider() {
        if (networkTypeMonitor == null) {
            // Keeps the NetworkStateSource that getMobileDataMonitor returns when this is first
            // built.
            networkTypeMonitor = new NetworkTypeMonitor((TelephonyManager) service(Context.TELEPHONY_SERVICE),
                    getMobileDataMonitor());
        }
        return networkTypeMonitor;
    }

    public synchronized SystemInfoProvider getSystemInfoProvider() {
        if (systemInfo == null) {
            systemInfo = new SystemInfoProvider(application);
        }
        return systemInfo;
    }

    public NetworkStateSource getNetworkSpeedLocator() {
        return getMobileDataMonitor();
    }

    public synchronized EventBus getSettingsUpdater() {
        if (eventBus == null) {
            eventBus = new EventBus();
        }
        return eventBus;
    }

    public NetworkCallbackRegistrar getConnectivityMonitor() {
        // Unlike the lazy members, a new registrar is built on every call, so two calls give two
        // separate registrars.
        return new NetworkCallbackRegistrar((ConnectivityManager) service(Context.CONNECTIVITY_SERVICE));
    }

    public synchronized TriggerRegistry getDataSyncLocator() {
        if (triggerRegistry == null) {
            triggerRegistry = new TriggerRegistry();
            // The registry is added as a listener to the network state source once, when it is
            // created. Replacing that source later does not move the listener to the new one.
            getMobileDataMonitor().addListener(triggerRegistry);
        }
        return triggerRegistry;
    }

    public WifiManager getStatsStore() {
        return (WifiManager) service(Context.WIFI_SERVICE);
    }

    public synchronized DefaultDatabase getDatabase() {
        if (database == null) {
            database = new DefaultDatabase(application);
        }
        return database;
    }

    public synchronized void setDatabase(DefaultDatabase database) {
        this.database = database;
    }

    /**
     * The collaborators the task factory builds on first use and keeps here, so every task of a
     * kind shares one instance.
     */
    public BatteryMonitor batteryMonitor;
    public AlarmReceiver alarmReceiver;
    public AppListCache appListCache;
    public BatteryStatusReader batteryStatusReader;
    public BatteryManager batteryManager;
    public SdkVersionInfo sdkVersionInfo;
    public ScreenStateMonitor screenStateMonitor;
    public KeyguardManager keyguardManager;
    public EuiccInfoProvider euiccInfoProvider;
    public EuiccManager euiccManager;
    public DataUsageTracker dataUsageTracker;
    public DataTrimmer dataTrimmer;
    public SensorManager sensorManager;
    public WifiScanHelper wifiScanHelper;
    public ConnectionTracker connectionTracker;
    public ConnectivityHistory connectivityHistory;
    public ConnectivityReporter reporter;
    public SessionStore sessionStore;
    public CacheReader cacheReader;
    public NetworkStatsHelper connectionMonitor;
    public ResultsUploader resultsUploader;
    public ResultFormatter resultFormatter;
    public UploadErrorHandler uploadErrorHandler;
    /** The public IP last looked up (the task factory's name for it). */
    public IpInfoResponse cellInfoProvider;
    public IpInfoSource ipInfoSource;
    public ResultSerializerImpl resultSerializer;
    public ErrorListener errorListener;
    public AppConfig appConfig;
    public NetworkInfoReader networkInfoReader;
    public CellInfoCollector cellInfoCollector;
    public BandwidthSampler bandwidthSampler;
    public TestErrorHandler testErrorHandler;
    public ConnectionIdProvider connectionIdProvider;
    public InformationElementMapper wifiInfoHolder;
    public ElementSerializer cellularInfoHolder;
    public VideoResourceCache videoResourceCache;
    public VideoResourceProvider videoResourceProvider;
    public VideoAnalytics videoAnalytics;
    public VideoClock videoClock;
    public VideoPlayerFactory videoPlayerFactory;
    public VideoSessionManager videoSessionManager;
    public app.bravitec.SettingsStore settingsStore;
    public ClockSync clockSync;
    public NodeCache nodeCache;
    public SubscriptionStore subscriptionStore;
    public CallLogger callLogger;
    public LocationTracker locationTracker2;
    public BufferMonitor bufferMonitor;

    /**
     * Parts the tasks are handed and pass on without reading; nothing sets them.
     */
    public Object speedSampler;
    public Object runtimeOptions;
    public Object networkPingHelper;
    public Object timeTracker;
    public Object wifiMonitor;
    public Object publicIpStore;
    public Object dataCollector;
    public Object eventLogger;
    public Object cellStateTracker;
    public Object sensorSourceLocator;
    public Object bandwidthEstimator;
    public Object resultsHelper;
    public Object networkInterfaces;
    public Object deviceMonitor;
    public Object idGenerator;
    public Object deviceSettings;
    public Object dnsLookup;
    public Object buildInfo;
    public Object jobStore;
    public Object clockWrapper;
    /** The active connection, as the tasks take it at their creation. */
    public final ConnectionInfo connectionInfo = new ConnectionInfo(this);
    public Object looperProvider;

    private CellSettings cellSettings;
    private SdkSettings sdkSettings;
    private AppTrafficStats batteryMonitorProvider;
    private LocationSource locationSource;
    private CrashReporter crashReporter;
    private EventSource jsonBuilder;
    private ServerConfigSource serverConfigSource;
    private ProviderDataSource pageFetcher;
    private ResultsStore resultsStore;
    private UploadUrlProvider uploadUrlProvider;
    private HttpClientImpl httpClient;
    private CarrierInfoReader speedTester;
    private NetworkSnapshot.Source cellMonitor;
    private ThreadFactory threadFactory;
    private ResultListener taskListener;
    private RemoveUpdatesHandler deviceInfo;
    private MetricsReporter roamingDetector;
    private PlayerKindSupport featureFlags;
    private PlatformInfo platformInfo;
    private NetworkCollector networkCollector;

    public synchronized CellSettings getCellSettings() {
        if (cellSettings == null) {
            // These cell settings are shared by the page fetcher and the network collector.
            cellSettings = new CellSettings();
        }
        return cellSettings;
    }

    public synchronized SdkSettings getSdkSettings() {
        if (sdkSettings == null) {
            // ScheduledTaskRun reads the current timestamp from this instance to date each run.
            sdkSettings = new SdkSettings();
        }
        return sdkSettings;
    }

    /** The device the tasks run on, its platform and version (the task factory's clock). */
    public synchronized RemoveUpdatesHandler getClock() {
        if (deviceInfo == null) {
            deviceInfo = new RemoveUpdatesHandler();
        }
        return deviceInfo;
    }

    /** Keeps the addresses the video tests reached. */
    public synchronized MetricsReporter getRoamingDetector() {
        if (roamingDetector == null) {
            roamingDetector = new MetricsReporter();
        }
        return roamingDetector;
    }

    public synchronized PlayerKindSupport getFeatureFlags() {
        if (featureFlags == null) {
            featureFlags = new PlayerKindSupport();
        }
        return featureFlags;
    }

    public synchronized PlatformInfo getPlatformInfo() {
        if (platformInfo == null) {
            platformInfo = new PlatformInfo();
        }
        return platformInfo;
    }

    public synchronized AppTrafficStats getBatteryMonitorProvider() {
        if (batteryMonitorProvider == null) {
            batteryMonitorProvider = new AppTrafficStats();
        }
        return batteryMonitorProvider;
    }

    public synchronized LocationSource getLocationSource() {
        if (locationSource == null) {
            locationSource = new LocationSource(application);
        }
        return locationSource;
    }

    public synchronized CrashReporter getCrashReporter() {
        if (crashReporter == null) {
            // This crash reporter is shared by the page fetcher and the HTTP uploader.
            crashReporter = new DefaultCrashReporter();
        }
        return crashReporter;
    }

    public synchronized EventSource getJsonBuilder() {
        if (jsonBuilder == null) {
            // An anonymous EventSource with nothing overridden, so it has only EventSource's own
            // behaviour.
            jsonBuilder = new EventSource() {
            };
        }
        return jsonBuilder;
    }

    public ServerConfigSource getServerConfigSource() {
        return serverConfigSource;
    }

    public synchronized ProviderDataSource getPageFetcher() {
        if (pageFetcher == null) {
            // Table URIs are resolved under the authority of the SDK's content provider for this
            // application.
            pageFetcher = new ProviderDataSource(application.getContentResolver(),
                    new TableUriResolver(SdkContentProvider.authority(application)), getCellSettings(), getCrashReporter());
        }
        return pageFetcher;
    }

    public synchronized ResultsStore getResultsStore() {
        if (resultsStore == null) {
            // Reads and writes the job_results table through the shared page fetcher. It gets a
            // ResultFormatter of its own, not the resultFormatter field.
            resultsStore = new ResultsStore(getPageFetcher(), DefaultDatabase.JOB_RESULTS, new ResultFormatter());
        }
        return resultsStore;
    }

    /**
     * Another name for getResultsStore; both return one store.
     */
    public ResultsStore getResultsRepository() {
        return getResultsStore();
    }

    public synchronized UploadUrlProvider getUploadUrlProvider() {
        if (uploadUrlProvider == null) {
            uploadUrlProvider = new UploadUrlProvider(application);
        }
        return uploadUrlProvider;
    }

    public synchronized HttpClientImpl getHttpClient() {
        if (httpClient == null) {
            // The uploader inside the client gets a new ThreadTracker and the shared crash
            // reporter.
            httpClient = new HttpClientImpl(new HttpUploader(new ThreadTracker(), getCrashReporter()));
        }
        return httpClient;
    }

    public synchronized CarrierInfoReader getSpeedTester() {
        if (speedTester == null) {
            speedTester = new CarrierInfoReader();
        }
        return speedTester;
    }

    /** The active network as the connectivity manager reports it. */
    public synchronized NetworkSnapshot.Source getCellMonitor() {
        if (cellMonitor == null) {
            // The connectivity manager is fetched once, when the source is first built, but each
            // call of the source reads the active network again. With no active network it gives
            // type -1 and not connected. With a connected Wi-Fi network it gives
            // ConnectivityManager.TYPE_WIFI and connected.
            ConnectivityManager connectivity = (ConnectivityManager) service(Context.CONNECTIVITY_SERVICE);
            cellMonitor = () -> {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                return new NetworkSnapshot(info == null ? -1 : info.getType(), info != null && info.isConnected());
            };
        }
        return cellMonitor;
    }

    public synchronized ThreadFactory getThreadFactory() {
        if (threadFactory == null) {
            // Executors.defaultThreadFactory makes non-daemon threads of normal priority.
            threadFactory = Executors.defaultThreadFactory();
        }
        return threadFactory;
    }

    public synchronized NetworkCollector getNetworkCollector() {
        if (networkCollector == null) {
            networkCollector = new NetworkCollector(null, null, getCellSettings(), null);
        }
        return networkCollector;
    }

    /** The listener the scheduled runs start their tasks with. */
    public synchronized ResultListener getTaskListener() {
        if (taskListener == null) {
            // ScheduledTaskRun reads this listener again for each job it starts. A listener put in
            // by setTaskListener therefore applies from the next job onward.
            taskListener = new StoringResultListener(this);
        }
        return taskListener;
    }

    public synchronized void setTaskListener(ResultListener taskListener) {
        this.taskListener = taskListener;
    }

    public NetworkStateSource getNetworkStateSource() {
        return getMobileDataMonitor();
    }

    public WifiManager getWifiManager() {
        return getStatsStore();
    }

    public PermissionChecker getPermissionChecker() {
        // A new checker on every call.
        return new PermissionChecker(application);
    }

    /**
     * Looked up again on every call, like the other system-service getters.
     */
    public AlarmManager getAlarmScheduler() {
        return (AlarmManager) service(Context.ALARM_SERVICE);
    }

    public PowerManager getPowerManager() {
        return getSleepTracker();
    }

    public AudioManager getAudioManager() {
        return getUploadQueue();
    }

    /** The telephony of each SIM the device reports; the default one first. */
    public List<CellInfoSource> getCellNetworkInfo() {
        // Returns a one-element list holding the system info provider's primary cell info.
        return Collections.singletonList(getSystemInfoProvider().primaryCellInfo());
    }

    /**
     * Starts the locator with the SDK's key: loads the configuration last fetched, then calls
     * onReady on the executor.
     */
    public void start(String key, Runnable onReady) {
        // The key is set at once on the calling thread, so sdkKey can be read as set before the
        // configuration has loaded.
        sdkKey = key;
        getExecutor().execute(() -> {
            // Loading runs on the executor, off the caller's thread. onReady runs after it on the
            // same thread, so an exception from the load means onReady is never called.
            getConfigHolder().config = PreferenceHelper.getConfiguration(application);
            onReady.run();
        });
    }
}
