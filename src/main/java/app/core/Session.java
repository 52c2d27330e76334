/*
 * A task's result as the SDK stores and sends it: its own id, the task's id and name, the job
 * type, the time of the result and the data endpoint it goes to. writeToJson adds the result's
 * own fields to an object that already holds those common fields.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Session {
    public abstract long getResultId();

    public abstract long getTaskId();

    public abstract String getTaskName();

    public abstract String getJobType();

    public abstract long getTimeOfResult();

    public abstract String getDataEndpoint();

    public abstract void writeToJson(JSONObject object) throws JSONException;
}
