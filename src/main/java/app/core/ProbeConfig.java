/*
 * Bundles the network info source, the HttpRequester held as locationSource and the SDK
 * settings, all final once constructed.
 */
package app.core;

public final class ProbeConfig {
    public final HttpRequester locationSource;
    public final SdkSettings settings;
    public final NetworkInfoSource networkInfo;

    public ProbeConfig(NetworkInfoSource networkInfo, HttpRequester locationProvider, SdkSettings settings) {
        this.networkInfo = networkInfo;
        this.locationSource = locationProvider;
        this.settings = settings;
    }
}
