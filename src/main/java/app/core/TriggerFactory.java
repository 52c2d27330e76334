/*
 * Turns trigger names into Condition objects, each pairing a target state with the monitor that
 * watches it. parseTriggers maps every name through TriggerType.Companion.fromName and hands the
 * type to createTrigger, whose switch picks the state and monitor. Monitors are built lazily and
 * stored in fields of the shared SdkComponents, so all conditions of one family, such as every
 * Wi-Fi connection state, observe one monitor instance. Grouped types are resolved by scanning a
 * state enum for the constant whose getTriggerType matches, and a type with no match or no case
 * raises an exception instead of returning null.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;

import trigger.AppBucket;
import trigger.AudioCallState;
import trigger.BatteryState;
import trigger.CallState;
import trigger.CellType;
import trigger.CellularState;
import trigger.ConnectionChangeType;
import trigger.LocationState;
import trigger.LocationUpdateState;
import trigger.NetworkConnectionState;
import trigger.NetworkTypeState;
import trigger.PowerState;
import trigger.ScreenState;
import trigger.TriggerType;
import trigger.WifiConnectionState;
import trigger.WifiPowerState;
import trigger.WifiScanState;

public final class TriggerFactory {
    /**
     * Shared registry whose nullable fields cache the monitors built here; writing into it lets
     * later calls reuse one monitor instead of creating duplicates.
     */
    public final SdkComponents components;

    public TriggerFactory(SdkComponents components) {
        this.components = components;
    }

    /**
     * Preserves input order and keeps duplicates: two identical names give two conditions that
     * share the same cached monitor. A name for which fromName yields null is skipped, while an
     * exception from createTrigger aborts the whole list.
     */
    public final List<Condition> parseTriggers(List<String> triggerNames) {
        ArrayList<Condition> conditions = new ArrayList<>();
        for (String name : triggerNames) {
            Condition condition = this.createTrigger(TriggerType.Companion.fromName(name));
            if (condition != null) {
                conditions.add(condition);
            }
        }
        return conditions;
    }

    /**
     * All four location-setting states share one LocationSettingsChecker cached in
     * sdkServiceRunner, built on first use from the component's JSON parser; only the state passed
     * in differs between the triggers.
     */
    public final LocationStateTrigger createLocationStateTrigger(LocationState state) {
        SdkComponents sdkComponent = this.components;
        if (sdkComponent.sdkServiceRunner == null) {
            sdkComponent.sdkServiceRunner = new LocationSettingsChecker(sdkComponent.getJsonParser());
        }

        return new LocationStateTrigger(state, sdkComponent.sdkServiceRunner);
    }

    /**
     * Lazily builds one AppLifecycleMonitor in sensorCache and returns that same instance on every
     * later call, so APP_LIFECYCLE, APP_FOREGROUND and APP_BACKGROUND conditions all watch one
     * monitor.
     */
    public final AppLifecycleMonitor getPowerMonitor() {
        SdkComponents sdkComponent = this.components;
        if (sdkComponent.sensorCache == null) {
            sdkComponent.sensorCache = new AppLifecycleMonitor(sdkComponent.getDataCoder());
        }

        return sdkComponent.sensorCache;
    }

    /**
     * Maps one TriggerType to a new Condition; conditions are always fresh objects, while the
     * monitors they observe come from SdkComponents and are created at most once per cached field.
     * Returns null only for a null type.
     */
    public final Condition createTrigger(TriggerType trigger) {
        // A missing trigger type yields no condition.
        if (trigger == null) {
            return null;
        }
        switch (trigger) {
            // APP_LIFECYCLE wraps the same monitor as APP_FOREGROUND and APP_BACKGROUND, but in a
            // LocationUpdatesFlow.
            case APP_LIFECYCLE: {
                AppLifecycleMonitor lifecycleMonitor = this.getPowerMonitor();
                return new LocationUpdatesFlow(lifecycleMonitor);
            }
            // Both cellular cases share the monitor from getCellularMonitor and differ only in the
            // CellularState they test.
            case CELLULAR_CONNECTED: {
                CellularConnectionTrigger cellularMonitor = this.getCellularMonitor();
                return new CellularStateCondition(CellularState.CONNECTED, cellularMonitor);
            }
            case CELLULAR_DISCONNECTED: {
                CellularConnectionTrigger cellularMonitor = this.getCellularMonitor();
                return new CellularStateCondition(CellularState.DISCONNECTED, cellularMonitor);
            }
            case WIFI_CONNECTED: {
                WifiConnectionMonitor wifiConnectionMonitor = this.getWifiMonitor();
                return new WifiConnectionCondition(WifiConnectionState.CONNECTED, wifiConnectionMonitor, null);
            }
            // Only the SSID case supplies a WifiSsidProvider, cached in routeFinder; the plain
            // connected and disconnected cases pass null in that slot.
            case WIFI_CONNECTED_TO_SSID: {
                WifiConnectionMonitor wifiConnectionMonitor = this.getWifiMonitor();
                SdkComponents sdkComponent = this.components;
                if (sdkComponent.routeFinder == null) {
                    sdkComponent.routeFinder = new WifiSsidProvider();
                }

                return new WifiConnectionCondition(WifiConnectionState.CONNECTED_TO_SSID, wifiConnectionMonitor,
                        sdkComponent.routeFinder);
            }
            case WIFI_DISCONNECTED: {
                WifiConnectionMonitor wifiConnectionMonitor = this.getWifiMonitor();
                return new WifiConnectionCondition(WifiConnectionState.DISCONNECTED, wifiConnectionMonitor, null);
            }
            // WIFI_ON and WIFI_OFF wrap the shared WifiStateTrigger from getWifiStateMonitor.
            case WIFI_ON: {
                ModeCondition modeCondition = new ModeCondition(WifiPowerState.ON,
                        this.getWifiStateMonitor());
                return modeCondition;
            }
            case WIFI_OFF: {
                ModeCondition modeCondition = new ModeCondition(WifiPowerState.OFF,
                        this.getWifiStateMonitor());
                return modeCondition;
            }
            // Power, boot, shutdown, battery, screen and call cases take their monitor from a
            // SdkComponents getter rather than a field cached here, so any reuse is up to those
            // getters.
            case POWER_CONNECTED: {
                return new PowerConnectionCondition(PowerState.CONNECTED,
                        this.components.getConnectionInfo());
            }
            case POWER_DISCONNECTED: {
                return new PowerConnectionCondition(PowerState.DISCONNECTED,
                        this.components.getConnectionInfo());
            }
            case DEVICE_BOOT: {
                return new DeviceBootCondition(this.components.getAppStateMonitor());
            }
            case DEVICE_SHUTDOWN: {
                return new DeviceShutdownCondition(
                        this.components.getMeasurementTaskSource());
            }
            case BATTERY_LOW: {
                return new BatteryCondition(BatteryState.LOW,
                        this.components.getAppPreferences());
            }
            case BATTERY_OK: {
                return new BatteryCondition(BatteryState.OK,
                        this.components.getAppPreferences());
            }
            case SCREEN_ON: {
                return new ScreenStateCondition(ScreenState.SCREEN_ON,
                        this.components.getSleepTracker());
            }
            case SCREEN_OFF: {
                return new ScreenStateCondition(ScreenState.SCREEN_OFF,
                        this.components.getSleepTracker());
            }
            case ON_CALL: {
                return new CallStateCondition(CallState.ON_CALL,
                        this.components.getCellInfoProvider());
            }
            case NOT_ON_CALL: {
                return new CallStateCondition(CallState.NOT_ON_CALL,
                        this.components.getCellInfoProvider());
            }
            // The six audio cases are resolved by scanning AudioCallState for the constant whose
            // getTriggerType equals this type; for example AUDIO_ON_VOIP_CALL selects the
            // AudioCallState mapped to it, and that constant is passed with the shared monitor.
            case AUDIO_ON_CALL:
            case AUDIO_NOT_ON_CALL:
            case AUDIO_ON_TELEPHONY_CALL:
            case AUDIO_NOT_ON_TELEPHONY_CALL:
            case AUDIO_ON_VOIP_CALL:
            case AUDIO_NOT_ON_VOIP_CALL: {
                for (AudioCallState callState : AudioCallState.values()) {
                    if (callState.getTriggerType() == trigger) {
                        SdkComponents sdkComponent = this.components;
                        // One AudioCallMonitor, stored in audioCallMonitor and built from the upload
                        // queue, SDK state and executor, serves all six audio states.
                        if (sdkComponent.audioCallMonitor == null) {
                            sdkComponent.audioCallMonitor = new AudioCallMonitor(
                                    sdkComponent.getUploadQueue(),
                                    sdkComponent.getSdkState(),
                                    sdkComponent.getExecutor());
                        }

                        return new AudioCallCondition(callState, sdkComponent.audioCallMonitor);
                    }
                }

                // Reached only when no AudioCallState maps back to the type, meaning the enum and
                // these case labels are out of step; the exception propagates to parseTriggers and
                // stops it.
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
            // LOCATION_HAS_IMPROVED and LOCATION_EXPIRED each cache their own monitor, both built
            // from the same location repository and location config provider.
            case LOCATION_HAS_IMPROVED: {
                SdkComponents sdkComponent = this.components;
                if (sdkComponent.locationImprovementMonitor == null) {
                    sdkComponent.locationImprovementMonitor = new LocationImprovementMonitor(
                            sdkComponent.getLocationRepository(),
                            sdkComponent.getLocationConfigProvider());
                }

                return new LocationUpdateCondition(LocationUpdateState.LOCATION_HAS_IMPROVED,
                        sdkComponent.locationImprovementMonitor);
            }
            case LOCATION_EXPIRED: {
                SdkComponents sdkComponent = this.components;
                if (sdkComponent.locationExpiryMonitor == null) {
                    sdkComponent.locationExpiryMonitor = new LocationExpiryMonitor(
                            sdkComponent.getLocationRepository(),
                            sdkComponent.getLocationConfigProvider());
                }

                return new LocationUpdateCondition(LocationUpdateState.LOCATION_EXPIRED,
                        sdkComponent.locationExpiryMonitor);
            }
            case LOCATION_ENABLED_MANDATORY: {
                return this.createLocationStateTrigger(
                        LocationState.LOCATION_ENABLED_MANDATORY);
            }
            case LOCATION_ENABLED_OPTIONAL: {
                return this.createLocationStateTrigger(
                        LocationState.LOCATION_ENABLED_OPTIONAL);
            }
            case LOCATION_DISABLED_MANDATORY: {
                return this.createLocationStateTrigger(
                        LocationState.LOCATION_DISABLED_MANDATORY);
            }
            case LOCATION_DISABLED_OPTIONAL: {
                return this.createLocationStateTrigger(
                        LocationState.LOCATION_DISABLED_OPTIONAL);
            }
            case APP_FOREGROUND: {
                return new AppForegroundTrigger(this.getPowerMonitor());
            }
            case APP_BACKGROUND: {
                return new AppBackgroundTrigger(this.getPowerMonitor());
            }
            // App standby buckets use the same lookup: the matching AppBucket is passed with one
            // AppStandbyBucketMonitor, cached in cellStateStore and built from the usage stats
            // provider.
            case APP_BUCKET_ACTIVE:
            case APP_BUCKET_WORKING_SET:
            case APP_BUCKET_FREQUENT:
            case APP_BUCKET_RARE:
            case APP_BUCKET_RESTRICTED: {
                for (AppBucket bucket : AppBucket.values()) {
                    if (bucket.getTriggerType() == trigger) {
                        SdkComponents sdkComponent = this.components;
                        if (sdkComponent.cellStateStore == null) {
                            sdkComponent.cellStateStore = new AppStandbyBucketMonitor(sdkComponent.getUsageStatsProvider());
                        }

                        return new AppStandbyBucketCondition(sdkComponent.cellStateStore,
                                bucket);
                    }
                }

                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
            case TWO_G_CONNECTED:
            case TWO_G_DISCONNECTED:
            case THREE_G_CONNECTED:
            case THREE_G_DISCONNECTED:
            case FOUR_G_CONNECTED:
            case FOUR_G_DISCONNECTED:
            case FIVE_G_CONNECTED:
            case FIVE_G_DISCONNECTED:
            case FIVE_G_AVAILABLE:
            case FIVE_G_MMWAVE_ENABLED:
            case FIVE_G_MMWAVE_DISABLED:
            case FIVE_G_STANDALONE_CONNECTED:
            case FIVE_G_STANDALONE_DISCONNECTED: {
                // Network-type cases use the same reverse lookup over NetworkTypeState, but the
                // monitor comes from getNetworkInfoProvider each time rather than from a field
                // cached here.
                for (NetworkTypeState networkTypeState : NetworkTypeState.values()) {
                    if (networkTypeState.getTriggerType() == trigger) {
                        NetworkTypeMonitor networkTypeMonitor = this.components
                                .getNetworkInfoProvider();
                        return new NetworkTypeCondition(networkTypeState, networkTypeMonitor);
                    }
                }

                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
            case CDMA_CELL:
            case WCDMA_CELL:
            case GSM_CELL:
            case NR_CELL:
            case LTE_CELL: {
                // Cell-type cases share one CellInfoTrigger, stored in trafficMonitor and built
                // from the telephony helper of the system info provider.
                for (CellType cellType : CellType.values()) {
                    if (cellType.getTriggerType() == trigger) {
                        SdkComponents sdkComponent = this.components;
                        if (sdkComponent.trafficMonitor == null) {
                            sdkComponent.trafficMonitor = new CellInfoTrigger(
                                    sdkComponent.getSystemInfoProvider().getTelephonyHelper());
                        }

                        return new CellTypeCondition(cellType, sdkComponent.trafficMonitor);
                    }
                }

                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
            case NETWORK_CONNECTED:
            case NETWORK_DISCONNECTED: {
                for (NetworkConnectionState connectionState : NetworkConnectionState.values()) {
                    if (connectionState.getTriggerType() == trigger) {
                        SdkComponents sdkComponent = this.components;
                        if (sdkComponent.voiceTracker == null) {
                            // The implementation is fixed the first time either network case is
                            // created: when isCallbackSupported is true a
                            // CallbackNetworkConnectionMonitor is built with the connectivity
                            // monitor, otherwise a ReceiverNetworkConnectionMonitor with the
                            // application context. Later calls reuse whichever was cached in
                            // voiceTracker, even if the SDK state would now choose differently.
                            if (sdkComponent.getSdkState().isCallbackSupported()) {
                                NetworkStateSource networkSpeedSource = sdkComponent
                                        .getNetworkSpeedLocator();
                                EventBus settingsUpdater = sdkComponent.getSettingsUpdater();
                                NetworkCallbackRegistrar callbackRegistrar = sdkComponent.getConnectivityMonitor();
                                sdkComponent.voiceTracker = new CallbackNetworkConnectionMonitor(
                                        networkSpeedSource, settingsUpdater, callbackRegistrar);
                            }
                            else {
                                NetworkStateSource networkSpeedSource = sdkComponent
                                        .getNetworkSpeedLocator();
                                EventBus settingsUpdater = sdkComponent.getSettingsUpdater();
                                Context applicationContext = sdkComponent.getApplication()
                                        .getApplicationContext();
                                sdkComponent.voiceTracker = new ReceiverNetworkConnectionMonitor(
                                        networkSpeedSource, settingsUpdater, applicationContext);
                            }
                        }

                        return new NetworkConnectionCondition(connectionState, sdkComponent.voiceTracker);
                    }
                }

                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
            case CONNECTION_CHANGED: {
                // CONNECTION_CHANGED scans ConnectionChangeType for its matching constant; the
                // ConnectionChangeTrigger in dataFlusher is built once from the data sync locator (the
                // trigger registry), plus the network speed locator and settings updater.
                for (ConnectionChangeType changeType : ConnectionChangeType.values()) {
                    if (changeType.getTriggerType() == trigger) {
                        SdkComponents sdkComponent = this.components;
                        if (sdkComponent.dataFlusher == null) {
                            sdkComponent.dataFlusher = new ConnectionChangeTrigger(
                                    sdkComponent.getDataSyncLocator(),
                                    sdkComponent.getNetworkSpeedLocator(),
                                    sdkComponent.getSettingsUpdater());
                        }

                        return new ConnectionChangeCondition(changeType, sdkComponent.dataFlusher);
                    }
                }

                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
            // WIFI_SCAN always tests WIFI_SCAN_AVAILABLE against the stats store from
            // getStatsStore.
            case WIFI_SCAN: {
                WifiScanCondition wifiScanCondition = new WifiScanCondition(WifiScanState.WIFI_SCAN_AVAILABLE,
                        this.components.getStatsStore());
                return wifiScanCondition;
            }
            // Any TriggerType without a case here throws NoWhenBranchMatchedException, so adding a constant to
            // TriggerType requires a branch in this switch.
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Creates the CellularConnectionTrigger on first call from the network speed locator and
     * settings updater, caches it in telephonyStore, and returns that instance thereafter.
     */
    public final CellularConnectionTrigger getCellularMonitor() {
        SdkComponents sdkComponent = this.components;
        if (sdkComponent.telephonyStore == null) {
            sdkComponent.telephonyStore = new CellularConnectionTrigger(sdkComponent.getNetworkSpeedLocator(), sdkComponent.getSettingsUpdater());
        }

        return sdkComponent.telephonyStore;
    }

    /**
     * Same lazy pattern for the WifiConnectionMonitor in wifiInfoCache, shared by all three Wi-Fi
     * connection cases.
     */
    public final WifiConnectionMonitor getWifiMonitor() {
        SdkComponents sdkComponent = this.components;
        if (sdkComponent.wifiInfoCache == null) {
            sdkComponent.wifiInfoCache = new WifiConnectionMonitor(sdkComponent.getNetworkSpeedLocator(), sdkComponent.getSettingsUpdater());
        }

        return sdkComponent.wifiInfoCache;
    }

    /**
     * Same lazy pattern for the WifiStateTrigger in sensorProvider, shared by WIFI_ON and
     * WIFI_OFF.
     */
    public final WifiStateTrigger getWifiStateMonitor() {
        SdkComponents sdkComponent = this.components;
        if (sdkComponent.sensorProvider == null) {
            sdkComponent.sensorProvider = new WifiStateTrigger(sdkComponent.getNetworkSpeedLocator(), sdkComponent.getSettingsUpdater());
        }

        return sdkComponent.sensorProvider;
    }
}
