/*
 * Opens the POST connections of an upload to its URL.
 */
package app.core;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Each create call opens a new, not yet connected HttpURLConnection to the stored URL; the same
 * millisecond timeout applies to connecting and to each read, and the body is declared as raw
 * octets.
 */
public final class HttpRequestFactory {
    public final String url;
    public final int timeoutMs;

    public HttpRequestFactory(String url, int timeoutMs) {
        this.url = url;
        this.timeoutMs = timeoutMs;
    }

    public HttpURLConnection create() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        // This must be set before getOutputStream can be used to write the request body.
        connection.setDoOutput(true);
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        connection.setRequestProperty("Content-Type", "application/octet-stream");
        return connection;
    }
}
