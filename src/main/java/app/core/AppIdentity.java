/*
 * A random id for this installation, made on first use and kept in the SDK's preferences.
 */
package app.core;

import android.content.Context;

import java.util.UUID;

public class AppIdentity {
    public static final String KEY_ID = "sdk_installation_id";

    public final Context context;

    public AppIdentity(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized String id() {
        String id = SdkPreferences.getString(context, KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            SdkPreferences.get(context).edit().putString(KEY_ID, id).commit();
        }
        return id;
    }
}
