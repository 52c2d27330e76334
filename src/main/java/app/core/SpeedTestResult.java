/*
 * What a throughput test measured: speed and average speed in kbit/s, the endpoints, the
 * duration in ms, the planned size, the result code, the connections used and completed, the
 * server's address and host, and the speed and time samples.
 */
package app.core;

import java.util.List;

public final class SpeedTestResult {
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
    public final List speedSamples;
    public final List timeSamples;

    public SpeedTestResult(long speed, long averageSpeed, String endpoints, long duration, long testSize,
                           int resultCode, int activeConnections, int completedConnections, String ipAddress,
                           String hostName, List speedSamples, List timeSamples) {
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
    }

    /**
     * A result holding only the planned size and a result code; the other fields keep their
     * defaults (the bits of defaultsMask name them).
     */
    public SpeedTestResult(long testSize, int resultCode, int defaultsMask) {
        this(0L, 0L, null, 0L, testSize, resultCode, 0, 0, null, null, null, null);
    }

    @Override
    public String toString() {
        return "SpeedTestResult(speed=" + speed + ", duration=" + duration + ", testSize=" + testSize
                + ", resultCode=" + resultCode + ")";
    }
}
