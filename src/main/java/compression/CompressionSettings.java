/*
 * Keep-alive settings held in three columns of the expand row.
 */
package compression;

public final class CompressionSettings {
    public final boolean enabled;
    public final long keepAliveInterval;
    public final long keepAliveIntervalNetworks;

    public CompressionSettings(boolean enabled, long keepAliveInterval, long keepAliveIntervalNetworks) {
        this.enabled = enabled;
        this.keepAliveInterval = keepAliveInterval;
        this.keepAliveIntervalNetworks = keepAliveIntervalNetworks;
    }
}
