/*
 * The public IP the SDK last looked up, kept as JSON: {"1": {"ip": ..., "time": ...}} with the
 * wall-clock time of the lookup; empty before the first one.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public class IpInfoResponse {
    private volatile String json = "";

    public IpInfoResponse() {
    }

    /** The form the task factory builds; the lookups store what they find here. */
    public IpInfoResponse(Object cellStateTracker, IpInfoSource ipInfoSource, Object deviceMonitor) {
    }

    public String json() {
        return json;
    }

    public void store(String ip, long time) throws JSONException {
        json = new JSONObject().put("1", new JSONObject().put("ip", ip).put("time", time)).toString();
    }
}
