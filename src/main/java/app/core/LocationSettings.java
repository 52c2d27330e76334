/*
 * How the location tasks wait for a fix: the short and long waits for an update, the oldest age a
 * cached location may have to count as fresh, and how many attempts a task makes.
 */
package app.core;

public final class LocationSettings {
    public final long shortTimeout;
    public final long longTimeout;
    public final long maxAge;
    public final int maxAttempts;

    public LocationSettings(long shortTimeout, long longTimeout, long maxAge, int maxAttempts) {
        this.shortTimeout = shortTimeout;
        this.longTimeout = longTimeout;
        this.maxAge = maxAge;
        this.maxAttempts = maxAttempts;
    }

    public long getShortTimeout() {
        return shortTimeout;
    }

    public long getLongTimeout() {
        return longTimeout;
    }

    public long getMaxAge() {
        return maxAge;
    }

    public int getMaxAttempts() {
        return maxAttempts;
    }
}
