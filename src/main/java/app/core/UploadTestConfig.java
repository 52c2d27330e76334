/*
 * The upload test servers of the SDK configuration ("upload": {"servers": [{"url", "name",
 * "size"}]}), in the configured order.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UploadTestConfig {
    public final List<UploadConfig> uploadConfigs;

    public UploadTestConfig(List<UploadConfig> uploadConfigs) {
        this.uploadConfigs = uploadConfigs;
    }

    public static UploadTestConfig parse(JSONObject upload) {
        List<UploadConfig> configs = new ArrayList<>();
        // A null object or a missing "servers" array yields an empty list, never null.
        JSONArray servers = upload == null ? null : upload.optJSONArray("servers");
        for (int i = 0; servers != null && i < servers.length(); i++) {
            JSONObject server = servers.optJSONObject(i);
            // url and name default to empty strings and size to MEDIUM_TEST. valueOf throws
            // IllegalArgumentException for a size that is not a TestProfile name.
            configs.add(new UploadConfig(server.optString("url"), server.optString("name"),
                    TestProfile.valueOf(server.optString("size", TestProfile.MEDIUM_TEST.name()))));
        }
        return new UploadTestConfig(configs);
    }

    @Override
    public String toString() {
        return "UploadTestConfig(uploadConfigs=" + uploadConfigs + ")";
    }
}
