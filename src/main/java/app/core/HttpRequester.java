/*
 * Performs blocking HTTPS GET and POST requests and returns the response body as text, or null on
 * an invalid URL or any IO or runtime failure. Each request registers the calling thread with the
 * ThreadRegistry while it runs and unregisters it in finally. The connection is kept in a field so
 * that cancel, called from another thread, can disconnect it. One instance holds one connection at
 * a time.
 */
package app.core;

import android.webkit.URLUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;

public final class HttpRequester {
    public HttpsURLConnection connection;
    public ThreadRegistry listener;
    public final AtomicBoolean cancelled;

    public HttpRequester(ThreadRegistry listener) {
        this.connection = null;
        this.cancelled = new AtomicBoolean(false);
        this.listener = listener;
    }

    public final String readResponse() throws IOException {
        ByteArrayOutputStream hugeBuffer = new ByteArrayOutputStream();
        // The body is read in 2 KiB chunks until end of stream or until cancelled is set. toString
        // decodes the collected bytes with the platform default charset.
        byte[] littleBuffer = new byte[1 << 11];
        InputStream in = this.connection.getInputStream();
        int bytesRead;
        do {
            bytesRead = in.read(littleBuffer);
            if (bytesRead > 0) {
                hugeBuffer.write(littleBuffer, 0, bytesRead);
            }
        } while (bytesRead != -1 && !this.cancelled.get());
        return hugeBuffer.toString();
    }

    public final String get(String url, Map<String, String> headers) {
        headers.toString();
        // URLUtil rejects malformed strings before any thread is registered or connection opened.
        if (!URLUtil.isValidUrl(url)) {
            return null;
        } else {
            String response = null;
            // Every IOException or RuntimeException ends as a null result. This includes the
            // ClassCastException raised when a plain http URL yields a non-HTTPS connection, which
            // happens after registration, so finally still unregisters the thread.
            try {
                this.configureConnection(url, headers, "GET");
                this.connection.connect();
                response = this.readResponse();
            } catch (IOException | RuntimeException ignored) {
            } finally {
                this.listener.unregister(Thread.currentThread());
                HttpsURLConnection conn = this.connection;
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return response;
        }
    }

    public final void configureConnection(String url, Map<String, String> headers, String method) throws IOException {
        this.listener.register(Thread.currentThread());
        this.connection = (HttpsURLConnection) (new URL(url)).openConnection();
        // Connect and read timeouts of 1 second each; a timeout surfaces as an IOException and
        // therefore as a null response.
        this.connection.setConnectTimeout(1000);
        this.connection.setReadTimeout(1000);
        this.connection.setRequestMethod(method);

        // addRequestProperty appends, so a header already present is kept alongside the new value
        // rather than replaced.
        for (String key : headers.keySet()) {
            this.connection.addRequestProperty(key, headers.get(key));
        }
    }

    public final String post(String url, Map<String, String> headers, String content) {
        headers.toString();
        if (!URLUtil.isValidUrl(url)) {
            return null;
        } else {
            String response = null;

            try {
                this.configureConnection(url, headers, "POST");
                this.connection.setDoOutput(true);
                this.connection.connect();
                OutputStreamWriter writer = new OutputStreamWriter(this.connection.getOutputStream());
                writer.write(content);
                writer.flush();
                writer.close();
                response = this.readResponse();
            } catch (IOException | RuntimeException ignored) {
            } finally {
                this.listener.unregister(Thread.currentThread());
                HttpsURLConnection conn = this.connection;
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return response;
        }
    }

    /**
     * Cancels the currently ongoing request.
     */
    public final void cancel() {
        if (this.connection != null) {
            // The flag is raised only while disconnect runs and is cleared right after, so the
            // next request starts uncancelled; with no connection, cancel only resets the flag.
            this.cancelled.set(true);
            this.connection.disconnect();
            this.connection = null;
        }
        this.cancelled.set(false);
    }
}
