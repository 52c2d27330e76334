/*
 * Network helpers of the throughput tests.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

import org.json.JSONArray;

/**
 * getNetworkType returns the active network's legacy ConnectivityManager type, or -1 when there is
 * no connectivity service or no active network. The two other helpers turn a string array or a
 * list into JSON array text, so that {"a","b"} becomes ["a","b"].
 */
public final class NetworkUtils {
    /**
     * The legacy type of the active network (ConnectivityManager.TYPE_*), -1 without one.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    public static String arrayToString(String[] values) {
        JSONArray array = new JSONArray();
        for (String value : values) {
            array.put(value);
        }
        return array.toString();
    }

    public static String listToString(List values) {
        return new JSONArray(values).toString();
    }
}
