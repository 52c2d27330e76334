/*
 * Stand-in for the measurement SDK's API server, which can't be reached here: an HTTP server on
 * loopback that serves at GET /config the SDK configuration it was given (the run's JSON text).
 * Point the SDK at it with the setting api_endpoint (sdk_preferences) = url().
 */
package apiserver;

import fi.iki.elonen.NanoHTTPD;

public final class ApiServer extends NanoHTTPD {
    private final String configuration;

    public ApiServer(String configuration) {
        super("127.0.0.1", 0);
        this.configuration = configuration;
    }

    public String url() {
        return "http://127.0.0.1:" + getListeningPort();
    }

    @Override
    public Response serve(IHTTPSession session) {
        if (session.getMethod() == Method.GET && session.getUri().equals("/config")) {
            return newFixedLengthResponse(Response.Status.OK, "application/json", configuration);
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
    }
}
