/*
 * Immutable settings value with ten primitive fields and one nullable Long, with equals and
 * hashCode covering all eleven. The boxed constructor puts a fixed literal in place of every null
 * argument except overrideTtl. It then hands off to the primitive constructor, which stores each
 * value as given with no range checks. toString is left at Object's.
 */
package app.media7;

import hashing.IntHashing;
import hashing.LongHashing;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerConfig {
    /**
     * Filled from the constructor's size argument; maxRetries is filled from retries.
     */
    public final long bufferSize;
    public final boolean enabled;
    public final int maxRetries;
    public final long minDelay;
    public final long maxDelay;
    public final long timeout;
    public final float scale;
    public final long ttl;
    public final long window;
    public final long interval;
    /**
     * The only field allowed to be null; no default is supplied for it.
     */
    public final Long overrideTtl;

    public PlayerConfig(Boolean enabled, Long size, Integer retries, Float scale,
        Long minDelay,
        Long maxDelay, Long timeout, Long ttl, Long window, Long interval,
                        Long overrideTtl) {

        // Each null falls back to its own literal. For example, a null retries gives maxRetries
        // 102 and a null scale gives 2023.0f, while a null overrideTtl stays null.
        this(enabled != null ? enabled : false, size != null ? size : 21925759L, retries != null ? retries : 102, scale != null ? scale : 2023.0f, minDelay != null ? minDelay : 187520L, maxDelay != null ? maxDelay : 43227320L, timeout != null ? timeout : 21692727L, ttl != null ? ttl : 42813024L, window != null ? window : 7363887L, interval != null ? interval : 259376309L, overrideTtl);
    }


    /**
     * Parameter order differs from field order: size comes second and scale fourth.
     */
    public PlayerConfig(boolean enabled, long size, int retries, float scale, long minDelay, long maxDelay, long timeout, long ttl, long window, long interval, Long overrideTtl) {


        this.enabled = enabled;
        bufferSize = size;
        maxRetries = retries;
        this.scale = scale;
        this.minDelay = minDelay;
        this.maxDelay = maxDelay;
        this.timeout = timeout;
        this.ttl = ttl;
        this.window = window;
        this.interval = interval;
        this.overrideTtl = overrideTtl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;

        if (!(other instanceof PlayerConfig)) {
            return false;
        }

        PlayerConfig nemh = (PlayerConfig) other;

        if (enabled != nemh.enabled) return false;
        if (bufferSize != nemh.bufferSize) return false;
        if (maxRetries != nemh.maxRetries) return false;
        // scale is the only primitive compared through Intrinsics.areEqual instead of !=.
        if (!Intrinsics.areEqual((Float) scale, (Float) nemh.scale)) return false;
        if (minDelay != nemh.minDelay) return false;
        if (maxDelay != nemh.maxDelay) return false;
        if (timeout != nemh.timeout) return false;

        if (ttl != nemh.ttl) {
            return false;
        }
        if (window != nemh.window) {
            return false;
        }
        // Equal intervals hand the decision to overrideTtl, the last field checked; any earlier
        // mismatch has already returned false.
        if (interval == nemh.interval) {
            return Intrinsics.areEqual(overrideTtl, nemh.overrideTtl);
        }

        return false;
    }

    @Override
    public String toString(){

        // Object.toString shows the class name and identity hash, not the field values.
        return super.toString();
    }

    @Override
    public int hashCode() {
        // Fold with multiplier 31 in the same field order as equals. For example, enabled true
        // starts result at 31 before bufferSize is mixed in.
        int hash = enabled ? 1 : 0;
        int result = hash * 31;
        result = LongHashing.combine(bufferSize, result, 31);
        result = IntHashing.combine(maxRetries, result, 31);
        result = (Float.floatToIntBits(scale) + result) * 31;
        result = LongHashing.combine(minDelay, result, 31);
        result = LongHashing.combine(maxDelay, result, 31);
        result = LongHashing.combine(timeout, result, 31);
        result = LongHashing.combine(ttl, result, 31);
        result = LongHashing.combine(window, result, 31);
        result = LongHashing.combine(interval, result, 31);
        // overrideTtl is added last without a further multiply, and a null adds 0.
        return result + (overrideTtl == null ? 0 : overrideTtl.hashCode());
    }
}
