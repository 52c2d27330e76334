/*
 * Converts a TelephonyReport to and from a flat org.json JSONObject. toJson starts from the shared
 * report fields written by commonToJson and adds the version and configuration scalars. It then
 * stores each nested section as a JSON text string under an upper-case key, leaving out any
 * section that is null. fromJson reverses this. It reads the same common fields and requires the
 * scalar keys. For each section it reads the string, parses it into a fresh JSONObject and
 * rebuilds the section from its own keys, so a missing, blank or unparsable section becomes null.
 * Both methods pass JSONException through rethrow, so callers receive the original exception even
 * though neither method declares it.
 */
package app.core;

import app.util.ValueComparator;
import kotlin.text.StringsKt;
import org.json.JSONException;
import org.json.JSONObject;
import telephony.LocationSettings;

/**
 * Keeps no fields of its own, so each call works only on its argument and on the JSONObject it
 * creates or receives; nothing carries over from one call to the next.
 */
public final class TelephonyReportSerializer extends JsonReportSerializer<TelephonyReport> {

    /**
     * Writes keys in one pass over the report. A null section produces no key at all rather than a
     * JSON null. With org.json, putting a null value removes the key, so the unchecked scalar puts
     * below also leave their key out when the field is a null reference.
     */
    @Override
    public JSONObject toJson(TelephonyReport report) {
        // The object returned by commonToJson is the one this method extends and returns. Common
        // keys are written first, so a later put under the same name would replace them.
        JSONObject json = commonToJson(report);
        try {
            // Lower-case keys here are read back at the top of fromJson with getString, so both
            // must be present for a round trip to succeed.
            json.put("app_version", report.appVersion);
            // device_sdk_int is read back with getString, so the reader expects a value that
            // org.json can hand back as a string.
            json.put("device_sdk_int", report.deviceSdkInt);

            // put replaces whatever app_version already holds, so the key ends up once in the
            // object with report.appVersion as its value.
            json.put("app_version", report.appVersion);
            // fromJson reads each of these keys with getLong, getString or getInt, which throw
            // when the key is absent. If any of these fields is a null reference, its put removes
            // the key and reading the result back fails.
            json.put("CLIENT_VRS_CODE", report.clientVrsCode);
            json.put("DC_VRS_CODE", report.dcVrsCode);
            json.put("ANDROID_VRS", report.androidVrs);
            json.put("DB_VRS_CODE", report.dbVrsCode);
            json.put("REPORT_CONFIG_REVISION", report.reportConfigRevision);
            json.put("REPORT_CONFIG_ID", report.reportConfigId);
            json.put("CONFIG_HASH", report.configHash);
            json.put("COHORT_ID", report.cohortId);
            // Assigned only in the physical channel config step below. It stays null when that
            // section is null, and that null is what makes the check before
            // TELEPHONY_PHYSICAL_CHANNEL_CONFIG skip the key.
            String str = null;
            ServiceStateInfo serviceState = report.serviceState;
            // Each section is turned into its own JSON text by toJsonString and nested as a string
            // value, not as an object. fromJson reads it back with getStringOrNull and reparses
            // it. A section whose toJsonString yields null is skipped in the same way as a null
            // section.
            String strA = serviceState == null ? null : serviceState.toJsonString();
            if (strA != null) {json.put("SERVICE_STATE", strA);}
            PermissionStateInfo permissionState = report.permissionState;
            String strA2 = permissionState == null ? null : permissionState.toJsonString();
            if (strA2 != null) {json.put("PERMISSION_STATE", strA2);}
            // Same two-step guard as above: a null section and a null JSON text both leave
            // LOCATION_DATA out of the object.
            LocationData locationData = report.locationData;
            String strB = locationData == null ? null : locationData.toJsonString();
            if (strB != null) {json.put("LOCATION_DATA", strB);}
            LocationSettings locationSettings = report.locationSettings;
            String strA3 = locationSettings == null ? null : locationSettings.toJsonString();
            if (strA3 != null) {json.put("LOCATION_SETTINGS", strA3);}
            // SUBSCRIPTIONS carries one set of subscription fields as a string; fromJson rebuilds
            // it from lower-case keys inside that string.
            SubscriptionsInfo subscriptions = report.subscriptions;
            String strA4 = subscriptions == null ? null : subscriptions.toJsonString();
            if (strA4 != null) {json.put("SUBSCRIPTIONS", strA4);}
            TelephonyData telephonyData = report.telephonyData;
            String strA5 = telephonyData == null ? null : telephonyData.toJsonString();
            if (strA5 != null) {json.put("TELEPHONY_DATA", strA5);}
            // cellsInfo is already a String and is stored as it is. fromJson reads it back raw
            // without parsing it.
            String cellsInfo = report.cellsInfo;
            if (cellsInfo != null) {json.put("CELLS_INFO", cellsInfo);}
            // Written only when non-null. fromJson reads it with optInt and a default of -1. For
            // example, a null type leaves the key out, and the value read back is -1. A stored 3
            // comes back as 3.
            Integer networkConnectionType = report.networkConnectionType;
            if (networkConnectionType != null) {json.put("NETWORK_CONNECTION_TYPE", networkConnectionType);}
            SystemStatus systemStatus = report.systemStatus;
            String strA6 = systemStatus == null ? null : systemStatus.toJsonString();
            if (strA6 != null) {json.put("SYSTEM_STATUS", strA6);}
            // Stored raw like cellsInfo, and read back raw with getStringOrNull.
            String experimental = report.experimental;
            if (experimental != null) {json.put("EXPERIMENTAL", experimental);}
            WifiStatus wifiStatus = report.wifiStatus;
            String strA7 = wifiStatus == null ? null : wifiStatus.toJsonString();
            if (strA7 != null) {json.put("WIFI_STATUS", strA7);}
            DhcpStatus dhcpStatus = report.dhcpStatus;
            String strA8 = dhcpStatus == null ? null : dhcpStatus.toJsonString();
            if (strA8 != null) {json.put("DHCP_STATUS", strA8);}
            NetworkCapability networkCapability = report.networkCapability;
            String strA9 = networkCapability == null ? null : networkCapability.toJsonString();
            if (strA9 != null) {json.put("NETWORK_CAPABILITY", strA9);}
            BatteryStatus batteryStatus = report.batteryStatus;
            String strA10 = batteryStatus == null ? null : batteryStatus.toJsonString();
            if (strA10 != null) {json.put("BATTERY_STATUS", strA10);}
            // The four cell-info sections are independent keys. A report may carry any mix of
            // them, and each one missing leaves only its own key out.
            CellInfoGsm cellInfoGsm = report.cellInfoGsm;
            String strA11 = cellInfoGsm == null ? null : cellInfoGsm.toJsonString();
            if (strA11 != null) {json.put("CELL_INFO_GSM", strA11);}
            CellInfoLte cellInfoLte = report.cellInfoLte;
            String strA12 = cellInfoLte == null ? null : cellInfoLte.toJsonString();
            if (strA12 != null) {json.put("CELL_INFO_LTE", strA12);}
            CellInfoCdmaSection cellInfoCdma = report.cellInfoCdma;
            String strA13 = cellInfoCdma == null ? null : cellInfoCdma.toJsonString();
            if (strA13 != null) {json.put("CELL_INFO_CDMA", strA13);}
            CellInfoWcdmaSection cellInfoWcdma = report.cellInfoWcdma;
            String strA14 = cellInfoWcdma == null ? null : cellInfoWcdma.toJsonString();
            if (strA14 != null) {json.put("CELL_INFO_WCDMA", strA14);}
            SimCarrierInfo simCarrier = report.simCarrier;
            String strA15 = simCarrier == null ? null : simCarrier.toJsonString();
            if (strA15 != null) {json.put("SIM_CARRIER", strA15);}
            LteReflection lteReflection = report.lteReflection;
            String strA16 = lteReflection == null ? null : lteReflection.toJsonString();
            if (strA16 != null) {json.put("LTE_REFLECTION", strA16);}
            ScreenStatus screenStatus = report.screenStatus;
            String strA17 = screenStatus == null ? null : screenStatus.toJsonString();
            if (strA17 != null) {json.put("SCREEN_STATUS", strA17);}
            EsimStatus esimStatus = report.esimStatus;
            String strA18 = esimStatus == null ? null : esimStatus.toJsonString();
            if (strA18 != null) {json.put("ESIM_STATUS", strA18);}
            DeviceSettings deviceSettings = report.deviceSettings;
            String strA19 = deviceSettings == null ? null : deviceSettings.toJsonString();
            if (strA19 != null) {json.put("DEVICE_SETTINGS", strA19);}
            // SIGNAL_STRENGTH_FIELDS reuses key names such as cdma_dbm that also occur inside
            // CELL_INFO_CDMA. They live in separate nested strings, so they never collide in this
            // object.
            SignalStrengthFields signalStrengthFields = report.signalStrengthFields;
            String strA20 = signalStrengthFields == null ? null : signalStrengthFields.toJsonString();
            if (strA20 != null) {json.put("SIGNAL_STRENGTH_FIELDS", strA20);}
            DataUsage dataUsage = report.dataUsage;
            String strA21 = dataUsage == null ? null : dataUsage.toJsonString();
            if (strA21 != null) {json.put("DATA_USAGE", strA21);}
            TelephonyDisplayInfoSection telephonyDisplayInfo = report.telephonyDisplayInfo;
            String strA22 = telephonyDisplayInfo == null ? null : telephonyDisplayInfo.toJsonString();
            if (strA22 != null) {json.put("TELEPHONY_DISPLAY_INFO", strA22);}
            // Unlike the other sections, the JSON text goes into the shared str declared at the
            // top rather than a fresh local.
            PhysicalChannelConfig physicalChannelConfig = report.physicalChannelConfig;
            if (physicalChannelConfig != null) {str = physicalChannelConfig.toJsonString();}
            // The key name here is longer than the field name. fromJson looks up exactly
            // TELEPHONY_PHYSICAL_CHANNEL_CONFIG, so both places must change together.
            if (str != null) {json.put("TELEPHONY_PHYSICAL_CHANNEL_CONFIG", str);}
            PublicIpInfo publicIpInfo = report.publicIpInfo;
            if (publicIpInfo != null) {json.put("LAST_PUBLIC_IP", publicIpInfo.toJsonString());}
            // Boxed Long: a null value leaves the key out, and fromJson then yields null through
            // getLongOrNull.
            Long elapsedRealTime = report.elapsedRealTime;
            if (elapsedRealTime != null) {json.put("ELAPSED_REAL_TIME", elapsedRealTime);}
            // Written with no null check. fromJson reads AUDIO_MODE with getInt, which makes it
            // one of the required keys.
            json.put("AUDIO_MODE", report.audioMode);
            // DeviceConnection and LightSensor are stored as their toJsonString output. fromJson
            // reads both keys with getStringOrNull and parses the text as a JSON object.
            DeviceConnection deviceConnection = report.deviceConnection;
            if (deviceConnection != null) {json.put("DEVICE_CONNECTION", deviceConnection.toJsonString());}
            LightSensor lightSensor = report.lightSensor;
            if (lightSensor != null) {json.put("LIGHT_SENSOR", lightSensor.toJsonString());}
            DeviceInfo deviceInfo = report.deviceInfo;
            if (deviceInfo != null) {json.put("DEVICE_INFO", deviceInfo.toJsonString());}
            // Boolean, left out when null, and read back through getBooleanOrNull, so null
            // survives the round trip.
            Boolean isConnected = report.isConnected;
            if (isConnected != null) {json.put("IS_CONNECTED", isConnected);}
        } catch (JSONException e) {
            // rethrow lets the checked JSONException leave without a throws clause. Writing it as
            // throw makes the compiler treat this path as ending, so no return value is needed
            // here.
            throw rethrow(e);
        }
        // The same instance commonToJson returned, now holding every non-null section.
        return json;
    }

