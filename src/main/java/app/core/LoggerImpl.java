/*
 * The logger AppLogger registers for a configuration; DEFAULT stands for the unnamed one.
 */
package app.core;

public final class LoggerImpl implements Logger {
    public static final LoggerImpl DEFAULT = new LoggerImpl(new ConfigInfo(""));

    public final ConfigInfo config;

    public LoggerImpl(ConfigInfo config) {
        this.config = config;
    }

    @Override
    public String getName() {
        return config.loggerName;
    }
}
