/*
 * Builds a NetworkTestConfig from a JSON object, taking each field from the JSON when present and
 * from a supplied default otherwise. parseConfig reads twenty keys through JsonFieldReader, falls
 * back field by field, and passes the values in a fixed positional order to the NetworkTestConfig
 * constructor. A null JSON object returns the default unchanged. A JSONException is reported to
 * the CrashReporter and also yields the default, discarding any values already read.
 */
package app.core;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigParser {
    public final CrashReporter errorHandler;

    public ConfigParser(CrashReporter errorHandler) {
        this.errorHandler = errorHandler;
    }

    public final NetworkTestConfig parseConfig(JSONObject json, NetworkTestConfig defaultConfig) {
        // The same default instance is returned, not a copy, so callers may receive an object they
        // already hold.
        if (json == null) return defaultConfig;
        try {
            // Every key follows the same pattern: a null from JsonFieldReader selects the
            // default's field, and any non-null value, including 0, false or an empty string,
            // overrides it. defaultConfig is dereferenced only for keys that come back null.
            String testUrl = JsonFieldReader.getString(json, "test_url");
            testUrl = (testUrl == null) ? defaultConfig.testUrl : testUrl;
            // optJSONArray returns null both when the key is absent and when it holds something
            // other than an array, so a malformed test_servers falls back to the default list
            // silently.
            JSONArray serversArray = json.optJSONArray("test_servers");
            List<String> testServers = (serversArray == null) ? null : JsonFieldReader.toStringList(serversArray);
            testServers = (testServers == null) ? defaultConfig.testServers : testServers;
            // Only test_timeout_ms is read as a Long; the other numeric keys are read as Integer.
            Integer testCount = JsonFieldReader.getInteger(json, "test_count");
            testCount = (testCount == null) ? defaultConfig.testCount : testCount;
            Long testTimeoutMs = JsonFieldReader.getLong(json, "test_timeout_ms");
            testTimeoutMs = (testTimeoutMs == null) ? defaultConfig.testTimeoutMs : testTimeoutMs;
            Integer testSizeBytes = JsonFieldReader.getInteger(json, "test_size_bytes");
            testSizeBytes = (testSizeBytes == null) ? defaultConfig.testSizeBytes : testSizeBytes;
            Integer testPeriodMs = JsonFieldReader.getInteger(json, "test_period_ms");
            testPeriodMs = (testPeriodMs == null) ? defaultConfig.testPeriodMs : testPeriodMs;
            String testArguments = JsonFieldReader.getString(json, "test_arguments");
            testArguments = (testArguments == null) ? defaultConfig.testArguments : testArguments;
            Boolean tracerouteEnabled = JsonFieldReader.getBoolean(json, "traceroute_enabled");
            tracerouteEnabled = (tracerouteEnabled == null) ? defaultConfig.tracerouteEnabled : tracerouteEnabled;
            Integer tracerouteTestPeriodMs = JsonFieldReader.getInteger(json, "traceroute_test_period_ms");
            tracerouteTestPeriodMs = (tracerouteTestPeriodMs == null) ? defaultConfig.tracerouteTestPeriodMs : tracerouteTestPeriodMs;
            Integer tracerouteNodeTimeoutMs = JsonFieldReader.getInteger(json, "traceroute_node_timeout_ms");
            tracerouteNodeTimeoutMs = (tracerouteNodeTimeoutMs == null) ? defaultConfig.tracerouteNodeTimeoutMs : tracerouteNodeTimeoutMs;
            Integer tracerouteMaxHopCount = JsonFieldReader.getInteger(json, "traceroute_max_hop_count");
            tracerouteMaxHopCount = (tracerouteMaxHopCount == null) ? defaultConfig.tracerouteMaxHopCount : tracerouteMaxHopCount;
            Integer tracerouteTestTimeoutMs = JsonFieldReader.getInteger(json, "traceroute_test_timeout_ms");
            tracerouteTestTimeoutMs = (tracerouteTestTimeoutMs == null) ? defaultConfig.tracerouteTestTimeoutMs : tracerouteTestTimeoutMs;
            Integer tracerouteTestCount = JsonFieldReader.getInteger(json, "traceroute_test_count");
            tracerouteTestCount = (tracerouteTestCount == null) ? defaultConfig.tracerouteTestCount : tracerouteTestCount;
            Integer tracerouteIpMaskCount = JsonFieldReader.getInteger(json, "traceroute_ip_mask_count");
            tracerouteIpMaskCount = (tracerouteIpMaskCount == null) ? defaultConfig.tracerouteIpMaskCount : tracerouteIpMaskCount;
            String tracerouteIpv4Mask = JsonFieldReader.getString(json, "traceroute_ipv4_mask");
            tracerouteIpv4Mask = (tracerouteIpv4Mask == null) ? defaultConfig.tracerouteIpv4Mask : tracerouteIpv4Mask;
            String tracerouteIpv6Mask = JsonFieldReader.getString(json, "traceroute_ipv6_mask");
            tracerouteIpv6Mask = (tracerouteIpv6Mask == null) ? defaultConfig.tracerouteIpv6Mask : tracerouteIpv6Mask;
            // The Wi-Fi and cellular first-hop values fall back independently, so a config can
            // override one and keep the default for the other.
            Integer firstHopWifi = JsonFieldReader.getInteger(json, "traceroute_first_hop_wifi");
            firstHopWifi = (firstHopWifi == null) ? defaultConfig.tracerouteFirstHopWifi : firstHopWifi;
            Integer firstHopCellular = JsonFieldReader.getInteger(json, "traceroute_first_hop_cellular");
            firstHopCellular = (firstHopCellular == null) ? defaultConfig.tracerouteFirstHopCellular : firstHopCellular;
            Boolean traceRouteInternalAddressForWifiEnabled = JsonFieldReader.getBoolean(json, "traceroute_internal_address_for_wifi_enabled");
            traceRouteInternalAddressForWifiEnabled = (traceRouteInternalAddressForWifiEnabled == null) ? defaultConfig.tracerouteInternalAddressForWifiEnabled : traceRouteInternalAddressForWifiEnabled;
            Boolean traceRouteInternalAddressForCellularEnabled = JsonFieldReader.getBoolean(json, "traceroute_internal_address_for_cellular_enabled");
            traceRouteInternalAddressForCellularEnabled = (traceRouteInternalAddressForCellularEnabled == null) ? defaultConfig.tracerouteInternalAddressForCellularEnabled : traceRouteInternalAddressForCellularEnabled;

            // The arguments are positional and must match the NetworkTestConfig constructor order
            // exactly. Many neighbours share a type, Integer or String, so swapping two of them
            // would still compile and silently misassign the values.
            return new NetworkTestConfig(
                    testUrl,
                    testServers,
                    testCount,
                    testTimeoutMs,
                    testSizeBytes,
                    testPeriodMs,
                    testArguments,
                    tracerouteEnabled,
                    tracerouteTestPeriodMs,
                    tracerouteNodeTimeoutMs,
                    tracerouteMaxHopCount,
                    tracerouteTestTimeoutMs,
                    tracerouteTestCount,
                    tracerouteIpMaskCount,
                    tracerouteIpv4Mask,
                    tracerouteIpv6Mask,
                    firstHopWifi,
                    firstHopCellular,
                    traceRouteInternalAddressForWifiEnabled,
                    traceRouteInternalAddressForCellularEnabled
            );
        } catch (JSONException ex) {
            // Reporting and then returning the default means a malformed value never aborts
            // configuration, but one bad key discards every other key parsed before it.
            errorHandler.error(ex.toString(), ex);
            return defaultConfig;
        }
    }
}