    /**
     * Scalar keys are required: a missing one throws and aborts the whole call, and nothing
     * partial is returned. Sections are optional and isolated. A malformed section is logged and
     * becomes null, and parsing goes on with the next one. Every value is read into a local before
     * the single constructor call at the end.
     */
    @Override
    public TelephonyReport fromJson(JSONObject json) {
        // Called before the try, so anything it throws goes straight to the caller without passing
        // through the catch at the bottom.
        JsonReportSerializer.CommonFields common = commonFromJson(json);

        try {
            // getString, getLong and getInt throw JSONException when the key is missing or the
            // value cannot be converted. The outer catch passes that same exception on, so any one
            // missing scalar fails the whole report.
            String deviceSdkInt = json.getString("device_sdk_int");
            String androidVrs = json.getString("ANDROID_VRS");
            String appVersion = json.getString("app_version");
            long clientVrsCode = json.getLong("CLIENT_VRS_CODE");
            String dcVrsCode = json.getString("DC_VRS_CODE");
            int dbVrsCode = json.getInt("DB_VRS_CODE");
            int reportConfigRevision = json.getInt("REPORT_CONFIG_REVISION");
            int reportConfigId = json.getInt("REPORT_CONFIG_ID");
            String configHash = json.getString("CONFIG_HASH");
            String cohortId = json.getString("COHORT_ID");
            // The null checks that follow treat a null result from getStringOrNull as an absent
            // value.
            String cellsInfo = JsonFieldReader.getStringOrNull(json, "CELLS_INFO");
            // optInt gives -1 when the key is absent or its value is not numeric. For example, an
            // object without NETWORK_CONNECTION_TYPE yields -1, and one holding 2 yields 2.
            int networkConnectionType= json.optInt("NETWORK_CONNECTION_TYPE", -1);
            ServiceStateInfo serviceState;
            String strH = JsonFieldReader.getStringOrNull(json, "SERVICE_STATE");
            // A null, zero-length or blank string (as StringsKt.isBlank judges it)
            // short-circuits to a null section without any parse attempt and without a log entry.
            // The same three-part test guards most sections below.
            if (strH == null || strH.length() == 0 || StringsKt.isBlank(strH)) {
                serviceState = null;
            } else {
                try {
                    // The JSONObject constructor throws JSONException when the text is not a JSON
                    // object. The inner catch turns that into a null section instead of failing
                    // the report.
                    JSONObject serviceStateJson = new JSONObject(strH);
                    // is_manual and is_roaming use getBoolean, which requires them. If either is
                    // missing, the catch discards the whole ServiceStateInfo, not just that field.
                    // Every other field here is nullable.
                    boolean isManual = serviceStateJson.getBoolean("is_manual");
                    String operatorAlphaLong = JsonFieldReader.getStringOrNull(serviceStateJson, "operator_alpha_long");
                    String operatorNumeric = JsonFieldReader.getStringOrNull(serviceStateJson, "operator_numeric");
                    boolean isRoaming = serviceStateJson.getBoolean("is_roaming");
                    Integer state = JsonFieldReader.getIntOrNull(serviceStateJson, "state");
                    Boolean isUsingCarrierAggregation = JsonFieldReader.getBooleanOrNull(serviceStateJson, "is_using_carrier_aggregation");
                    String serviceStateContent = JsonFieldReader.getStringOrNull(serviceStateJson, "service_state_content");
                    String cellBandwidths = JsonFieldReader.getStringOrNull(serviceStateJson, "cell_bandwidths");
                    Long serviceStateUpdateTime = JsonFieldReader.getLongOrNull(serviceStateJson, "service_state_update_time");
                    String networkRegistrationInfo = JsonFieldReader.getStringOrNull(serviceStateJson, "network_registration_info");
                    // Arguments are positional. They must follow ServiceStateInfo's parameter
                    // order, which here matches the order the keys are read in.
                    serviceState = new ServiceStateInfo(
                            isManual,
                            operatorAlphaLong,
                            operatorNumeric,
                            isRoaming,
                            state,
                            isUsingCarrierAggregation,
                            serviceStateContent,
                            cellBandwidths,
                            serviceStateUpdateTime,
                            networkRegistrationInfo
                    );
                } catch (JSONException e) {
                    // Logs the raw text that failed, then drops only this section. Control
                    // continues with PERMISSION_STATE.
                    ValueComparator.logError("Trying to parse invalid JSON: ", strH);
                    serviceState = null;
                }
            }
            String strH2 = JsonFieldReader.getStringOrNull(json, "PERMISSION_STATE");
            PermissionStateInfo permissionState;
            if (strH2 == null || strH2.length() == 0 || StringsKt.isBlank(strH2)) {
                permissionState = null;
            } else {
                try {
                    JSONObject permissionStateJson = new JSONObject(strH2);
                    // has_read_phone_state, has_fine_location and has_coarse_location are required
                    // ints, so a missing one voids the section. The basic-phone-state and
                    // background-location flags are nullable.
                    int hasReadPhoneState = permissionStateJson.getInt("has_read_phone_state");
                    Integer hasReadBasicPhoneState = JsonFieldReader.getIntOrNull(permissionStateJson, "has_read_basic_phone_state");
                    int hasFineLocation = permissionStateJson.getInt("has_fine_location");
                    int hasCoarseLocation = permissionStateJson.getInt("has_coarse_location");
                    Integer hasAccessBackgroundLocation = JsonFieldReader.getIntOrNull(permissionStateJson, "has_access_background_location");
                    permissionState = new PermissionStateInfo(hasReadPhoneState, hasReadBasicPhoneState, hasFineLocation, hasCoarseLocation, hasAccessBackgroundLocation);
                } catch (JSONException e2) {
                    ValueComparator.logError("Trying to parse invalid JSON: ", strH2);
                    // On a parse failure this section becomes null, as in the sibling sections.
                    permissionState = null;
                }
            }
            String strH3 = JsonFieldReader.getStringOrNull(json, "LOCATION_DATA");
            LocationData locationData;
            if (strH3 == null || strH3.length() == 0 || StringsKt.isBlank(strH3)) {
                locationData = null;
            } else {
                try {
                    JSONObject locationDataJson = new JSONObject(strH3);
                    // All location fields are nullable, so only text that cannot be parsed gives a
                    // null section. For example, "{}" gives a LocationData whose nine fields are
                    // all null.
                    Double altitude = JsonFieldReader.getDoubleOrNull(locationDataJson, "altitude");
                    Double latitude = JsonFieldReader.getDoubleOrNull(locationDataJson, "latitude");
                    Double longitude = JsonFieldReader.getDoubleOrNull(locationDataJson, "longitude");
                    Double accuracy = JsonFieldReader.getDoubleOrNull(locationDataJson, "accuracy");
                    Long age = JsonFieldReader.getLongOrNull(locationDataJson, "age");
                    Boolean mockingEnabled = JsonFieldReader.getBooleanOrNull(locationDataJson, "mocking_enabled");
                    Double speed = JsonFieldReader.getDoubleOrNull(locationDataJson, "speed");
                    Long time = JsonFieldReader.getLongOrNull(locationDataJson, "time");
                    String provider = JsonFieldReader.getStringOrNull(locationDataJson, "provider");
                    locationData = new LocationData(altitude, latitude, longitude, accuracy, age, mockingEnabled, speed, time, provider);
                } catch (JSONException e3) {
                    ValueComparator.logError("Trying to parse invalid JSON: ", strH3);
                    locationData = null;
                }
            }
            String strH4 = JsonFieldReader.getStringOrNull(json, "LOCATION_SETTINGS");
            LocationSettings locationSettings;
            if (strH4 == null || strH4.length() == 0 || StringsKt.isBlank(strH4)) {
                locationSettings = null;
            } else {
                try {
                    JSONObject locationSettingsJson = new JSONObject(strH4);
                    // The single field is nullable. "{}" gives a LocationSettings holding null,
                    // while "not json" gives no LocationSettings at all.
                    Boolean locationEnabled = JsonFieldReader.getBooleanOrNull(locationSettingsJson, "location_enabled");
                    locationSettings = new LocationSettings(locationEnabled);
                } catch (JSONException e4) {
                    ValueComparator.logError("Trying to parse invalid JSON: ", strH4);
                    locationSettings = null;
                }
            }
            String strH5 = JsonFieldReader.getStringOrNull(json, "SUBSCRIPTIONS");
            SubscriptionsInfo subscriptions;
            if (strH5 == null || strH5.length() == 0 || StringsKt.isBlank(strH5)) {
                subscriptions = null;
            } else {
                try {
                    JSONObject subscriptionsJson = new JSONObject(strH5);
                    // Every subscription field is read through a nullable getter, so absent keys
                    // become null rather than defaults.
                    Integer activeCount = JsonFieldReader.getIntOrNull(subscriptionsJson, "active_count");
                    String carrierName = JsonFieldReader.getStringOrNull(subscriptionsJson, "carrier_name");
                    Integer dataRoaming = JsonFieldReader.getIntOrNull(subscriptionsJson, "data_roaming");
                    String displayName = JsonFieldReader.getStringOrNull(subscriptionsJson, "display_name");
                    Integer subscriptionId = JsonFieldReader.getIntOrNull(subscriptionsJson, "subscription_id");
                    Boolean isDataSim = JsonFieldReader.getBooleanOrNull(subscriptionsJson, "is_data_sim");
                    Boolean isDefaultSim = JsonFieldReader.getBooleanOrNull(subscriptionsJson, "is_default_sim");
                    Boolean isSmsSim = JsonFieldReader.getBooleanOrNull(subscriptionsJson, "is_sms_sim");
                    Boolean isVoiceSim = JsonFieldReader.getBooleanOrNull(subscriptionsJson, "is_voice_sim");
                    String mccmncList = JsonFieldReader.getStringOrNull(subscriptionsJson, "mccmnc_list");
                    String networkId = JsonFieldReader.getStringOrNull(subscriptionsJson, "network_id");
                    Integer slotIndex = JsonFieldReader.getIntOrNull(subscriptionsJson, "slot_index");
                    Integer cardId = JsonFieldReader.getIntOrNull(subscriptionsJson, "card_id");
                    Boolean isEmbedded = JsonFieldReader.getBooleanOrNull(subscriptionsJson, "is_embedded");
                    Integer activeDataId = JsonFieldReader.getIntOrNull(subscriptionsJson, "active_data_id");
                    // Fifteen positional arguments; their order must follow SubscriptionsInfo's
                    // constructor, not the key order in the text.
                    subscriptions = new SubscriptionsInfo(activeCount, carrierName, dataRoaming, displayName, subscriptionId, isDataSim, isDefaultSim, isSmsSim, isVoiceSim, mccmncList, networkId, slotIndex, cardId, isEmbedded, activeDataId);
                } catch (JSONException e5) {
                    ValueComparator.logError("Trying to parse invalid JSON: ", strH5);
                    subscriptions = null;
                }
            }
            String strH6 = JsonFieldReader.getStringOrNull(json, "TELEPHONY_DATA");
            TelephonyData telephonyData;
            if (strH6 == null || strH6.length() == 0 || StringsKt.isBlank(strH6)) {
                telephonyData = null;
            } else {
                try {
                    JSONObject json2 = new JSONObject(strH6);
                    // call_state, data_activity, data_state and is_network_roaming are read with
                    // the throwing getters. Missing any of them makes the whole TelephonyData null
                    // through the catch below.
                    int callState = json2.getInt("call_state");
                    int dataActivity = json2.getInt("data_activity");
                    int dataState = json2.getInt("data_state");
                    boolean isNetworkRoaming = json2.getBoolean("is_network_roaming");
                    String networkOperator = JsonFieldReader.getStringOrNull(json2, "network_operator");
                    String simOperator = JsonFieldReader.getStringOrNull(json2, "sim_operator");
                    String networkOperatorName = JsonFieldReader.getStringOrNull(json2, "network_operator_name");
                    String simOperatorName = JsonFieldReader.getStringOrNull(json2, "sim_operator_name");
                    Integer networkType = JsonFieldReader.getIntOrNull(json2, "network_type");
                    Integer voiceNetworkType = JsonFieldReader.getIntOrNull(json2, "voice_network_type");
                    Integer activeModemCount = JsonFieldReader.getIntOrNull(json2, "active_modem_count");
                    Integer supportedModemCount = JsonFieldReader.getIntOrNull(json2, "supported_modem_count");
                    Boolean isDataCapable = JsonFieldReader.getBooleanOrNull(json2, "is_data_capable");
                    Boolean isDataConnectionAllowed = JsonFieldReader.getBooleanOrNull(json2, "is_data_connection_allowed");
                    String dataDisabledReasons = JsonFieldReader.getStringOrNull(json2, "data_disabled_reasons");
                    Boolean capabilitySlicingSupported = JsonFieldReader.getBooleanOrNull(json2, "capability_slicing_supported");
                    String equivalentHomePlmns = JsonFieldReader.getStringOrNull(json2, "equivalent_home_plmns");
                    Boolean isActiveNetworkMetered = JsonFieldReader.getBooleanOrNull(json2, "is_active_network_metered");
                    Integer restrictBackgroundStatus = JsonFieldReader.getIntOrNull(json2, "restrict_background_status");
                    Integer simState = JsonFieldReader.getIntOrNull(json2, "sim_state");
                    String simGroupIdLevel1 = JsonFieldReader.getStringOrNull(json2, "sim_group_id_level1");
                    String accessPointName = JsonFieldReader.getStringOrNull(json2, "access_point_name");
                    String dnsServers = JsonFieldReader.getStringOrNull(json2, "dns_servers");
                    // Positional and grouped in pairs. Swapping two neighbours of the same type,
                    // such as networkOperator and simOperator, would still compile.
                    telephonyData = new TelephonyData(
                            callState,
                            dataActivity,
                            dataState,
                            isNetworkRoaming,
                            networkOperator, simOperator,
                            networkOperatorName, simOperatorName,
                            networkType, voiceNetworkType,
                            activeModemCount, supportedModemCount,
                            isDataCapable, isDataConnectionAllowed,
                            dataDisabledReasons, capabilitySlicingSupported,
                            equivalentHomePlmns, isActiveNetworkMetered,
                            restrictBackgroundStatus, simState, simGroupIdLevel1, accessPointName,
                            dnsServers
                    );
                } catch (JSONException e6) {
                    ValueComparator.logError("Trying to parse invalid JSON: ", strH6);
                    telephonyData = null;
                }
            }
            // Read raw and not parsed, matching how toJson stores it.
            String experimental = JsonFieldReader.getStringOrNull(json, "EXPERIMENTAL");
            String strH8 = JsonFieldReader.getStringOrNull(json, "SYSTEM_STATUS");
            SystemStatus systemStatus;
            if (strH8 == null || strH8.length() == 0 || StringsKt.isBlank(strH8)) {
                systemStatus = null;
            } else {
                try {
                    // All six status fields are nullable, so an empty object still produces a
                    // SystemStatus.
                    JSONObject systemStatusJson = new JSONObject(strH8);
                    Boolean foregroundAppProcess = JsonFieldReader.getBooleanOrNull(systemStatusJson, "foreground_app_process");
                    Boolean isDeviceIdle = JsonFieldReader.getBooleanOrNull(systemStatusJson, "is_device_idle");
                    Boolean isPowerSaveMode = JsonFieldReader.getBooleanOrNull(systemStatusJson, "is_power_save_mode");
                    Boolean isAppInactive = JsonFieldReader.getBooleanOrNull(systemStatusJson, "is_app_inactive");
                    Integer appStandbyBucket = JsonFieldReader.getIntOrNull(systemStatusJson, "app_standby_bucket");
                    Boolean isIgnoringBatteryOptimizations = JsonFieldReader.getBooleanOrNull(systemStatusJson, "is_ignoring_battery_optimizations");
                    systemStatus = new SystemStatus(foregroundAppProcess, isDeviceIdle, isPowerSaveMode, isAppInactive, appStandbyBucket, isIgnoringBatteryOptimizations);
                } catch (JSONException e7) {
                    ValueComparator.logError("Trying to parse invalid JSON: ", strH8);
                    systemStatus = null;
                }
            }
            String strH9 = JsonFieldReader.getStringOrNull(json, "WIFI_STATUS");
            WifiStatus wifiStatus;
            if (strH9 == null || strH9.length() == 0 || StringsKt.isBlank(strH9)) {
                wifiStatus = null;
            } else {
                try {
                    JSONObject wifiStatusJson = new JSONObject(strH9);
                    // Every Wi-Fi field is nullable. Keys are matched exactly, so center_fq_0 and
                    // center_fq_1 must keep their spelling on both sides.
                    String bssid = JsonFieldReader.getStringOrNull(wifiStatusJson, "bssid");
                    Integer frequency = JsonFieldReader.getIntOrNull(wifiStatusJson, "frequency");
                    String ssid = JsonFieldReader.getStringOrNull(wifiStatusJson, "ssid");
                    Boolean isHiddenSsid = JsonFieldReader.getBooleanOrNull(wifiStatusJson, "is_hidden_ssid");
                    Integer linkPsd = JsonFieldReader.getIntOrNull(wifiStatusJson, "link_psd");
                    Integer rssi = JsonFieldReader.getIntOrNull(wifiStatusJson, "rssi");
                    Integer ip = JsonFieldReader.getIntOrNull(wifiStatusJson, "ip");
                    String supplicantState = JsonFieldReader.getStringOrNull(wifiStatusJson, "supplicant_state");
                    String capabilities = JsonFieldReader.getStringOrNull(wifiStatusJson, "capabilities");
                    Integer centerFq0 = JsonFieldReader.getIntOrNull(wifiStatusJson, "center_fq_0");
                    Integer centerFq1 = JsonFieldReader.getIntOrNull(wifiStatusJson, "center_fq_1");
                    Integer channelWidth = JsonFieldReader.getIntOrNull(wifiStatusJson, "channel_width");
                    Integer freq = JsonFieldReader.getIntOrNull(wifiStatusJson, "freq");
                    Boolean is80211mcResponder = JsonFieldReader.getBooleanOrNull(wifiStatusJson, "is_80211mc_responder");
                    Boolean isPasspoint = JsonFieldReader.getBooleanOrNull(wifiStatusJson, "is_passpoint");
                    Integer level = JsonFieldReader.getIntOrNull(wifiStatusJson, "level");
                    String operatorName = JsonFieldReader.getStringOrNull(wifiStatusJson, "operator_name");
                    String venueName = JsonFieldReader.getStringOrNull(wifiStatusJson, "venue_name");
                    Long scanAge = JsonFieldReader.getLongOrNull(wifiStatusJson, "scan_age");
                    Boolean wifiOn = JsonFieldReader.getBooleanOrNull(wifiStatusJson, "wifi_on");
                    Integer wifiStandard = JsonFieldReader.getIntOrNull(wifiStatusJson, "wifi_standard");
                    // subscription_id also appears in the SUBSCRIPTIONS text, but each section is
                    // parsed from its own JSONObject, so the two never interfere.
                    Integer subscriptionIdWifi = JsonFieldReader.getIntOrNull(wifiStatusJson, "subscription_id");
                    Integer wifiTxLinkSpeedMbps = JsonFieldReader.getIntOrNull(wifiStatusJson, "wifi_tx_link_speed_mbps");
                    Integer wifiRxLinkSpeedMbps = JsonFieldReader.getIntOrNull(wifiStatusJson, "wifi_rx_link_speed_mbps");
                    String wifiProvisionerCarrierName = JsonFieldReader.getStringOrNull(wifiStatusJson, "wifi_provisioner_carrier_name");
                    Integer wifiCurrentSecurityType = JsonFieldReader.getIntOrNull(wifiStatusJson, "wifi_current_security_type");
                    String wifiInfoString = JsonFieldReader.getStringOrNull(wifiStatusJson, "wifi_info_string");
                    // The two duration fields are read as Long, while the other numeric Wi-Fi
                    // fields are Integer through getIntOrNull.
                    Long wifiObtainingIpAddressDuration = JsonFieldReader.getLongOrNull(wifiStatusJson, "wifi_obtaining_ip_address_duration");
                    Long wifiAuthenticatingDuration = JsonFieldReader.getLongOrNull(wifiStatusJson, "wifi_authenticating_duration");
                    // Twenty-nine positional arguments in WifiStatus constructor order. Neighbours
                    // of the same type, such as centerFq0 and centerFq1, are easy to swap without
                    // a compile error.
                    wifiStatus = new WifiStatus(
                            bssid,
                            frequency,
                            ssid,
                            isHiddenSsid,
                            linkPsd,
                            rssi,
                            ip,
                            supplicantState,
                            capabilities,
                            centerFq0,
                            centerFq1,
                            channelWidth,
                            freq,
                            is80211mcResponder,
                            isPasspoint,
                            level,
                            operatorName,
                            venueName,
                            scanAge,
                            wifiOn,
                            wifiStandard,
                            subscriptionIdWifi,
                            wifiTxLinkSpeedMbps,
                            wifiRxLinkSpeedMbps,
                            wifiProvisionerCarrierName,
                            wifiCurrentSecurityType,
                            wifiInfoString,
                            wifiObtainingIpAddressDuration,
                            wifiAuthenticatingDuration
                    );
                } catch (JSONException e8) {
                    ValueComparator.logError("Trying to parse invalid JSON: ", strH9);
                    wifiStatus = null;
                }
            }
            String strH10 = JsonFieldReader.getStringOrNull(json, "DHCP_STATUS");
            DhcpStatus dhcpStatus;
            if (strH10 == null || strH10.length() == 0 || StringsKt.isBlank(strH10)) {
                dhcpStatus = null;
            } else {
                try {
                    JSONObject dhcpStatusJson = new JSONObject(strH10);
                    // Every DHCP field is read as a nullable Integer.
                    Integer dns1 = JsonFieldReader.getIntOrNull(dhcpStatusJson, "dns1");
                    Integer dns2 = JsonFieldReader.getIntOrNull(dhcpStatusJson, "dns2");
                    Integer gateway = JsonFieldReader.getIntOrNull(dhcpStatusJson, "gateway");
                    Integer dhcpIp = JsonFieldReader.getIntOrNull(dhcpStatusJson, "dhcp_ip");
                    Integer leaseDur = JsonFieldReader.getIntOrNull(dhcpStatusJson, "lease_dur");
                    Integer netmask = JsonFieldReader.getIntOrNull(dhcpStatusJson, "netmask");
                    Integer serverAddress = JsonFieldReader.getIntOrNull(dhcpStatusJson, "server_address");
                    dhcpStatus = new DhcpStatus(dns1, dns2, gateway, dhcpIp, leaseDur, netmask, serverAddress);
                } catch (JSONException e9) {
                    ValueComparator.logError("Trying to parse invalid JSON: ", strH10);
                    dhcpStatus = null;
                }
            }
            String strH11 = JsonFieldReader.getStringOrNull(json, "NETWORK_CAPABILITY");
            NetworkCapability networkCapability;
            if (strH11 == null || strH11.length() == 0 || StringsKt.isBlank(strH11)) {
                networkCapability = null;
            } else {
                try {
                    JSONObject networkCapabilityJson = new JSONObject(strH11);
                    Boolean isCaptivePortal = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_captive_portal");
                    Boolean isCbsReachable = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_cbs_reachable");
                    Boolean isDunEmergencyReachable = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_dun_emergency_reachable");
                    // This key mixes underscores and camel case. Lookups are case-sensitive, so
                    // the reader only finds the value when the stored text uses exactly this
                    // spelling.
                    Boolean isEimsEmergencyReachable = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_eims_emergencyReachable");
                    Boolean isRunningForeground = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_running_foreground");
                    Boolean isFotaReachable = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_fota_reachable");
                    Boolean isIaReachable = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_ia_reachable");
                    Boolean isImsReachable = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_ims_reachable");
                    Boolean isInternetReachable = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_internet_reachable");
                    Boolean isMmsReachable = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_mms_reachable");
                    Boolean isNotCongested = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_not_congested");
                    Boolean isNotMetered = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_not_metered");
                    Boolean isNotRestricted = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_not_restricted");
                    Boolean isNotRoaming = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_not_roaming");
                    Boolean isNotSuspended = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_not_suspended");
                    Boolean isNotVpn = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_not_vpn");
                    Boolean isRcsReachable = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_rcs_reachable");
                    Boolean isSuplReachable = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_supl_reachable");
                    Boolean isTrusted = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_trusted");
                    Boolean isValidated = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_validated");
                    Boolean isWifiP2pReachable = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_wifi_p2p_reachable");
                    Boolean isXcapReachable = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_xcap_reachable");
                    Boolean isTransportBluetooth = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_transport_bluetooth");
                    Boolean isTransportCellular = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_transport_cellular");
                    Boolean isTransportEthernet = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_transport_ethernet");
                    Boolean isTransportLowpan = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_transport_lowpan");
                    Boolean isTransportVpn = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_transport_vpn");
                    Boolean isTransportWifi = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_transport_wifi");
                    Boolean isTransportWifiAware = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_transport_wifi_aware");
                    // The two bandwidth values are the only integers in this otherwise boolean
                    // section.
                    Integer upstreamBandwidthKbps = JsonFieldReader.getIntOrNull(networkCapabilityJson, "upstream_bandwidth_kbps");
                    Integer downstreamBandwidthKbps = JsonFieldReader.getIntOrNull(networkCapabilityJson, "downstream_bandwidth_kbps");
                    Boolean isNetworkEnterprise = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_network_enterprise");
                    Boolean isConnectedToHeadUnit = JsonFieldReader.getBooleanOrNull(networkCapabilityJson, "is_connected_to_head_unit");
                    // capabilities is a nullable string carried alongside the individual flags.
                    String capabilities = JsonFieldReader.getStringOrNull(networkCapabilityJson, "capabilities");
                    // Thirty-four positional arguments, most of them Boolean. Their order must
                    // follow NetworkCapability's constructor exactly, because the compiler cannot
                    // catch a swap between two Boolean parameters.
                    networkCapability = new NetworkCapability(
                            isCaptivePortal,
                            isCbsReachable,
                            isDunEmergencyReachable,
                            isEimsEmergencyReachable,
                            isRunningForeground,
                            isFotaReachable,
                            isIaReachable,
                            isImsReachable,
                            isInternetReachable,
                            isMmsReachable,
                            isNotCongested,
                            isNotMetered,
                            isNotRestricted,
                            isNotRoaming,
                            isNotSuspended,
                            isNotVpn,
                            isRcsReachable,
                            isSuplReachable,
                            isTrusted,
                            isValidated,
                            isWifiP2pReachable,
                            isXcapReachable,
                            isTransportBluetooth,
                            isTransportCellular,
                            isTransportEthernet,
                            isTransportLowpan,
                            isTransportVpn,
                            isTransportWifi,
                            isTransportWifiAware,
                            upstreamBandwidthKbps,
                            downstreamBandwidthKbps,
                            isNetworkEnterprise,
                            isConnectedToHeadUnit,
                            capabilities
                    );
                } catch (JSONException e10) {
                    ValueComparator.logError("Trying to parse invalid JSON: ", strH11);
                    networkCapability = null;
                }
            }
            String strH12 = JsonFieldReader.getStringOrNull(json, "BATTERY_STATUS");
            BatteryStatus batteryStatus;
            if (strH12 == null || strH12.length() == 0 || StringsKt.isBlank(strH12)) {
                batteryStatus = null;
            } else {
                try {
                    JSONObject batteryStatusJson = new JSONObject(strH12);
                    // Level, scale and most other battery fields are nullable Integers. The four
                    // current and counter readings are nullable Longs.
                    Integer currentBatteryLevel = JsonFieldReader.getIntOrNull(batteryStatusJson, "current_battery_level");
                    Integer currentBatteryScale = JsonFieldReader.getIntOrNull(batteryStatusJson, "current_battery_scale");
                    Integer currentBatteryPlugged = JsonFieldReader.getIntOrNull(batteryStatusJson, "current_battery_plugged");
                    Integer currentBatteryStatus = JsonFieldReader.getIntOrNull(batteryStatusJson, "current_battery_status");
                    String currentBatteryTechnology = JsonFieldReader.getStringOrNull(batteryStatusJson, "current_battery_technology");
                    Integer currentBatteryTemperature = JsonFieldReader.getIntOrNull(batteryStatusJson, "current_battery_temperature");
                    Integer currentBatteryHealth = JsonFieldReader.getIntOrNull(batteryStatusJson, "current_battery_health");
                    Integer currentBatteryVoltage = JsonFieldReader.getIntOrNull(batteryStatusJson, "current_battery_voltage");
                    Boolean currentBatteryPresent = JsonFieldReader.getBooleanOrNull(batteryStatusJson, "current_battery_present");
                    Long batteryCurrentAverage = JsonFieldReader.getLongOrNull(batteryStatusJson, "battery_current_average");
                    Long batteryCurrentNow = JsonFieldReader.getLongOrNull(batteryStatusJson, "battery_current_now");
                    Long batteryChargeCounter = JsonFieldReader.getLongOrNull(batteryStatusJson, "battery_charge_counter");
                    Long batteryEnergyCounter = JsonFieldReader.getLongOrNull(batteryStatusJson, "battery_energy_counter");
                    batteryStatus = new BatteryStatus(
                            currentBatteryLevel,
                            currentBatteryScale,
                            currentBatteryPlugged,
                            currentBatteryStatus,
                            currentBatteryTechnology,
                            currentBatteryTemperature,
                            currentBatteryHealth,
                            currentBatteryVoltage,
                            currentBatteryPresent,
                            batteryCurrentAverage,
                            batteryCurrentNow,
                            batteryChargeCounter,
                            batteryEnergyCounter
                    );
                } catch (JSONException e11) {
                    ValueComparator.logError("Trying to parse invalid JSON: ", strH12);
                    batteryStatus = null;
                }
            }
            String strH13 = JsonFieldReader.getStringOrNull(json, "CELL_INFO_GSM");
            CellInfoGsm cellInfoGsm;
            if (strH13 == null || strH13.length() == 0 || StringsKt.isBlank(strH13)) {
                cellInfoGsm = null;
            } else {
                try {
                    JSONObject cellInfoGsmJson = new JSONObject(strH13);
                    // GSM cell identity and signal fields, all nullable Integers.
                    Integer gsmCid = JsonFieldReader.getIntOrNull(cellInfoGsmJson, "gsm_cid");
                    Integer gsmLac = JsonFieldReader.getIntOrNull(cellInfoGsmJson, "gsm_lac");
                    Integer gsmMcc = JsonFieldReader.getIntOrNull(cellInfoGsmJson, "gsm_mcc");
                    Integer gsmMnc = JsonFieldReader.getIntOrNull(cellInfoGsmJson, "gsm_mnc");
                    Integer gsmArfcn = JsonFieldReader.getIntOrNull(cellInfoGsmJson, "gsm_arfcn");
                    Integer gsmBsic = JsonFieldReader.getIntOrNull(cellInfoGsmJson, "gsm_bsic");
                    Integer gsmAsu = JsonFieldReader.getIntOrNull(cellInfoGsmJson, "gsm_asu");
                    Integer gsmDbm = JsonFieldReader.getIntOrNull(cellInfoGsmJson, "gsm_dbm");
                    Integer gsmLevel = JsonFieldReader.getIntOrNull(cellInfoGsmJson, "gsm_level");
                    cellInfoGsm = new CellInfoGsm(gsmCid, gsmLac, gsmMcc, gsmMnc, gsmArfcn, gsmBsic, gsmAsu, gsmDbm, gsmLevel);
                } catch (JSONException e12) {
                    ValueComparator.logError("Trying to parse invalid JSON: ", strH13);
                    cellInfoGsm = null;
                }
            }
            String strH14 = JsonFieldReader.getStringOrNull(json, "CELL_INFO_LTE");
            CellInfoLte cellInfoLte;
            if (strH14 == null || strH14.length() == 0 || StringsKt.isBlank(strH14)) {
                cellInfoLte = null;
            } else {
                try {
                    JSONObject cellInfoLteJson = new JSONObject(strH14);
                    // LTE fields, all nullable Integers, passed in read order to CellInfoLte.
                    Integer lteCi = JsonFieldReader.getIntOrNull(cellInfoLteJson, "lte_ci");
                    Integer ltePci = JsonFieldReader.getIntOrNull(cellInfoLteJson, "lte_pci");
                    Integer lteTac = JsonFieldReader.getIntOrNull(cellInfoLteJson, "lte_tac");
                    Integer lteMnc = JsonFieldReader.getIntOrNull(cellInfoLteJson, "lte_mnc");
                    Integer lteMcc = JsonFieldReader.getIntOrNull(cellInfoLteJson, "lte_mcc");
                    Integer lteEarfcn = JsonFieldReader.getIntOrNull(cellInfoLteJson, "lte_earfcn");
                    Integer lteAsu = JsonFieldReader.getIntOrNull(cellInfoLteJson, "lte_asu");
                    Integer lteDbm = JsonFieldReader.getIntOrNull(cellInfoLteJson, "lte_dbm");
                    Integer lteLevel = JsonFieldReader.getIntOrNull(cellInfoLteJson, "lte_level");
                    Integer lteRsrq = JsonFieldReader.getIntOrNull(cellInfoLteJson, "lte_rsrq");
                    Integer lteRssnr = JsonFieldReader.getIntOrNull(cellInfoLteJson, "lte_rssnr");
                    Integer lteTimingAdvance = JsonFieldReader.getIntOrNull(cellInfoLteJson, "lte_timing_advance");
                    Integer lteCellInfoConnectionStatus = JsonFieldReader.getIntOrNull(cellInfoLteJson, "lte_cell_info_connection_status");
                    cellInfoLte = new CellInfoLte(lteCi, ltePci, lteTac, lteMnc, lteMcc, lteEarfcn, lteAsu, lteDbm, lteLevel, lteRsrq, lteRssnr, lteTimingAdvance, lteCellInfoConnectionStatus);
                } catch (JSONException e13) {
                    ValueComparator.logError("Trying to parse invalid JSON: ", strH14);
                    cellInfoLte = null;
                }
            }
            String strH15 = JsonFieldReader.getStringOrNull(json, "CELL_INFO_CDMA");
            CellInfoCdmaSection cellInfoCdma;
            if (strH15 == null || strH15.length() == 0 || StringsKt.isBlank(strH15)) {
                cellInfoCdma = null;
            } else {
                try {
                    JSONObject cellInfoCdmaJson = new JSONObject(strH15);
                    // CDMA and EV-DO fields, all nullable Integers.
                    Integer cdmaBsid = JsonFieldReader.getIntOrNull(cellInfoCdmaJson, "cdma_bsid");
                    Integer cdmaSysId = JsonFieldReader.getIntOrNull(cellInfoCdmaJson, "cdma_sys_id");
                    Integer cdmaNetId = JsonFieldReader.getIntOrNull(cellInfoCdmaJson, "cdma_net_id");
                    Integer cdmaLat = JsonFieldReader.getIntOrNull(cellInfoCdmaJson, "cdma_lat");
                    Integer cdmaLng = JsonFieldReader.getIntOrNull(cellInfoCdmaJson, "cdma_lng");
                    Integer cdmaAsu = JsonFieldReader.getIntOrNull(cellInfoCdmaJson, "cdma_asu");
                    Integer cdmaDbm = JsonFieldReader.getIntOrNull(cellInfoCdmaJson, "cdma_dbm");
                    Integer cdmaEcio = JsonFieldReader.getIntOrNull(cellInfoCdmaJson, "cdma_ecio");
                    Integer cdmaLevel = JsonFieldReader.getIntOrNull(cellInfoCdmaJson, "cdma_level");
                    Integer cdmaEvdoDbm = JsonFieldReader.getIntOrNull(cellInfoCdmaJson, "cdma_evdo_dbm");
                    Integer cdmaEvdoEcio = JsonFieldReader.getIntOrNull(cellInfoCdmaJson, "cdma_evdo_ecio");
                    Integer cdmaEvdoLevel = JsonFieldReader.getIntOrNull(cellInfoCdmaJson, "cdma_evdo_level");
                    Integer cdmaEvdoSnr = JsonFieldReader.getIntOrNull(cellInfoCdmaJson, "cdma_evdo_snr");
                    cellInfoCdma = new CellInfoCdmaSection(cdmaBsid, cdmaSysId, cdmaNetId, cdmaLat, cdmaLng, cdmaAsu, cdmaDbm, cdmaEcio, cdmaLevel, cdmaEvdoDbm, cdmaEvdoEcio, cdmaEvdoLevel, cdmaEvdoSnr);
                } catch (JSONException e14) {
                    ValueComparator.logError("Trying to parse invalid JSON: ", strH15);
                    cellInfoCdma = null;
                }
            }
            String strH16 = JsonFieldReader.getStringOrNull(json, "CELL_INFO_WCDMA");
            CellInfoWcdmaSection cellInfoWcdma;
            if (strH16 == null || strH16.length() == 0 || StringsKt.isBlank(strH16)) {
                cellInfoWcdma = null;
            } else {
                try {
                    JSONObject cellInfoWcdmaJson = new JSONObject(strH16);
                    // The three signal keys carry a cs_ prefix that the identity keys above them
                    // lack. Each lookup must use its own exact name.
                    Integer wcdmaCid = JsonFieldReader.getIntOrNull(cellInfoWcdmaJson, "wcdma_cid");
                    Integer wcdmaLac = JsonFieldReader.getIntOrNull(cellInfoWcdmaJson, "wcdma_lac");
                    Integer wcdmaMcc = JsonFieldReader.getIntOrNull(cellInfoWcdmaJson, "wcdma_mcc");
                    Integer wcdmaMnc = JsonFieldReader.getIntOrNull(cellInfoWcdmaJson, "wcdma_mnc");
                    Integer wcdmaPsc = JsonFieldReader.getIntOrNull(cellInfoWcdmaJson, "wcdma_psc");
                    Integer wcdmaUarfcn = JsonFieldReader.getIntOrNull(cellInfoWcdmaJson, "wcdma_uarfcn");
                    Integer csWcdmaAsu = JsonFieldReader.getIntOrNull(cellInfoWcdmaJson, "cs_wcdma_asu");
                    Integer csWcdmaDbm = JsonFieldReader.getIntOrNull(cellInfoWcdmaJson, "cs_wcdma_dbm");
                    Integer csWcdmaLevel = JsonFieldReader.getIntOrNull(cellInfoWcdmaJson, "cs_wcdma_level");
                    cellInfoWcdma = new CellInfoWcdmaSection(wcdmaCid, wcdmaLac, wcdmaMcc, wcdmaMnc, wcdmaPsc, wcdmaUarfcn, csWcdmaAsu, csWcdmaDbm, csWcdmaLevel);
                } catch (JSONException e15) {
                    ValueComparator.logError("Trying to parse invalid JSON: ", strH16);
                    cellInfoWcdma = null;
                }
            }
            String strH17 = JsonFieldReader.getStringOrNull(json, "SIM_CARRIER");
            SimCarrierInfo simCarrier;
            if (strH17 == null || strH17.length() == 0 || StringsKt.isBlank(strH17)) {
                simCarrier = null;
            } else {
                try {
                    JSONObject simCarrierJson = new JSONObject(strH17);
                    // sim_state, sim_group_id_level1 and access_point_name also appear inside
                    // TELEPHONY_DATA. Here they are read from this section's own object into
                    // separately named locals.
                    Integer simCarrierId = JsonFieldReader.getIntOrNull(simCarrierJson, "sim_carrier_id");
                    String simCarrierName = JsonFieldReader.getStringOrNull(simCarrierJson, "sim_carrier_name");
                    Integer simSpecificCarrierId = JsonFieldReader.getIntOrNull(simCarrierJson, "sim_specific_carrier_id");
                    String simSpecificCarrierName = JsonFieldReader.getStringOrNull(simCarrierJson, "sim_specific_carrier_name");
                    Integer simStateCarrier = JsonFieldReader.getIntOrNull(simCarrierJson, "sim_state");
                    String simGroupIdLevel1Carrier = JsonFieldReader.getStringOrNull(simCarrierJson, "sim_group_id_level1");
                    String accessPointNameCarrier = JsonFieldReader.getStringOrNull(simCarrierJson, "access_point_name");
                    simCarrier = new SimCarrierInfo(simCarrierId, simCarrierName, simSpecificCarrierId, simSpecificCarrierName, simStateCarrier, simGroupIdLevel1Carrier, accessPointNameCarrier);
                } catch (JSONException e16) {
                    ValueComparator.logError("Trying to parse invalid JSON: ", strH17);
                    simCarrier = null;
                }
            }
            String strH18 = JsonFieldReader.getStringOrNull(json, "LTE_REFLECTION");
            LteReflection lteReflection;
            if (strH18 == null || strH18.length() == 0 || StringsKt.isBlank(strH18)) {
                lteReflection = null;
            } else {
                try {
                    JSONObject lteReflectionJson = new JSONObject(strH18);
                    // Four nullable Integers, passed in read order to LteReflection.
                    Integer lteRsrpReflection = JsonFieldReader.getIntOrNull(lteReflectionJson, "lte_rsrp_reflection");
                    Integer lteRsrqReflection = JsonFieldReader.getIntOrNull(lteReflectionJson, "lte_rsrq_reflection");
                    Integer lteRssnrReflection = JsonFieldReader.getIntOrNull(lteReflectionJson, "lte_rssnr_reflection");
                    Integer lteCqiReflection = JsonFieldReader.getIntOrNull(lteReflectionJson, "lte_cqi_reflection");
                    lteReflection = new LteReflection(lteRsrpReflection, lteRsrqReflection, lteRssnrReflection, lteCqiReflection);
                } catch (JSONException e17) {
                    ValueComparator.logError("Trying to parse invalid JSON: ", strH18);
                    lteReflection = null;
                }
            }
            String strH19 = JsonFieldReader.getStringOrNull(json, "SCREEN_STATUS");
            ScreenStatus screenStatus;
            if (strH19 == null || strH19.length() == 0 || StringsKt.isBlank(strH19)) {
                screenStatus = null;
            } else {
                try {
                    JSONObject screenStatusJson = new JSONObject(strH19);
                    // Two nullable flags. "{}" gives a ScreenStatus with both set to null.
                    Boolean isScreenOn = JsonFieldReader.getBooleanOrNull(screenStatusJson, "is_screen_on");
                    Boolean isScreenLocked = JsonFieldReader.getBooleanOrNull(screenStatusJson, "is_screen_locked");
                    screenStatus = new ScreenStatus(isScreenOn, isScreenLocked);
                } catch (JSONException e18) {
                    ValueComparator.logError("Trying to parse invalid JSON: ", strH19);
                    screenStatus = null;
                }
            }
            String strH20 = JsonFieldReader.getStringOrNull(json, "ESIM_STATUS");
            EsimStatus esimStatus;
            if (strH20 == null || strH20.length() == 0 || StringsKt.isBlank(strH20)) {
                esimStatus = null;
            } else {
                try {
                    JSONObject esimStatusJson = new JSONObject(strH20);
                    // Mixed types: a Boolean, a String and an Integer, all nullable.
                    Boolean esimIsEnabled = JsonFieldReader.getBooleanOrNull(esimStatusJson, "esim_is_enabled");
                    String esimOsVersion = JsonFieldReader.getStringOrNull(esimStatusJson, "esim_os_version");
                    Integer esimCardIdForDefaultEuicc = JsonFieldReader.getIntOrNull(esimStatusJson, "esim_card_id_for_default_euicc");
                    esimStatus = new EsimStatus(esimIsEnabled, esimOsVersion, esimCardIdForDefaultEuicc);
                } catch (JSONException e19) {
                    ValueComparator.logError("Trying to parse invalid JSON: ", strH20);
                    esimStatus = null;
                }
            }
            String strH21 = JsonFieldReader.getStringOrNull(json, "DEVICE_SETTINGS");
            DeviceSettings deviceSettings;
            if (strH21 == null || strH21.length() == 0 || StringsKt.isBlank(strH21)) {
                deviceSettings = null;
            } else {
                try {
                    JSONObject deviceSettingsJson = new JSONObject(strH21);
                    // Keys inside this section are upper-case, unlike most other sections.
                    // Case-sensitive lookups mean lower-case keys would be read as absent, which
                    // gives null, not an error.
                    Boolean isDataEnabled = JsonFieldReader.getBooleanOrNull(deviceSettingsJson, "IS_DATA_ENABLED");
                    Integer preferredNetworkMode = JsonFieldReader.getIntOrNull(deviceSettingsJson, "PREFERRED_NETWORK_MODE");
                    Boolean isAdaptiveConnectivityEnabled = JsonFieldReader.getBooleanOrNull(deviceSettingsJson, "IS_ADAPTIVE_CONNECTIVITY_ENABLED");
                    Boolean keyIsAirplaneModeOn = JsonFieldReader.getBooleanOrNull(deviceSettingsJson, "KEY_IS_AIRPLANE_MODE_ON");
                    Boolean isTethering = JsonFieldReader.getBooleanOrNull(deviceSettingsJson, "IS_TETHERING");
                    deviceSettings = new DeviceSettings(isDataEnabled, preferredNetworkMode, isAdaptiveConnectivityEnabled, keyIsAirplaneModeOn, isTethering);
                } catch (JSONException e20) {
                    ValueComparator.logError("Trying to parse invalid JSON: ", strH21);
                    deviceSettings = null;
                }
            }
            String strH22 = JsonFieldReader.getStringOrNull(json, "SIGNAL_STRENGTH_FIELDS");
            SignalStrengthFields signalStrengthFields;
            if (strH22 == null || strH22.length() == 0 || StringsKt.isBlank(strH22)) {
                signalStrengthFields = null;
            } else {
                try {
                    JSONObject signalStrengthFieldsJson = new JSONObject(strH22);
                    // All signal fields are nullable. signal_strength_time is read as Long.
                    Integer gsmBitErrorRate = JsonFieldReader.getIntOrNull(signalStrengthFieldsJson, "gsm_bit_error_rate");
                    Integer gsmSignalStrength = JsonFieldReader.getIntOrNull(signalStrengthFieldsJson, "gsm_signal_strength");
                    Integer cdmaDbmSignal = JsonFieldReader.getIntOrNull(signalStrengthFieldsJson, "cdma_dbm");
                    Integer cdmaEcioSignal = JsonFieldReader.getIntOrNull(signalStrengthFieldsJson, "cdma_ecio");
                    Integer evdoDbm = JsonFieldReader.getIntOrNull(signalStrengthFieldsJson, "evdo_dbm");
                    Integer evdoEcio = JsonFieldReader.getIntOrNull(signalStrengthFieldsJson, "evdo_ecio");
                    Integer evdoSnr = JsonFieldReader.getIntOrNull(signalStrengthFieldsJson, "evdo_snr");
                    String signalStrengthString = JsonFieldReader.getStringOrNull(signalStrengthFieldsJson, "signal_strength_string");
                    Long signalStrengthTime = JsonFieldReader.getLongOrNull(signalStrengthFieldsJson, "signal_strength_time");
                    signalStrengthFields = new SignalStrengthFields(gsmBitErrorRate, gsmSignalStrength, cdmaDbmSignal, cdmaEcioSignal, evdoDbm, evdoEcio, evdoSnr, signalStrengthString, signalStrengthTime);
                } catch (JSONException e21) {
                    ValueComparator.logError("Trying to parse invalid JSON: ", strH22);
                    signalStrengthFields = null;
                }
            }
            String strH23 = JsonFieldReader.getStringOrNull(json, "DATA_USAGE");
            // Parsing is handed to DataUsage.Companion.fromJsonString with the raw string, which
            // may be null. The blank check and inner catch used elsewhere are not applied here, so
            // behaviour on null or bad text is whatever that method does. An exception it throws
            // would reach the outer catch.
            DataUsage dataUsage = DataUsage.Companion.fromJsonString(strH23);
            String strH24 = JsonFieldReader.getStringOrNull(json, "TELEPHONY_DISPLAY_INFO");
            TelephonyDisplayInfoSection telephonyDisplayInfo;
            if (strH24 == null || strH24.length() == 0 || StringsKt.isBlank(strH24)) {
                telephonyDisplayInfo = null;
            } else {
                try {
                    JSONObject telephonyDisplayInfoJson = new JSONObject(strH24);
                    // Two nullable Integers and a nullable Long update time.
                    Integer displayNetworkTypeInt = JsonFieldReader.getIntOrNull(telephonyDisplayInfoJson, "display_network_type_int");
                    Integer displayOverrideNetworkTypeInt = JsonFieldReader.getIntOrNull(telephonyDisplayInfoJson, "display_override_network_type_int");
                    Long displayNetworkTypeUpdateTime = JsonFieldReader.getLongOrNull(telephonyDisplayInfoJson, "display_network_type_update_time");
                    telephonyDisplayInfo = new TelephonyDisplayInfoSection(displayNetworkTypeInt, displayOverrideNetworkTypeInt, displayNetworkTypeUpdateTime);
                } catch (JSONException e22) {
                    ValueComparator.logError("Trying to parse invalid JSON: ", strH24);
                    telephonyDisplayInfo = null;
                }
            }
            // Read when present; absent, blank or unparsable text gives a null PublicIpInfo that
            // is still passed to the constructor.
            String strH25 = JsonFieldReader.getStringOrNull(json, "LAST_PUBLIC_IP");
            PublicIpInfo publicIpInfo;
            if (strH25 == null || strH25.length() == 0 || StringsKt.isBlank(strH25)) {
                publicIpInfo = null;
            } else {
                try {
                    JSONObject publicIpJson = new JSONObject(strH25);
                    String lastPublicIp = JsonFieldReader.getStringOrNull(publicIpJson, "last_public_ip");
                    Long lastPublicIpTimestamp = JsonFieldReader.getLongOrNull(publicIpJson, "last_public_ip_timestamp");
                    String lastPublicIps = JsonFieldReader.getStringOrNull(publicIpJson, "last_public_ips");
                    publicIpInfo = new PublicIpInfo(lastPublicIp, lastPublicIpTimestamp, lastPublicIps);
                } catch (JSONException e23) {
                    ValueComparator.logError("Trying to parse invalid JSON: ", strH25);
                    publicIpInfo = null;
                }
            }
            String strH26 = JsonFieldReader.getStringOrNull(json, "TELEPHONY_PHYSICAL_CHANNEL_CONFIG");
            PhysicalChannelConfig physicalChannelConfig;
            if (strH26 == null || strH26.length() == 0 || StringsKt.isBlank(strH26)) {
                physicalChannelConfig = null;
            } else {
                try {
                    JSONObject physicalChannelConfigJson = new JSONObject(strH26);
                    // The config is read as a nullable string plus a nullable Long timestamp.
                    String physicalChannelConfigString = JsonFieldReader.getStringOrNull(physicalChannelConfigJson, "physical_channel_config_string");
                    Long physicalChannelConfigTimestamp = JsonFieldReader.getLongOrNull(physicalChannelConfigJson, "physical_channel_config_timestamp");
                    physicalChannelConfig = new PhysicalChannelConfig(physicalChannelConfigString, physicalChannelConfigTimestamp);
                } catch (JSONException e24) {
                    ValueComparator.logError("Trying to parse invalid JSON: ", strH26);
                    physicalChannelConfig = null;
                }
            }
            // Nullable. An absent key gives null, not zero.
            Long elapsedRealTime = JsonFieldReader.getLongOrNull(json, "ELAPSED_REAL_TIME");
            // Required, and read after all sections have been parsed. If it is missing, the
            // exception discards that work and fails the call.
            int audioMode = json.getInt("AUDIO_MODE");
            String strH27 = JsonFieldReader.getStringOrNull(json, "DEVICE_CONNECTION");
            DeviceConnection deviceConnection;
            if (strH27 == null || strH27.length() == 0 || StringsKt.isBlank(strH27)) {
                deviceConnection = null;
            } else {
                try {
                    JSONObject deviceConnectionJson = new JSONObject(strH27);
                    // A nullable string id and a nullable Long start time.
                    String connectionId = JsonFieldReader.getStringOrNull(deviceConnectionJson, "connection_id");
                    Long connectionStartTime = JsonFieldReader.getLongOrNull(deviceConnectionJson, "connection_start_time");
                    deviceConnection = new DeviceConnection(connectionId, connectionStartTime);
                } catch (JSONException e25) {
                    ValueComparator.logError("Trying to parse invalid JSON: ", strH27);
                    deviceConnection = null;
                }
            }
            // Read when present, with upper-case keys inside the nested text.
            String strH28 = JsonFieldReader.getStringOrNull(json, "DEVICE_INFO");
            DeviceInfo deviceInfo;
            if (strH28 == null || strH28.length() == 0 || StringsKt.isBlank(strH28)) {
                deviceInfo = null;
            } else {
                try {
                    JSONObject deviceInfoJson = new JSONObject(strH28);
                    // All four storage and RAM values are nullable Longs.
                    Long storageFreeBytes = JsonFieldReader.getLongOrNull(deviceInfoJson, "DEVICE_STORAGE_FREE_BYTES");
                    Long storageUsedBytes = JsonFieldReader.getLongOrNull(deviceInfoJson, "DEVICE_STORAGE_USED_BYTES");
                    Long ramFreeBytes = JsonFieldReader.getLongOrNull(deviceInfoJson, "DEVICE_RAM_FREE_BYTES");
                    Long ramUsedBytes = JsonFieldReader.getLongOrNull(deviceInfoJson, "DEVICE_RAM_USED_BYTES");
                    deviceInfo = new DeviceInfo(storageFreeBytes, storageUsedBytes, ramFreeBytes, ramUsedBytes);
                } catch (JSONException e26) {
                    ValueComparator.logError("Trying to parse invalid JSON: ", strH28);
                    deviceInfo = null;
                }
            }
            String strH29 = JsonFieldReader.getStringOrNull(json, "LIGHT_SENSOR");
            LightSensor lightSensor;
            // The test is written the other way round and has no separate length check. An empty
            // string reaches the parse only if StringsKt.isBlank returns false for it. Parsing
            // "" throws JSONException, so the result is still null, just with a log entry.
            if (strH29 != null && !StringsKt.isBlank(strH29)) {
                try {
                    JSONObject lightSensorJson = new JSONObject(strH29);
                    Integer lightAcc = JsonFieldReader.getIntOrNull(lightSensorJson, "light_acc");
                    // light is the only Float in the report and is read through getFloatOrNull.
                    Float light = JsonFieldReader.getFloatOrNull(lightSensorJson, "light");
                    lightSensor = new LightSensor(lightAcc, light);
                } catch (JSONException e27) {
                    ValueComparator.logError("Trying to parse invalid JSON: ", strH29);
                    lightSensor = null;
                }
            } else {
                lightSensor = null;
            }
            // Nullable, so an absent key stays null and is not turned into false.
            Boolean isConnected = JsonFieldReader.getBooleanOrNull(json, "IS_CONNECTED");
            // Positional constructor call. Its order differs from the key order in toJson, with
            // deviceSettings right after telephonyData and publicIpInfo before dataUsage.
            // Arguments must follow TelephonyReport's parameter order, not the JSON layout.
            return new TelephonyReport(
                    common.id, common.taskId, common.taskName, common.jobType, common.time, common.endpoint,
                    deviceSdkInt,
                    appVersion,
                    clientVrsCode,
                    dcVrsCode,
                    androidVrs,
                    dbVrsCode,
                    reportConfigRevision,
                    reportConfigId,
                    configHash,
                    cohortId,
                    serviceState,
                    permissionState,
                    locationData,
                    locationSettings,
                    subscriptions,
                    telephonyData,
                    deviceSettings,
                    cellsInfo,
                    networkConnectionType,
                    systemStatus,
                    experimental,
                    wifiStatus,
                    dhcpStatus,
                    networkCapability,
                    batteryStatus,
                    cellInfoGsm,
                    cellInfoLte,
                    cellInfoCdma,
                    cellInfoWcdma,
                    simCarrier,
                    lteReflection,
                    screenStatus,
                    esimStatus,
                    signalStrengthFields,
                    telephonyDisplayInfo,
                    publicIpInfo,
                    dataUsage,
                    physicalChannelConfig,
                    elapsedRealTime,
                    audioMode,
                    deviceConnection,
                    deviceInfo,
                    lightSensor,
                    isConnected
            );
        } catch (Throwable th) {
            // Catches every Throwable from the required reads, from DataUsage parsing and from the
            // constructors. rethrow throws the same object again, so callers see the original
            // exception type unchanged.
            throw rethrow(th);
        }
    }

    @Override
    public Object mapFrom(Object value) {
        return fromJson((JSONObject) value);
    }

    @Override
    public Object mapTo(Object value) {
        return toJson((TelephonyReport) value);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so it never raises
        // ClassCastException, and the original throwable is thrown as it is. At each call site T
        // is inferred as RuntimeException, so no throws clause is demanded. The method never
        // returns normally; its RuntimeException return type exists only so callers can write
        // throw rethrow(e).
        throw (T) thrown;
    }

}
