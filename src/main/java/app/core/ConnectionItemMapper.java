/*
 * Converts a WifiResultItem into a flat map of upper-case keys for JSON serialization. Identity,
 * version and config fields are always present, while connection, location and some Wi-Fi fields
 * appear only when set. Location values are included only when the location reports itself valid.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class ConnectionItemMapper implements JsonSerializer {


    @Override
    public final Object serialize(Object input) {
        // Any input that is not a WifiResultItem fails here with a ClassCastException.
        WifiResultItem item = (WifiResultItem) input;
        Map<String, Object> result = new HashMap<>();
        // These keys are put even when the value is null, since HashMap accepts null values, so
        // this part of the key set never varies.
        result.put("_id", item.id);
        result.put("TIME", item.time);
        result.put("NAME", item.name);
        result.put("APP_VRS_CODE", item.appVersionCode);
        result.put("DC_VRS_CODE", item.dcVersionCode);
        result.put("DB_VRS_CODE", item.dbVersionCode);
        result.put("ANDROID_VRS", item.androidVersion);
        result.put("ANDROID_SDK", item.androidSdk);
        result.put("CLIENT_VRS_CODE", item.clientVersionCode);
        result.put("COHORT_ID", item.cohortId);
        result.put("REPORT_CONFIG_REVISION", item.reportConfigRevision);
        result.put("REPORT_CONFIG_ID", item.reportConfigId);
        result.put("CONFIG_HASH", item.configHash);
        String connectionId = item.connectionId;
        // Optional fields are put only when non-null, so an absent value leaves no key at all
        // rather than a null entry.
        if (connectionId != null) {
            result.put("CONNECTION_ID", connectionId);
        }

        Long connectionStartTime = item.connectionStartTime;
        if (connectionStartTime != null) {
            result.put("CONNECTION_START_TIME", connectionStartTime);
        }

        LocationData location = item.location;
        // A location that is null or fails isValid adds no location keys; within a valid one, each
        // value is still added only when non-null.
        if (location != null && location.isValid()) {
            Double decimalValue = location.altitude;

            if (decimalValue != null) {
                result.put("ALTITUDE", decimalValue);
            }

            decimalValue = location.latitude;

            if (decimalValue != null) {
                result.put("LATITUDE", decimalValue);
            }

            decimalValue = location.longitude;

            if (decimalValue != null) {
                result.put("LONGITUDE", decimalValue);
            }

            decimalValue = location.accuracy;

            if (decimalValue != null) {
                result.put("LOC_ACCURACY", decimalValue);
            }

            Long longValue = location.age;

            if (longValue != null) {
                result.put("LOC_AGE", longValue);
            }

            Boolean mockingEnabled = location.mockingEnabled;
            Integer mockingFlag;
            if (mockingEnabled == null) {
                mockingFlag = null;
            } else {
                // The Boolean becomes an integer flag, true as 1 and false as 0, while null leaves
                // LOC_MOCKING_ENABLED out.
                mockingFlag = mockingEnabled.booleanValue() ? 1 : 0;
            }

            if (mockingFlag != null) {
                result.put("LOC_MOCKING_ENABLED", mockingFlag);
            }

            decimalValue = location.speed;

            if (decimalValue != null) {
                result.put("LOC_SPEED", decimalValue);
            }

            longValue = location.time;

            if (longValue != null) {
                result.put("LOC_TIME", longValue);
            }

            String provider = location.provider;

            if (provider != null) {
                result.put("LOC_PROVIDER", provider);
            }
        }

        // Like the identity fields, these five Wi-Fi values are always put, null or not, whereas
        // channel width, standard and information elements below are optional.
        result.put("WF_BSSID", item.wifiBssid);
        result.put("WF_SSID", item.wifiSsid);
        result.put("WF_RSSI", item.wifiRssi);
        result.put("WF_FREQUENCY", item.wifiFrequency);
        result.put("WF_CAPABILITIES", item.wifiCapabilities);
        Integer intValue = item.wifiChannelWidth;
        if (intValue != null) {
            result.put("WF_CHANNEL_WIDTH", intValue);
        }

        intValue = item.wifiStandard;
        if (intValue != null) {
            result.put("WF_STANDARD", intValue);
        }

        String informationElements = item.wifiInformationElements;
        if (informationElements != null) {
            result.put("WF_INFORMATION_ELEMENTS", informationElements);
        }

        return result;
    }
}
