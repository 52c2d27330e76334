/*
 * Where results are sent: the results server named by the setting "results_endpoint" of the
 * SDK's preferences, followed by the result's data endpoint. Without the setting there is nowhere
 * to send to, and results stay stored.
 */
package app.core;

import android.content.Context;

public final class UploadUrlProvider {
    public static final String PREFERENCES = "sdk_preferences";
    public static final String KEY = "results_endpoint";

    public final Context context;

    public UploadUrlProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public String urlFor(String dataEndpoint) {
        String server = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY, null);
        if (server == null || server.isEmpty()) {
            return null;
        }
        return server.endsWith("/") ? server + dataEndpoint : server + "/" + dataEndpoint;
    }
}
