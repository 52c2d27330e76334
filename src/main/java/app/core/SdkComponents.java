/*
 * The SDK's service locator and registry. The application is set by whoever first reaches the
 * SDK; the other members are built from it on first use and kept, so every part of the SDK shares
 * one instance of each. Tests and the app may set a member before first use to replace it.
 */
package app.core;

import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import com.opensignal.sdk.domain.ApplicationLifecycleListener;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SdkComponents {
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
            configHolder = new ConfigHolder();
        }
        return configHolder;
    }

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

    private Object service(String name) {
        return application.getApplicationContext().getSystemService(name);
    }

    // The members the trigger factory reads, each the device part one family of conditions watches.

    public LocationManager getJsonParser() {
        return (LocationManager) service(Context.LOCATION_SERVICE);
    }

    public SdkState getDataCoder() {
        return getSdkState();
    }

    public synchronized BatteryInfoSource getConnectionInfo() {
        if (batteryInfoSource == null) {
            batteryInfoSource = new BatteryInfoSource(application);
        }
        return batteryInfoSource;
    }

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
        return new NetworkCallbackRegistrar((ConnectivityManager) service(Context.CONNECTIVITY_SERVICE));
    }

    public synchronized TriggerRegistry getDataSyncLocator() {
        if (triggerRegistry == null) {
            triggerRegistry = new TriggerRegistry();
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
     * Starts the locator with the SDK's key: loads the configuration last fetched, then calls
     * onReady on the executor.
     */
    public void start(String key, Runnable onReady) {
        sdkKey = key;
        getExecutor().execute(() -> {
            getConfigHolder().config = PreferenceHelper.getConfiguration(application);
            onReady.run();
        });
    }
}
