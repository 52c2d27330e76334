/*
 * The stored result of a throughput test: the common result fields, then what the test measured
 * and the extra results of its task as JSON text.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one finished throughput test as a Session: the six common fields come back through the
 * getters, and writeToJson adds the measured values under upper-case keys to an object that
 * already carries those common fields. Every field is final and set once in the constructor, so a
 * report never changes after it is built. The speed and time samples and the extra results are
 * kept as text, not as lists.
 */
public final class SpeedTestReport extends Session {
    public final long resultId;
    public final long taskId;
    public final String taskName;
    public final long timeOfResult;
    public final String dataEndpoint;
    public final String jobType;
    public final long speed;
    public final long averageSpeed;
    public final String endpoints;
    public final long duration;
    public final long testSize;
    public final int resultCode;
    public final int activeConnections;
    public final int completedConnections;
    public final String ipAddress;
    public final String hostName;
    public final String speedSamples;
    public final String timeSamples;
    public final String extraResults;

    /**
     * Takes every value in field order with no checks; the text fields may be null, and
     * writeToJson then leaves them out.
     */
    public SpeedTestReport(long resultId, long taskId, String taskName, long timeOfResult, String dataEndpoint,
                           String jobType, long speed, long averageSpeed, String endpoints, long duration,
                           long testSize, int resultCode, int activeConnections, int completedConnections,
                           String ipAddress, String hostName, String speedSamples, String timeSamples,
                           String extraResults) {
        this.resultId = resultId;
        this.taskId = taskId;
        this.taskName = taskName;
        this.timeOfResult = timeOfResult;
        this.dataEndpoint = dataEndpoint;
        this.jobType = jobType;
        this.speed = speed;
        this.averageSpeed = averageSpeed;
        this.endpoints = endpoints;
        this.duration = duration;
        this.testSize = testSize;
        this.resultCode = resultCode;
        this.activeConnections = activeConnections;
        this.completedConnections = completedConnections;
        this.ipAddress = ipAddress;
        this.hostName = hostName;
        this.speedSamples = speedSamples;
        this.timeSamples = timeSamples;
        this.extraResults = extraResults;
    }

    @Override
    public long getResultId() {
        return resultId;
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

    @Override
    public void writeToJson(JSONObject object) throws JSONException {
        // The numeric fields are written with put, so a test that measured nothing still sends 0
        // under each of these keys rather than dropping the key.
        object.put("SPEED", speed);
        object.put("AVERAGE_SPEED", averageSpeed);
        // putOpt skips a null value, so a report without endpoints has no ENDPOINTS key at all;
        // the same holds for the address, host, samples and extra results below.
        object.putOpt("ENDPOINTS", endpoints);
        object.put("DURATION", duration);
        object.put("TEST_SIZE", testSize);
        object.put("RESULT_CODE", resultCode);
        object.put("ACTIVE_CONNECTIONS", activeConnections);
        object.put("COMPLETED_CONNECTIONS", completedConnections);
        object.putOpt("IP_ADDRESS", ipAddress);
        object.putOpt("HOST_NAME", hostName);
        object.putOpt("SPEED_SAMPLES", speedSamples);
        object.putOpt("TIME_SAMPLES", timeSamples);
        object.putOpt("EXTRA_RESULTS", extraResults);
    }
}
