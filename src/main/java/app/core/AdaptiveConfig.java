/*
 * Holds an immutable set of adaptive streaming tuning values: quality switch durations, a
 * bandwidth fraction and sliding window weight, initial bitrate estimates per network type, live
 * offset bounds and live playback speed bounds. All twenty-one fields are primitives set once in
 * the constructor, so an instance can be shared and serialized as it is. equals and hashCode walk
 * the same fields in the same declaration order, and toString prints them in that order too. A
 * field added here must be added to the constructor, equals, hashCode and toString together, or
 * equal objects may hash differently.
 */
package app.core;


import java.io.Serializable;

public final class AdaptiveConfig implements Serializable {

    /**
     * The three duration thresholds are milliseconds stored as int, unlike the live offsets below,
     * which are long.
     */
    public final int minDurationForQualityIncreaseMs;

    public final int maxDurationForQualityDecreaseMs;

    public final int minDurationToRetainAfterDiscardMs;

    /**
     * Stored as a float: equals compares it through Float.compare, and hashCode uses its raw bit
     * pattern from Float.floatToIntBits.
     */
    public final float bandwidthFraction;

    /**
     * The generic estimate is kept apart from the per-network estimates that follow; all of them
     * are long, and the constructor does not check any of them against the others.
     */
    public final long initialBitrateEstimate;

    public final int slidingWindowMaxWeight;

    /**
     * This is the only field with its own accessor, getBandwidthOverride, in addition to direct
     * public access.
     */
    public final int bandwidthOverride;

    public final long initialBitrateEstimateWifi;

    public final long initialBitrateEstimate2G;

    public final long initialBitrateEstimate3G;

    public final long initialBitrateEstimateLte;

    public final long initialBitrateEstimate5G;

    public final long initialBitrateEstimate5GNsa;

    public final long initialBitrateEstimate5GSa;

    public final long initialBitrateEstimate5GMmWave;

    /**
     * The live offsets are long milliseconds, and the constructor does not enforce liveMinOffsetMs
     * <= liveTargetOffsetMs <= liveMaxOffsetMs, so callers must supply a consistent triple.
     */
    public final long liveTargetOffsetMs;

    public final long liveMinOffsetMs;

    public final long liveMaxOffsetMs;

    public final boolean ignoreDeviceScreenResolution;

    /**
     * The speed bounds are floats and, like bandwidthFraction, are hashed by bit pattern.
     */
    public final float liveMinPlaybackSpeed;

    public final float liveMaxPlaybackSpeed;

    /**
     * Parameters arrive in exactly field declaration order and are copied without validation. With
     * many adjacent int and long parameters, swapping two of the same type still compiles without
     * any warning.
     */
    public AdaptiveConfig(int minDurationForQualityIncreaseMs, int maxDurationForQualityDecreaseMs
            , int minDurationToRetainAfterDiscardMs, float bandwidthFraction
            , long initialBitrateEstimate, int slidingWindowMaxWeight
            , int bandwidthOverride, long initialBitrateEstimateWifi, long initialBitrateEstimate2G
            , long initialBitrateEstimate3G, long initialBitrateEstimateLte, long initialBitrateEstimate5G
            , long initialBitrateEstimate5GNsa, long initialBitrateEstimate5GSa
            , long initialBitrateEstimate5GMmWave, long liveTargetOffsetMs
            , long liveMinOffsetMs, long liveMaxOffsetMs
            , boolean ignoreDeviceScreenResolution, float liveMinPlaybackSpeed
            , float liveMaxPlaybackSpeed) {
        this.minDurationForQualityIncreaseMs = minDurationForQualityIncreaseMs;
        this.maxDurationForQualityDecreaseMs = maxDurationForQualityDecreaseMs;
        this.minDurationToRetainAfterDiscardMs = minDurationToRetainAfterDiscardMs;
        this.bandwidthFraction = bandwidthFraction;
        this.initialBitrateEstimate = initialBitrateEstimate;
        this.slidingWindowMaxWeight = slidingWindowMaxWeight;
        this.bandwidthOverride = bandwidthOverride;
        this.initialBitrateEstimateWifi = initialBitrateEstimateWifi;
        this.initialBitrateEstimate2G = initialBitrateEstimate2G;
        this.initialBitrateEstimate3G = initialBitrateEstimate3G;
        this.initialBitrateEstimateLte = initialBitrateEstimateLte;
        this.initialBitrateEstimate5G = initialBitrateEstimate5G;
        this.initialBitrateEstimate5GNsa = initialBitrateEstimate5GNsa;
        this.initialBitrateEstimate5GSa = initialBitrateEstimate5GSa;
        this.initialBitrateEstimate5GMmWave = initialBitrateEstimate5GMmWave;
        this.liveTargetOffsetMs = liveTargetOffsetMs;
        this.liveMinOffsetMs = liveMinOffsetMs;
        this.liveMaxOffsetMs = liveMaxOffsetMs;
        this.ignoreDeviceScreenResolution = ignoreDeviceScreenResolution;
        this.liveMinPlaybackSpeed = liveMinPlaybackSpeed;
        this.liveMaxPlaybackSpeed = liveMaxPlaybackSpeed;
    }

