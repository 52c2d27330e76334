/*
 * Display and playback settings held in seven columns of the expand row.
 */
package display;

/**
 * An immutable value holder: the constructor copies its seven arguments into public final fields
 * in the same order, with no checks or conversion, so an instance cannot change once it is built.
 */
public final class DisplaySettings {
    public final boolean enabled;
    public final long backupTimeoutMs;
    public final boolean cacheNetwork;
    public final long emulatedVideoSize;
    public final long glRenderer;
    public final boolean universalDecoding;
    public final boolean useLegacyCaches;

    public DisplaySettings(boolean enabled, long backupTimeoutMs, boolean cacheNetwork, long emulatedVideoSize, long glRenderer, boolean universalDecoding, boolean useLegacyCaches) {
        this.enabled = enabled;
        this.backupTimeoutMs = backupTimeoutMs;
        this.cacheNetwork = cacheNetwork;
        this.emulatedVideoSize = emulatedVideoSize;
        this.glRenderer = glRenderer;
        this.universalDecoding = universalDecoding;
        this.useLegacyCaches = useLegacyCaches;
    }
}
