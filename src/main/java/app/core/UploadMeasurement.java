/*
 * Filled by UploadTestExecutor while an upload test runs: the bytes sent and the time they took,
 * the speeds derived from them, the addresses and the connections.
 */
package app.core;

import java.util.List;

public final class UploadMeasurement {
    public int resultCode;
    public final int limit;
    public final long testSize;
    public String serverName;
    public long bytes;
    public long duration;
    public long speed;
    public long averageSpeed;
    public String remoteAddress;
    public String localAddress;
    public String ipAddress;
    public String hostName;
    public int activeConnections;
    public int completedConnections;
    public List<Long> speedSamples;
    public List<Long> timeSamples;

    public UploadMeasurement(int resultCode, int limit, long testSize) {
        this.resultCode = resultCode;
        this.limit = limit;
        this.testSize = testSize;
    }
}
