/*
 * A result read back from the job_results table: its common fields and the JSON it was stored
 * as, whose other fields writeToJson adds again.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Replays a result read back from storage as a Session: the getters answer from the common fields,
 * and writeToJson copies the stored JSON's remaining keys into the outgoing object.
 */
public final class StoredResult extends Session {
    public final JsonReportSerializer.CommonFields common;
    public final JSONObject json;

    public StoredResult(JsonReportSerializer.CommonFields common, JSONObject json) {
        this.common = common;
        this.json = json;
    }

    @Override
    public long getResultId() {
        return common.id;
    }

    @Override
    public long getTaskId() {
        return common.taskId;
    }

    @Override
    public String getTaskName() {
        return common.taskName;
    }

    @Override
    public String getJobType() {
        return common.jobType;
    }

    @Override
    public long getTimeOfResult() {
        return common.time;
    }

    @Override
    public String getDataEndpoint() {
        return common.endpoint;
    }

    @Override
    public void writeToJson(JSONObject object) throws JSONException {
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Keys the object already holds win, so the common fields written before this call are
            // not overwritten by older copies kept in the stored JSON; a key present in both keeps
            // the object's value.
            if (!object.has(key)) {
                object.put(key, json.get(key));
            }
        }
    }
}
