/*
 * The core measurement: a snapshot of the device's state when the task runs. It reports the
 * active transport, the battery (charge, charging, battery saver), the screen (on, locked), the
 * next alarm, the Wi-Fi networks last scanned, the eSIM state, the app's data use since the last
 * core run, the sensors present, the ringer mode and the platform and app versions. Stored
 * results older than the configured keep time are dropped first.
 */
package app.core;

import android.app.Application;
import android.media.AudioManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Builds one JSON snapshot for each run from the readers it was given and hands it to the task
 * callback as a single result. A run reads the clock once and trims old rows from the results
 * table against that time. It then takes the app's traffic delta from the tracker, fills the JSON
 * and wraps it with TaskResults.of. The tracker keeps its last totals, so each run gets only the
 * bytes counted since the tracker's previous call, and readings depend on how runs are spaced.
 */
public final class CoreTask extends SdkTask {
    public final CellSettings cellSettings;
    public final NetworkStateSource networkStateSource;
    public final BatteryMonitor batteryMonitor;
    public final int ipVersion;
    public final AlarmReceiver alarmReceiver;
    public final AppListCache appListCache;
    public final Clock timeSource;
    public final BatteryStatusReader batteryStatusReader;
    public final SdkVersionInfo sdkVersionInfo;
    public final ScreenStateMonitor screenStateMonitor;
    public final EuiccInfoProvider euiccInfoProvider;
    public final DataUsageTracker dataUsageTracker;
    public final DataTrimmer dataTrimmer;
    public final AudioManager audioManager;
    public final Application application;
    public final SensorReader sensorReader;

    public CoreTask(CellSettings cellSettings, Object speedSampler, Object locationSource,
                    NetworkStateSource networkStateSource, ServerConfigSource serverConfigSource, Object runtimeOptions,
                    Object cellNetworkInfo, SystemInfoProvider systemInfoProvider, Object networkPingHelper,
                    BatteryMonitor batteryMonitor, int ipVersion, Object timeTracker, AlarmReceiver alarmReceiver,
                    Object wifiMonitor, AppListCache appListCache, Clock timeSource, Object publicIpStore,
                    BatteryStatusReader batteryStatusReader, Object jsonParser, SdkVersionInfo sdkVersionInfo,
                    ScreenStateMonitor screenStateMonitor, EuiccInfoProvider euiccInfoProvider, Object ipInfo,
                    DataUsageTracker dataUsageTracker, DataTrimmer dataTrimmer, AudioManager audioManager,
                    Object jsonBuilder, Object dataCollector, Object eventLogger, Application application,
                    SensorReader sensorReader, ConfigHolder configHolder) {
        super(configHolder);
        this.cellSettings = cellSettings;
        this.networkStateSource = networkStateSource;
        this.batteryMonitor = batteryMonitor;
        this.ipVersion = ipVersion;
        this.alarmReceiver = alarmReceiver;
        this.appListCache = appListCache;
        this.timeSource = timeSource;
        this.batteryStatusReader = batteryStatusReader;
        this.sdkVersionInfo = sdkVersionInfo;
        this.screenStateMonitor = screenStateMonitor;
        this.euiccInfoProvider = euiccInfoProvider;
        this.dataUsageTracker = dataUsageTracker;
        this.dataTrimmer = dataTrimmer;
        this.audioManager = audioManager;
        this.application = application;
        this.sensorReader = sensorReader;
    }

    /**
     * The key is fixed as CORE and names the task in both callback calls.
     */
    @Override
    public String getTaskKey() {
        return "CORE";
    }

    @Override
    public void start(long taskId, String taskName, String data, boolean manual) throws IOException, InterruptedException, JSONException {
        super.start(taskId, taskName, data, manual);
        // One clock reading is both the base of the trim cut-off and the TIME field, so within a
        // run the two always agree.
        long now = timeSource.getCurrentTimestamp();
        // Deletes rows whose time_in_millis is below now minus the keep time; with now 1,000,000
        // and a keep time of 600,000, rows before 400,000 go.
        dataTrimmer.trim(SdkServices.locator.getDatabase(), now, getOwner().config.background.storeResultsForMaxMs);
        // This call moves the tracker's saved totals forward, so a second call right after would
        // report about zero. Index 0 is received bytes and index 1 is sent bytes, each held at 0
        // if a counter goes backwards.
        long[] usage = dataUsageTracker.sinceLastLook();
        // NETWORK_TRANSPORT checks Wi-Fi, then cellular, then Ethernet, and takes the first that
        // is connected, so a device on both Wi-Fi and cellular reports Wi-Fi; it is -1 with none.
        // EUICC_ENABLED is false without an eSIM provider, and RINGER_MODE is -1 without an audio
        // manager.
        JSONObject json = new JSONObject()
                .put("TIME", now)
                .put("IP_VERSION", ipVersion)
                .put("NETWORK_CONNECTED", networkStateSource.isConnected())
                .put("NETWORK_TRANSPORT", ConnectivityReporter.currentTransport(networkStateSource))
                .put("WIFI_ON", networkStateSource.isActive())
                .put("BATTERY_LEVEL", batteryStatusReader.levelPercent())
                .put("BATTERY_CHARGING", batteryStatusReader.isCharging())
                .put("POWER_SAVE_MODE", batteryMonitor.isPowerSaveMode())
                .put("SCREEN_ON", screenStateMonitor.isScreenOn())
                .put("DEVICE_LOCKED", screenStateMonitor.isLocked())
                .put("NEXT_ALARM", alarmReceiver.nextAlarmTime())
                .put("WIFI_NETWORKS_SEEN", appListCache.scanResults().size())
                .put("WIFI_STRONGEST_SIGNAL", appListCache.strongestSignal())
                .put("EUICC_ENABLED", euiccInfoProvider != null && euiccInfoProvider.isEuiccEnabled())
                .put("APP_RECEIVED_BYTES", usage[0])
                .put("APP_SENT_BYTES", usage[1])
                .put("SENSORS", new JSONArray(sensorReader.sensorNames()))
                .put("RINGER_MODE", audioManager == null ? -1 : audioManager.getRingerMode())
                .put("ANDROID_SDK", sdkVersionInfo.androidSdk())
                .put("ANDROID_RELEASE", sdkVersionInfo.androidRelease())
                .put("APP_VERSION_CODE", sdkVersionInfo.appVersionCode(application));
        Session result = TaskResults.of(this, json);
        // The state is FINISHED before either callback fires. If any reading or put throws, start
        // exits before this line and the state is not set.
        state = TaskState.FINISHED;
        if (callback != null) {
            // onResult comes before onFinished, and both get the same Session.
            callback.onResult(getTaskKey(), result);
            callback.onFinished(getTaskKey(), result);
        }
    }
}
