/*
 * Device connection settings held in seventeen columns of the expand row.
 */
package location;

/**
 * An immutable value: every field is final and set once by the constructor. Two settings are
 * booleans and the other fifteen are longs.
 */
public final class LocationConfig {
    public final boolean autoConnectLastDevice;
    /**
     * The long fields hold whatever the constructor was given. Nothing here checks that a value is
     * positive, so zero or negative values are kept as they are.
     */
    public final long bannedTimeMs;
    public final boolean blockBadDevices;
    public final long deviceSendingTimeoutMs;
    public final long directConnectionTimeout;
    public final long gcmTimeoutMs;
    public final long mcFriendlyGcm;
    public final long mcIpPortManageTimeoutMs;
    public final long mcLookupTimeoutMs;
    public final long mcLookupTooShortThresholdMs;
    public final long mcTlsEmulationTimeoutMs;
    public final long mcTlsEmulationTimeoutThreshold;
    public final long picturesCacheTtlMs;
    public final long picturesCacheTtlMsBad;
    public final long picturesGroupPreviewFallback;
    public final long picturesGroupPreviewFallbackRetryPeriodMs;
    /**
     * Last of the seventeen fields, and so the last of this group's columns in the expand row.
     */
    public final long protocolFallbackThreshold;

    /**
     * The parameters are positional and follow the field order. Fifteen of them are longs, so
     * passing two of them in swapped order still compiles and silently stores each value under the
     * other's name. Keep callers and the column order in step when adding or moving a field.
     */
    public LocationConfig(boolean autoConnectLastDevice, long bannedTimeMs, boolean blockBadDevices, long deviceSendingTimeoutMs, long directConnectionTimeout, long gcmTimeoutMs, long mcFriendlyGcm, long mcIpPortManageTimeoutMs, long mcLookupTimeoutMs, long mcLookupTooShortThresholdMs, long mcTlsEmulationTimeoutMs, long mcTlsEmulationTimeoutThreshold, long picturesCacheTtlMs, long picturesCacheTtlMsBad, long picturesGroupPreviewFallback, long picturesGroupPreviewFallbackRetryPeriodMs, long protocolFallbackThreshold) {
        this.autoConnectLastDevice = autoConnectLastDevice;
        this.bannedTimeMs = bannedTimeMs;
        this.blockBadDevices = blockBadDevices;
        this.deviceSendingTimeoutMs = deviceSendingTimeoutMs;
        this.directConnectionTimeout = directConnectionTimeout;
        this.gcmTimeoutMs = gcmTimeoutMs;
        this.mcFriendlyGcm = mcFriendlyGcm;
        this.mcIpPortManageTimeoutMs = mcIpPortManageTimeoutMs;
        this.mcLookupTimeoutMs = mcLookupTimeoutMs;
        this.mcLookupTooShortThresholdMs = mcLookupTooShortThresholdMs;
        this.mcTlsEmulationTimeoutMs = mcTlsEmulationTimeoutMs;
        this.mcTlsEmulationTimeoutThreshold = mcTlsEmulationTimeoutThreshold;
        this.picturesCacheTtlMs = picturesCacheTtlMs;
        this.picturesCacheTtlMsBad = picturesCacheTtlMsBad;
        this.picturesGroupPreviewFallback = picturesGroupPreviewFallback;
        this.picturesGroupPreviewFallbackRetryPeriodMs = picturesGroupPreviewFallbackRetryPeriodMs;
        this.protocolFallbackThreshold = protocolFallbackThreshold;
    }
}
