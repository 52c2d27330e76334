/*
 * The app's data use between two looks: bytes received and sent since the previous call (since
 * boot for the first one).
 */
package app.core;

public class DataUsageTracker {
    public final AppTrafficStats trafficStats;
    public final Clock clock;
    private long lastReceived = 0L;
    private long lastSent = 0L;

    public DataUsageTracker(AppTrafficStats trafficStats, Clock clock) {
        this.trafficStats = trafficStats;
        this.clock = clock;
    }

    /**
     * Returns {received, sent}.
     */
    public synchronized long[] sinceLastLook() {
        long received = trafficStats.receivedBytes();
        long sent = trafficStats.sentBytes();
        long[] usage = {Math.max(0L, received - lastReceived), Math.max(0L, sent - lastSent)};
        lastReceived = received;
        lastSent = sent;
        return usage;
    }
}
