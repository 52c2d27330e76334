/*
 * Configuration of one SDK logger: the name it is registered under.
 */
package app.core;

public final class ConfigInfo {
    public final String loggerName;

    public ConfigInfo(String loggerName) {
        this.loggerName = loggerName;
    }
}
