/*
 * One test server of the configuration: its id, host name and URL.
 */
package app.core;

import java.util.Objects;

/**
 * An immutable value type. Equality and the hash both use all three fields, and Objects.equals
 * tolerates nulls, so two servers with the same id, host and url count as equal in sets and as map
 * keys.
 */
public final class TestServer {
    public final String id;
    public final String host;
    public final String url;

    public TestServer(String id, String host, String url) {
        this.id = id;
        this.host = host;
        this.url = url;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false before any cast. The class
        // is final, so no subclass can make equality one-sided.
        if (!(other instanceof TestServer)) {
            return false;
        }
        TestServer server = (TestServer) other;
        return Objects.equals(id, server.id) && Objects.equals(host, server.host) && Objects.equals(url, server.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, host, url);
    }

    @Override
    public String toString() {
        return "TestServer(id=" + id + ", host=" + host + ", url=" + url + ")";
    }
}
