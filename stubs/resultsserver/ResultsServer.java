/*
 * Stand-in for the measurement SDK's results server, which can't be reached here: an HTTPS server
 * on loopback (tests start it with a key made at test time) that keeps every body POSTed to it,
 * with its path, in the order received. A body that is a JSON array of results is accepted with
 * 200, anything else refused with 400.
 */
package resultsserver;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;

import fi.iki.elonen.NanoHTTPD;

import org.json.JSONArray;
import org.json.JSONException;

public final class ResultsServer extends NanoHTTPD {
    public final List<Upload> received = Collections.synchronizedList(new ArrayList<>());

    public ResultsServer(KeyStore keyStore, char[] password) throws GeneralSecurityException, IOException {
        super("127.0.0.1", 0);
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        makeSecure(makeSSLSocketFactory(keyStore, keyManagers.getKeyManagers()), null);
    }

    public String url() {
        return "https://127.0.0.1:" + getListeningPort();
    }

    @Override
    public Response serve(IHTTPSession session) {
        if (session.getMethod() != Method.POST) {
            return newFixedLengthResponse(Response.Status.METHOD_NOT_ALLOWED, MIME_PLAINTEXT, "POST only");
        }
        try {
            String length = session.getHeaders().get("content-length");
            byte[] body = new byte[length == null ? 0 : Integer.parseInt(length)];
            InputStream in = session.getInputStream();
            int read = 0;
            while (read < body.length) {
                int n = in.read(body, read, body.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            String text = new String(body, 0, read, StandardCharsets.UTF_8);
            try {
                new JSONArray(text);
            } catch (JSONException e) {
                return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, "not a JSON array");
            }
            received.add(new Upload(session.getUri(), text));
            return newFixedLengthResponse(Response.Status.OK, "application/json", "{}");
        } catch (IOException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.toString());
        }
    }

    public static final class Upload {
        public final String path;
        public final String body;

        Upload(String path, String body) {
            this.path = path;
            this.body = body;
        }
    }
}
