/*
 * Where a service is reached: on/off, key, base URL and endpoint; the last four columns of the
 * expand row.
 */
package media;

public final class MediaDescriptor {
    public final boolean enabled;
    public final String apiKey;
    public final String baseUrl;
    public final String endpoint;

    public MediaDescriptor(boolean enabled, String apiKey, String baseUrl, String endpoint) {
        this.enabled = enabled;
        this.apiKey = apiKey;
        this.baseUrl = baseUrl;
        this.endpoint = endpoint;
    }
}
