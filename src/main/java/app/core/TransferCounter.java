/*
 * Counts the bytes the app moves while a test runs, from the system's traffic counters: start
 * takes the baseline, sent and received give the growth since.
 */
package app.core;

public final class TransferCounter {
    private final TrafficStatsReader reader = new TrafficStatsReader();
    private TrafficSnapshot baseline;

    public void start() {
        baseline = reader.read();
    }

    public long sent() {
        return baseline == null ? 0L : Math.max(0L, reader.read().txBytes - baseline.txBytes);
    }

    public long received() {
        return baseline == null ? 0L : Math.max(0L, reader.read().rxBytes - baseline.rxBytes);
    }
}
