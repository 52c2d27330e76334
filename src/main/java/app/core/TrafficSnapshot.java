/*
 * The app's sent and received byte counters at one moment.
 */
package app.core;

public final class TrafficSnapshot {
    public final long txBytes;
    public final long rxBytes;

    public TrafficSnapshot(long txBytes, long rxBytes) {
        this.txBytes = txBytes;
        this.rxBytes = rxBytes;
    }
}
