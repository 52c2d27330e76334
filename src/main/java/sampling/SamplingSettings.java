/*
 * Sampling settings held in fourteen columns of the expand row; generationRatio is the one
 * fractional value.
 */
package sampling;

/**
 * An immutable value whose fields are all final and set once by the constructor. Three are
 * booleans, nine are longs, plus one double and one String.
 */
public final class SamplingSettings {
    public final boolean enabled;
    public final boolean primaryEnabled;
    public final long periodMs;
    public final boolean secondaryEnabled;
    public final long byteLimit;
    public final long timeoutMs;
    public final long limit;
    public final long windowMs;
    public final long periodicLimit;
    public final long whitelistSize;
    public final double generationRatio;
    public final long weight;
    /**
     * The only reference-typed field. Nothing here checks it, so it holds whatever the constructor
     * received.
     */
    public final String calibrationFile;
    public final long format;

    /**
     * The parameters are positional in field order, and nothing checks their ranges. With nine
     * longs among them, a swapped pair still compiles and silently stores each value under the
     * wrong field.
     */
    public SamplingSettings(boolean enabled, boolean primaryEnabled, long periodMs, boolean secondaryEnabled, long byteLimit, long timeoutMs, long limit, long windowMs, long periodicLimit, long whitelistSize, double generationRatio, long weight, String calibrationFile, long format) {
        this.enabled = enabled;
        this.primaryEnabled = primaryEnabled;
        this.periodMs = periodMs;
        this.secondaryEnabled = secondaryEnabled;
        this.byteLimit = byteLimit;
        this.timeoutMs = timeoutMs;
        this.limit = limit;
        this.windowMs = windowMs;
        this.periodicLimit = periodicLimit;
        this.whitelistSize = whitelistSize;
        this.generationRatio = generationRatio;
        this.weight = weight;
        this.calibrationFile = calibrationFile;
        this.format = format;
    }
}
