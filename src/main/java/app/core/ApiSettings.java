/*
 * The SDK's server settings, set by the app in the SDK's preferences: the API endpoint
 * (configuration and consent; results go to the endpoint UploadUrlProvider reads). extract reads
 * the key the app starts the SDK with.
 */
package app.core;

import android.content.Context;

public class ApiSettings {
    public static final String KEY_API_URL = "api_endpoint";

    public final Context context;

    public ApiSettings(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getApiUrl() {
        return SdkPreferences.getString(context, KEY_API_URL, "");
    }

    /**
     * A key is taken as given: the key for the SDK's servers and the one to initialise with are
     * the same. A blank key gives no secret.
     */
    public Extracted extract(String sdkKey) {
        if (sdkKey == null || sdkKey.trim().isEmpty()) {
            return new Extracted(null);
        }
        return new Extracted(new Secret(sdkKey, sdkKey));
    }

    public static final class Extracted {
        public final Secret secret;

        public Extracted(Secret secret) {
            this.secret = secret;
        }
    }

    public static final class Secret {
        public final String key;
        public final String sdkKey;

        public Secret(String key, String sdkKey) {
            this.key = key;
            this.sdkKey = sdkKey;
        }
    }
}