    public final int getBandwidthOverride() {
        return bandwidthOverride;
    }

    /**
     * Starts from the first field times 31 and folds each later field in with a multiplier of 31,
     * through the same step for ints and longs, or inline arithmetic for the floats and the boolean.
     * For example, a minDurationForQualityIncreaseMs of 10 gives a starting value of 310. The
     * order of the steps therefore decides the result.
     */
    @Override
    public int hashCode() {
        int result = this.minDurationForQualityIncreaseMs * 31;
        result = (result + Integer.hashCode(this.maxDurationForQualityDecreaseMs)) * 31;
        result = (result + Integer.hashCode(this.minDurationToRetainAfterDiscardMs)) * 31;
        // Floats contribute their raw IEEE bit pattern through Float.floatToIntBits, not a numeric
        // value.
        result = (Float.floatToIntBits(this.bandwidthFraction) + result) * 31;
        result = (result + Long.hashCode(this.initialBitrateEstimate)) * 31;
        result = (result + Integer.hashCode(this.slidingWindowMaxWeight)) * 31;
        result = (result + Integer.hashCode(this.bandwidthOverride)) * 31;
        result = (result + Long.hashCode(this.initialBitrateEstimateWifi)) * 31;
        result = (result + Long.hashCode(this.initialBitrateEstimate2G)) * 31;
        result = (result + Long.hashCode(this.initialBitrateEstimate3G)) * 31;
        result = (result + Long.hashCode(this.initialBitrateEstimateLte)) * 31;
        result = (result + Long.hashCode(this.initialBitrateEstimate5G)) * 31;
        result = (result + Long.hashCode(this.initialBitrateEstimate5GNsa)) * 31;
        result = (result + Long.hashCode(this.initialBitrateEstimate5GSa)) * 31;
        result = (result + Long.hashCode(this.initialBitrateEstimate5GMmWave)) * 31;
        result = (result + Long.hashCode(this.liveTargetOffsetMs)) * 31;
        result = (result + Long.hashCode(this.liveMinOffsetMs)) * 31;
        result = (result + Long.hashCode(this.liveMaxOffsetMs)) * 31;
        // The boolean adds 1 for true and 0 for false before the multiplication.
        result = (result + (this.ignoreDeviceScreenResolution ? 1 : 0)) * 31;
        result = (Float.floatToIntBits(this.liveMinPlaybackSpeed) + result) * 31;
        // The final field is added without a trailing multiplication by 31.
        return Float.floatToIntBits(this.liveMaxPlaybackSpeed) + result;
    }

