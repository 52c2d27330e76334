/*
 * Reads the SDK's configuration from its API server (the "config" path of the API endpoint) over
 * HTTP. Without an API endpoint there is nothing to read.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class CacheReader {
    public final Object connectionInfo;
    public final Object jobStore;
    public final Object resultsStore;
    public final Object httpClient;

    public CacheReader(Object connectionInfo, Object jobStore, Object resultsStore, Object httpClient) {
        this.connectionInfo = connectionInfo;
        this.jobStore = jobStore;
        this.resultsStore = resultsStore;
        this.httpClient = httpClient;
    }

    /**
     * The configuration document, or null when no API endpoint is set.
     */
    public String readConfig() throws IOException {
        // The endpoint is read from the service locator on each call; null or empty returns null
        // instead of throwing.
        String api = SdkServices.locator.getApiSettings().getApiUrl();
        if (api == null || api.isEmpty()) {
            return null;
        }
        // Exactly one slash joins endpoint and path, so an endpoint ending in "/v1/" and one
        // ending in "/v1" both give ".../v1/config".
        URL url = new URL(api.endsWith("/") ? api + "config" : api + "/config");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Connecting and each read wait at most 15 seconds; a timeout surfaces as an IOException
        // from getResponseCode or read.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            // Any status other than 200, even another 2xx, fails with the code in the message.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("Configuration request answered " + code);
            }
            // The body is copied in 4096-byte chunks until read returns -1, then decoded as UTF-8;
            // the stream is closed here and the finally disconnects on every path, success or
            // failure.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
