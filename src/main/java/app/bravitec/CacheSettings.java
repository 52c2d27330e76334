/*
 * Settings record with an enabled flag, a limit, a name and a maximum age, compared and hashed
 * over all four fields. The boxed constructor fills in defaults for missing values and then
 * delegates to the primitive one.
 */
package app.bravitec;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class CacheSettings {
    public final int limit;
    public final boolean enabled;
    public final long maxAgeMillis;
    public final String name;

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof CacheSettings)) return false;

        var settings = (CacheSettings) other;
        if (this.enabled != settings.enabled) return false;
        if (this.limit != settings.limit) return false;
        if (!Intrinsics.areEqual(this.name, settings.name)) return false;
        if (this.maxAgeMillis != settings.maxAgeMillis) return false;

        return true;
    }
    @Override
    public final int hashCode() {
        // Hash starts at 1 or 0 for enabled, times 31, then folds in limit through
        // the int hash step, name (0 if null) and maxAgeMillis through Long.hashCode.
        int result = this.enabled ? 1 : 0;
        int hash = result * 31;
        hash = (hash + Integer.hashCode(this.limit)) * 31;
        String str = this.name;
        result = str == null ? 0 : str.hashCode();

        hash = (hash + result) * 31;
        result = Long.hashCode(this.maxAgeMillis);
        return hash + result;
    }

    public CacheSettings(final Boolean enabled, final Integer limit, final String name, final Long maxAgeMillis) {
        // A null enabled becomes true, a null limit becomes 2 and a null maxAgeMillis becomes
        // 86958400L; name passes through even when null.
        this(enabled != null ? enabled : true,
            limit != null ? limit : 2,
            name,
            maxAgeMillis != null ? maxAgeMillis : 86958400L);
    }
    public CacheSettings(final boolean enabled, final int limit, final String name, final long maxAgeMillis) {
        this.enabled = enabled;
        this.limit = limit;
        this.name = name;
        this.maxAgeMillis = maxAgeMillis;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