    /**
     * Returns true for the same reference, and false for null or any object that is not an
     * AdaptiveConfig, since instanceof rejects null. Otherwise it compares every field in
     * declaration order and stops at the first mismatch; int and long fields use !=, while the
     * three float fields go through Float.compare.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AdaptiveConfig)) return false;
        AdaptiveConfig adaptiveServerConfig = (AdaptiveConfig) other;
        if (this.minDurationForQualityIncreaseMs != adaptiveServerConfig.minDurationForQualityIncreaseMs)
            return false;
        if (this.maxDurationForQualityDecreaseMs != adaptiveServerConfig.maxDurationForQualityDecreaseMs)
            return false;
        if (this.minDurationToRetainAfterDiscardMs != adaptiveServerConfig.minDurationToRetainAfterDiscardMs)
            return false;
        if (Float.compare(this.bandwidthFraction, adaptiveServerConfig.bandwidthFraction) != 0) return false;
        if (this.initialBitrateEstimate != adaptiveServerConfig.initialBitrateEstimate) return false;
        if (this.slidingWindowMaxWeight != adaptiveServerConfig.slidingWindowMaxWeight) return false;
        if (this.bandwidthOverride != adaptiveServerConfig.bandwidthOverride) return false;
        if (this.initialBitrateEstimateWifi != adaptiveServerConfig.initialBitrateEstimateWifi)
            return false;
        if (this.initialBitrateEstimate2G != adaptiveServerConfig.initialBitrateEstimate2G) return false;
        if (this.initialBitrateEstimate3G != adaptiveServerConfig.initialBitrateEstimate3G) return false;
        if (this.initialBitrateEstimateLte != adaptiveServerConfig.initialBitrateEstimateLte)
            return false;
        if (this.initialBitrateEstimate5G != adaptiveServerConfig.initialBitrateEstimate5G) return false;
        if (this.initialBitrateEstimate5GNsa != adaptiveServerConfig.initialBitrateEstimate5GNsa)
            return false;
        if (this.initialBitrateEstimate5GSa != adaptiveServerConfig.initialBitrateEstimate5GSa)
            return false;
        if (this.initialBitrateEstimate5GMmWave != adaptiveServerConfig.initialBitrateEstimate5GMmWave)
            return false;
        if (this.liveTargetOffsetMs != adaptiveServerConfig.liveTargetOffsetMs) return false;
        if (this.liveMinOffsetMs != adaptiveServerConfig.liveMinOffsetMs) return false;
        if (this.liveMaxOffsetMs != adaptiveServerConfig.liveMaxOffsetMs) return false;
        if (this.ignoreDeviceScreenResolution != adaptiveServerConfig.ignoreDeviceScreenResolution)
            return false;
        if (Float.compare(this.liveMinPlaybackSpeed, adaptiveServerConfig.liveMinPlaybackSpeed) != 0)
            return false;
        if (Float.compare(this.liveMaxPlaybackSpeed, adaptiveServerConfig.liveMaxPlaybackSpeed) != 0)
            return false;
        return true;
    }

    /**
     * Prints every field as name=value in declaration order inside AdaptiveConfig(...), so two
     * logged configurations can be compared field by field.
     */
    @Override
    public String toString() {
        return "AdaptiveConfig(minDurationForQualityIncreaseMs="
                + this.minDurationForQualityIncreaseMs + ", maxDurationForQualityDecreaseMs="
                + this.maxDurationForQualityDecreaseMs + ", minDurationToRetainAfterDiscardMs="
                + this.minDurationToRetainAfterDiscardMs + ", bandwidthFraction="
                + this.bandwidthFraction + ", initialBitrateEstimate=" + this.initialBitrateEstimate
                + ", slidingWindowMaxWeight=" + this.slidingWindowMaxWeight
                + ", bandwidthOverride=" + this.bandwidthOverride + ", initialBitrateEstimateWifi="
                + this.initialBitrateEstimateWifi + ", initialBitrateEstimate2G="
                + this.initialBitrateEstimate2G + ", initialBitrateEstimate3G="
                + this.initialBitrateEstimate3G + ", initialBitrateEstimateLte="
                + this.initialBitrateEstimateLte + ", initialBitrateEstimate5G="
                + this.initialBitrateEstimate5G + ", initialBitrateEstimate5GNsa="
                + this.initialBitrateEstimate5GNsa + ", initialBitrateEstimate5GSa="
                + this.initialBitrateEstimate5GSa + ", initialBitrateEstimate5GMmWave="
                + this.initialBitrateEstimate5GMmWave + ", liveTargetOffsetMs="
                + this.liveTargetOffsetMs + ", liveMinOffsetMs=" + this.liveMinOffsetMs
                + ", liveMaxOffsetMs=" + this.liveMaxOffsetMs + ", ignoreDeviceScreenResolution="
                + this.ignoreDeviceScreenResolution + ", liveMinPlaybackSpeed="
                + this.liveMinPlaybackSpeed + ", liveMaxPlaybackSpeed=" + this.liveMaxPlaybackSpeed
                + ')';
    }
}
