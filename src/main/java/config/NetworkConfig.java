/*
 * Holds network settings in final fields. The boxed-argument constructor replaces each null with a
 * built-in default and then delegates to the primitive constructor, which stores the values as
 * given. Both equals and hashCode cover all eleven fields, so two instances built from the same
 * values compare equal and hash alike.
 */
package config;

import hashing.IntHashing;
import hashing.LongHashing;

import kotlin.jvm.internal.Intrinsics;

import strings.StringHashing;

public final class NetworkConfig {
    public final boolean enabled;
    public final long minDelayMs;
    public final long maxDelayMs;
    public final long timeoutMs;
    public final int retryCount;
    public final long sizeLimit;
    public final long sizeThreshold;
    public final long bufferSize;
    public final int threadCount;
    public final String endpoint;
    public final String fallbackUrl;

    /**
     * Null means "use the default": for example, a null retryCount becomes 14 and a null
     * threadCount becomes 2. A null endpoint calls ConfigKeys.joinKeys() afresh on each
     * construction, while fallbackUrl has no default and is passed through, null included.
     */
    public NetworkConfig(Boolean enabled, Long minDelayMs, Long maxDelayMs, Long timeoutMs, java.lang.Integer retryCount, Long sizeLimit, Long sizeThreshold, Long bufferSize, java.lang.Integer threadCount, String endpoint, String fallbackUrl) {
        this(enabled != null ? enabled : true,
                minDelayMs != null ? minDelayMs : 43360L,
                maxDelayMs != null ? maxDelayMs : 43360L,
                timeoutMs != null ? timeoutMs : 43360L,
                retryCount != null ? retryCount : 14,
                sizeLimit != null ? sizeLimit : 5475282L,
                sizeThreshold != null ? sizeThreshold : 88183006L,
                bufferSize != null ? bufferSize : 125606L,
                threadCount != null ? threadCount : 2,
                endpoint == null ? ConfigKeys.joinKeys() : endpoint,
                fallbackUrl);
    }

    /**
     * No range checks are made, so zero or negative delays, counts and sizes are stored unchanged.
     */
    public NetworkConfig(boolean enabled, long minDelayMs, long maxDelayMs, long timeoutMs, int retryCount, long sizeLimit, long sizeThreshold, long bufferSize, int threadCount, String endpoint, String fallbackUrl) {
        this.enabled = enabled;
        this.minDelayMs = minDelayMs;
        this.maxDelayMs = maxDelayMs;
        this.timeoutMs = timeoutMs;
        this.retryCount = retryCount;
        this.sizeLimit = sizeLimit;
        this.sizeThreshold = sizeThreshold;
        this.bufferSize = bufferSize;
        this.threadCount = threadCount;
        this.endpoint = endpoint;
        this.fallbackUrl = fallbackUrl;
    }

    /**
     * Object's form is kept: the class name plus the hexadecimal of hashCode(), which here is the
     * overridden, field-based value.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public int hashCode() {
        int enabledHash = this.enabled ? 1 : 0;
        // Both branches of this conditional yield enabledHash itself, so the chain starts at 31
        // when enabled and at 0 otherwise.
        int i = (enabledHash != 0 ? 1 : enabledHash) * 31;
        // Each helper takes a field, the running hash and 31, and its result feeds the next step,
        // so the order of fields here decides the final value.
        int i2 = LongHashing.combine(this.minDelayMs, i, 31);
        int i3 = LongHashing.combine(this.maxDelayMs, i2, 31);
        int i4 = LongHashing.combine(this.timeoutMs, i3, 31);
        int i5 = IntHashing.combine(this.retryCount, i4, 31);
        int i6 = LongHashing.combine(this.sizeLimit, i5, 31);
        int i7 = LongHashing.combine(this.sizeThreshold, i6, 31);
        int i8 = LongHashing.combine(this.bufferSize, i7, 31);
        int i9 = IntHashing.combine(this.threadCount, i8, 31);
        int i10 = StringHashing.combine(this.endpoint, i9, 31);
        // The fallbackUrl hash is added last, without a further multiplication by 31.
        return (this.fallbackUrl == null ? 0 : this.fallbackUrl.hashCode()) + i10;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkConfig)) {
            return false;
        }
        NetworkConfig networkConfig = (NetworkConfig) obj;
        if (this.enabled != networkConfig.enabled) {
            return false;
        }
        if (this.minDelayMs != networkConfig.minDelayMs) {
            return false;
        }
        if (this.maxDelayMs != networkConfig.maxDelayMs) {
            return false;
        }
        if (this.timeoutMs != networkConfig.timeoutMs) {
            return false;
        }
        if (this.retryCount != networkConfig.retryCount) {
            return false;
        }
        if (this.sizeLimit != networkConfig.sizeLimit) {
            return false;
        }
        if (this.sizeThreshold != networkConfig.sizeThreshold) {
            return false;
        }
        if (this.bufferSize != networkConfig.bufferSize) {
            return false;
        }
        if (this.threadCount != networkConfig.threadCount) {
            return false;
        }
        // The strings are compared with Intrinsics.areEqual, which treats two nulls as equal and
        // otherwise uses equals.
        if (!Intrinsics.areEqual(this.endpoint, networkConfig.endpoint)) {
            return false;
        }
        return Intrinsics.areEqual(this.fallbackUrl, networkConfig.fallbackUrl);
    }
}
