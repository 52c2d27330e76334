/*
 * The result of a Wi-Fi information-elements task: the common result fields and the serialized
 * elements (null when none were read).
 */
package app.core;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A WifiInfoResult is one stored result of an information-elements task. The Session getters below
 * return the constructor's values unchanged, and writeToJson adds this result's own fields to the
 * JSON object.
 */
public final class WifiInfoResult extends Session {
    public final long id;
    public final long taskId;
    public final String taskName;
    public final long timeOfResult;
    public final String dataEndpoint;
    public final String jobType;
    /**
     * Kept as one ready-made string rather than parsed. WifiInfoMapper decides how it appears in
     * the JSON.
     */
    public final String informationElements;

    public WifiInfoResult(long id, long taskId, String taskName, long timeOfResult, String dataEndpoint, String jobType,
                     String informationElements) {
        this.id = id;
        this.taskId = taskId;
        this.taskName = taskName;
        this.timeOfResult = timeOfResult;
        this.dataEndpoint = dataEndpoint;
        this.jobType = jobType;
        this.informationElements = informationElements;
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
     * Copies each key and value of the map that WifiInfoMapper makes of this result into object,
     * so an existing key of the same name is overwritten. The cast assumes serialize returns a Map
     * with String keys; anything else throws ClassCastException. A null value passed to
     * JSONObject.put removes that key instead of writing null.
     */
    @Override
    public void writeToJson(JSONObject object) throws JSONException {
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) new WifiInfoMapper().serialize(this)).entrySet()) {
            object.put((String) entry.getKey(), entry.getValue());
        }
    }
}
