/*
 * Hands the SDK's current configuration and the time to the tasks. Every task gets the same
 * holder, so a configuration fetched later is what a task reads when it runs.
 */
package app.core;

public final class ConfigHolder {
    public volatile SdkConfig config = SdkConfig.DEFAULT;

    public SdkConfig getConfig() {
        return config;
    }

    public long now() {
        return System.currentTimeMillis();
    }
}
