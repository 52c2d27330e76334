/*
 * Base of the result serializers: the fields every result shares are written under the same keys
 * by writeCommonFields and read back by readCommonFields; mapTo and mapFrom convert a whole
 * result.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonReportSerializer<T> {
    public abstract Object mapFrom(Object value);

    public abstract Object mapTo(Object value);

    public JSONObject writeCommonFields(Session result) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("ID", result.getResultId());
        json.put("TASK_ID", result.getTaskId());
        json.put("TASK_NAME", result.getTaskName());
        json.put("JOB_TYPE", result.getJobType());
        json.put("DATA_ENDPOINT", result.getDataEndpoint());
        json.put("TIME", result.getTimeOfResult());
        return json;
    }

    public CommonFields readCommonFields(JSONObject json) throws JSONException {
        return new CommonFields(json.getLong("ID"), json.getLong("TASK_ID"), json.getString("TASK_NAME"),
                json.getString("JOB_TYPE"), json.getString("DATA_ENDPOINT"), json.getLong("TIME"));
    }

    public JSONObject toJson(T value) {
        return (JSONObject) mapTo(value);
    }

    @SuppressWarnings("unchecked")
    public T fromJson(JSONObject json) {
        return (T) mapFrom(json);
    }

    /** writeCommonFields for callers that do not declare JSONException; it is passed on as is. */
    public JSONObject commonToJson(Session result) {
        try {
            return writeCommonFields(result);
        } catch (JSONException e) {
            throw JsonReportSerializer.<RuntimeException>rethrow(e);
        }
    }

    /** readCommonFields for callers that do not declare JSONException; it is passed on as is. */
    public CommonFields commonFromJson(JSONObject json) {
        try {
            return readCommonFields(json);
        } catch (JSONException e) {
            throw JsonReportSerializer.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    public static final class CommonFields {
        public final long id;
        public final long taskId;
        public final String taskName;
        public final String jobType;
        public final String endpoint;
        public final long time;

        public CommonFields(long id, long taskId, String taskName, String jobType, String endpoint, long time) {
            this.id = id;
            this.taskId = taskId;
            this.taskName = taskName;
            this.jobType = jobType;
            this.endpoint = endpoint;
            this.time = time;
        }
    }
}
