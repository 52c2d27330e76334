/*
 * The throughput test servers of the SDK configuration: the upload servers ("upload") and the
 * download and latency servers ("test_servers").
 */
package app.core;

import org.json.JSONObject;

public final class ThroughputSettings {
    public final UploadTestConfig uploadTestConfig;
    public final TestConfig testConfig;

    public ThroughputSettings(UploadTestConfig uploadTestConfig, TestConfig testConfig) {
        this.uploadTestConfig = uploadTestConfig;
        this.testConfig = testConfig;
    }

    public static ThroughputSettings parse(JSONObject root) {
        JSONObject servers = root == null ? null : root.optJSONObject("test_servers");
        return new ThroughputSettings(UploadTestConfig.parse(root == null ? null : root.optJSONObject("upload")),
                TestConfig.parse(servers));
    }
}
