/*
 * Where a job's connection goes and how long it may take to connect and to read.
 */
package app.core;

public final class ConnectionConfig {
    public final String url;
    public final int timeoutMs;

    public ConnectionConfig(String url, int timeoutMs) {
        this.url = url;
        this.timeoutMs = timeoutMs;
    }
}
