/*
 * Opens the HTTP connection of one job (by its row id in the SDK's database) to the configured
 * URL with the configured timeouts. A URL that can't be opened fails unchecked.
 */
package app.core;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class BaseConnection {
    public final ConnectionConfig config;
    public final long jobDatabaseId;

    public BaseConnection(ConnectionConfig config, long jobDatabaseId) {
        this.config = config;
        this.jobDatabaseId = jobDatabaseId;
    }

    public HttpURLConnection openConnection() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(config.url).openConnection();
            connection.setConnectTimeout(config.timeoutMs);
            connection.setReadTimeout(config.timeoutMs);
            return connection;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
