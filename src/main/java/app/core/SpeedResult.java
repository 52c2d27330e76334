/*
 * A Session whose getters return fixed values: zero for the ids, times and speed, and null for job
 * type, network operator and data endpoint. toString builds the same text every time from those
 * constants, starting "SpeedResult(id=0, taskId=0, taskName=null". equals returns true for the
 * same instance and false for anything that is not a SpeedResult. For another SpeedResult the
 * answer rests on four Objects.equals(null, null) checks, so it never depends on either
 * object's state.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

public final class SpeedResult extends Session {
    @Override
    public final long getTaskId() {
        return 0L;
    }

    public final void fromJson(JSONObject json) {
        // Every field is a constant: there is nothing to read.
    }

    @Override
    public final long getResultId() {
        return 0L;
    }

    @Override
    public final String getTaskName() {
        return null;
    }

    @Override
    public final void writeToJson(JSONObject object) throws JSONException {
        object.put("speed", getSpeed());
        object.put("network_operator", getNetworkOperator());
    }

    @Override
    public final long getTimeOfResult() {
        return 0L;
    }

    public final long getSpeed() {
        return 0L;
    }

    @Override
    public final String getJobType() {
        return null;
    }

    public final String getNetworkOperator() {
        return null;
    }

    @Override
    public final String getDataEndpoint() {
        return null;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpeedResult)) {
            return false;
        }
        if (!Objects.equals(null, null)) {
            return false;
        }
        if (!Objects.equals(null, null)) {
            return false;
        }
        if (!Objects.equals(null, null)) {
            return false;
        }
        if (!Objects.equals(null, null)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "SpeedResult(id="
                + 0L
                + ", taskId="
                + 0L
                + ", taskName="
                + (String) null
                + ", jobType="
                + (String) null
                + ", dataEndpoint="
                + (String) null
                + ", timeOfResult="
                + 0L
                + ", type="
                + (Object) null
                + ", speed="
                + 0L
                + ", networkOperator="
                + (String) null
                + ')';
    }
}
