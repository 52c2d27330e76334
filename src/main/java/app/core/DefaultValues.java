/*
 * Holds one shared TelemetrySnapshot built from zero, null and false values, which
 * getDefaultSnapshot returns to every caller.
 */
package app.core;

public final class DefaultValues {
    public static final TelemetrySnapshot defaultSnapshot = new TelemetrySnapshot(0.0, 0.0, null, 0L, 0L, 0L, 0.0, 0.0F, 0.0F, 0.0F, 0, false);

    public static final TelemetrySnapshot getDefaultSnapshot() {
        return defaultSnapshot;
    }
}
