/*
 * The result of a Wi-Fi job: the common result fields and the Wi-Fi measurements it took.
 */
package app.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Unlike WifiInfoResult, this result writes its measurements as one nested array under a single
 * key instead of merging fields into the top level.
 */
public final class WifiJobResult extends Session {
    public final long id;
    public final long taskId;
    public final String taskName;
    public final String jobType;
    public final String dataEndpoint;
    public final long timeOfResult;
    /**
     * writeToJson iterates this list without a null check, so it must not be null. An empty list
     * is allowed.
     */
    public final List<WifiResultItem> results;

    public WifiJobResult(long id, long taskId, String taskName, String jobType, String dataEndpoint,
                         long timeOfResult, List<WifiResultItem> results) {
        this.id = id;
        this.taskId = taskId;
        this.taskName = taskName;
        this.jobType = jobType;
        this.dataEndpoint = dataEndpoint;
        this.timeOfResult = timeOfResult;
        this.results = results;
    }

    @Override
    public long getResultId() {
        return id;
    }

    @Override
    public long getTaskId() {
        return taskId;
    }

    @Override
    public String getTaskName() {
        return taskName;
    }

    @Override
    public String getJobType() {
        return jobType;
    }

    @Override
    public long getTimeOfResult() {
        return timeOfResult;
    }

    @Override
    public String getDataEndpoint() {
        return dataEndpoint;
    }

    /**
     * Each item is turned into a string by toJsonString and parsed back into a JSONObject, so it
     * nests as an object rather than as an escaped string. An empty list still writes the key with
     * an empty array, and a string that can't be parsed throws JSONException.
     */
    @Override
    public void writeToJson(JSONObject object) throws JSONException {
        JSONArray items = new JSONArray();
        for (WifiResultItem item : results) {
            items.put(new JSONObject(item.toJsonString()));
        }
        // Replaces any value already stored under WIFI_RESULT_ITEMS in object.
        object.put("WIFI_RESULT_ITEMS", items);
    }
}
