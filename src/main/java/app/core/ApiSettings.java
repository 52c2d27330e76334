/*
 * The SDK's server settings, read from the app's settings: the API endpoint (configuration and
 * consent) and the data endpoint (results). extract reads the key the app starts the SDK with.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class ApiSettings {
    public static final String KEY_API_URL = "sdk_api_url";
    public static final String KEY_DATA_URL = "sdk_data_url";

    public final Context context;

    public ApiSettings(Context context) {
        this.context = context.getApplicationContext();
    }

    private SharedPreferences settings() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getApiUrl() {
        return settings().getString(KEY_API_URL, "");
    }

    public String getDataUrl() {
        return settings().getString(KEY_DATA_URL, "");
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
