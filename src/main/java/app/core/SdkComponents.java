/*
 * The SDK's service locator and registry. The application is set by whoever first reaches the
 * SDK; the other members are built from it on first use and kept, so every part of the SDK shares
 * one instance of each. Tests and the app may set a member before first use to replace it.
 */
package app.core;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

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
