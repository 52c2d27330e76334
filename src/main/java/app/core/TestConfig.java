/*
 * Immutable value holder for server-selection settings: one general latency threshold, one
 * threshold per network generation, a selection method name and three server lists for download,
 * upload and latency. equals and hashCode cover all ten fields in the same order, so configs with
 * equal content match in sets and as map keys. toString prints every field.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONObject;

public final class TestConfig {
    public final int serverSelectionLatencyThreshold;
    public final int serverSelectionLatencyThreshold2g;
    public final int serverSelectionLatencyThreshold2gp;
    public final int serverSelectionLatencyThreshold3g;
    public final int serverSelectionLatencyThreshold3gp;
    public final int serverSelectionLatencyThreshold4g;
    public final String serverSelectionMethod;
    /**
     * The lists are stored exactly as passed, not copied, so later changes made through the
     * caller's references show up in equals, hashCode and toString.
     */
    public final List<TestServer> downloadServers;
    public final List<TestServer> uploadServers;
    public final List<TestServer> latencyServers;

    public TestConfig(int serverSelectionLatencyThreshold, int serverSelectionLatencyThreshold2g, int serverSelectionLatencyThreshold2gp, int serverSelectionLatencyThreshold3g, int serverSelectionLatencyThreshold3gp, int serverSelectionLatencyThreshold4g, String serverSelectionMethod, List<TestServer> downloadServers, List<TestServer> uploadServers, List<TestServer> latencyServers) {
        this.serverSelectionLatencyThreshold = serverSelectionLatencyThreshold;
        this.serverSelectionLatencyThreshold2g = serverSelectionLatencyThreshold2g;
        this.serverSelectionLatencyThreshold2gp = serverSelectionLatencyThreshold2gp;
        this.serverSelectionLatencyThreshold3g = serverSelectionLatencyThreshold3g;
        this.serverSelectionLatencyThreshold3gp = serverSelectionLatencyThreshold3gp;
        this.serverSelectionLatencyThreshold4g = serverSelectionLatencyThreshold4g;
        this.serverSelectionMethod = serverSelectionMethod;
        this.downloadServers = downloadServers;
        this.uploadServers = uploadServers;
        this.latencyServers = latencyServers;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold in field order, where int overflow simply wraps. For example,
        // thresholds 1 to 6 give 1, then 1*31+2 = 33, then 33*31+3 = 1026, and so on.
        byte prime = 31;
        int hash = this.serverSelectionLatencyThreshold;
        hash = hash * prime + this.serverSelectionLatencyThreshold2g;
        hash = hash * prime + this.serverSelectionLatencyThreshold2gp;
        hash = hash * prime + this.serverSelectionLatencyThreshold3g;
        hash = hash * prime + this.serverSelectionLatencyThreshold3gp;
        hash = hash * prime + this.serverSelectionLatencyThreshold4g;
        String method = this.serverSelectionMethod;
        int methodHash;
        // A null method contributes 0 instead of throwing, so only the method field may be null;
        // the three lists are dereferenced below.
        if (method != null) {
            methodHash = method.hashCode();
        } else {
            methodHash = 0;
        }

        // The three lists hash by content in download, upload, latency order, matching the order
        // equals compares them.
        return ((((hash * prime + methodHash) * prime + this.downloadServers.hashCode()) * prime + this.uploadServers.hashCode()) * prime + this.latencyServers.hashCode());
    }

    @Override
    public String toString() {
        // The output takes the form TestConfig(name=value, ...), with each list rendered through
        // its own toString.
        StringBuilder builder = new StringBuilder("TestConfig(serverSelectionLatencyThreshold=");
        builder.append(this.serverSelectionLatencyThreshold);
        builder.append(", serverSelectionLatencyThreshold2g=");
        builder.append(this.serverSelectionLatencyThreshold2g);
        builder.append(", serverSelectionLatencyThreshold2gp=");
        builder.append(this.serverSelectionLatencyThreshold2gp);
        builder.append(", serverSelectionLatencyThreshold3g=");
        builder.append(this.serverSelectionLatencyThreshold3g);
        builder.append(", serverSelectionLatencyThreshold3gp=");
        builder.append(this.serverSelectionLatencyThreshold3gp);
        builder.append(", serverSelectionLatencyThreshold4g=");
        builder.append(this.serverSelectionLatencyThreshold4g);
        builder.append(", serverSelectionMethod=");
        builder.append(this.serverSelectionMethod);
        builder.append(", downloadServers=");
        builder.append(this.downloadServers);
        builder.append(", uploadServers=");
        builder.append(this.uploadServers);
        builder.append(", latencyServers=");
        builder.append(this.latencyServers);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof TestConfig) {
            TestConfig other = (TestConfig) o;
            // The cheap primitive thresholds are compared first, and the object fields go through
            // Intrinsics.areEqual afterwards.
            if (this.serverSelectionLatencyThreshold != other.serverSelectionLatencyThreshold) {
                return false;
            } else if (this.serverSelectionLatencyThreshold2g != other.serverSelectionLatencyThreshold2g) {
                return false;
            } else if (this.serverSelectionLatencyThreshold2gp != other.serverSelectionLatencyThreshold2gp) {
                return false;
            } else if (this.serverSelectionLatencyThreshold3g != other.serverSelectionLatencyThreshold3g) {
                return false;
            } else if (this.serverSelectionLatencyThreshold3gp != other.serverSelectionLatencyThreshold3gp) {
                return false;
            } else if (this.serverSelectionLatencyThreshold4g != other.serverSelectionLatencyThreshold4g) {
                return false;
            } else if (!Intrinsics.areEqual((Object) this.serverSelectionMethod, (Object) other.serverSelectionMethod)) {
                return false;
            } else if (!Intrinsics.areEqual((Object) this.downloadServers, (Object) other.downloadServers)) {
                return false;
            } else if (!Intrinsics.areEqual((Object) this.uploadServers, (Object) other.uploadServers)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.latencyServers, other.latencyServers);
            }
        } else {
            return false;
        }
    }

    /**
     * Reads the "test_servers" object: the selection thresholds and method, and the "download",
     * "upload" and "latency" server lists ({"id", "host", "url"} each).
     */
    public static TestConfig parse(JSONObject servers) {
        JSONObject json = servers == null ? new JSONObject() : servers;
        return new TestConfig(json.optInt("latency_threshold", 0), json.optInt("latency_threshold_2g", 0),
                json.optInt("latency_threshold_2gp", 0), json.optInt("latency_threshold_3g", 0),
                json.optInt("latency_threshold_3gp", 0), json.optInt("latency_threshold_4g", 0),
                json.optString("selection_method", "first"), servers(json.optJSONArray("download")),
                servers(json.optJSONArray("upload")), servers(json.optJSONArray("latency")));
    }

    private static List<TestServer> servers(JSONArray array) {
        List<TestServer> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject server = array.optJSONObject(i);
            list.add(new TestServer(server.optString("id"), server.optString("host"), server.optString("url")));
        }
        return list;
    }
}
