/*
 * Reports how much data the app has moved: the bytes received and sent since the last report
 * (since boot for the first one), so small transfers can be watched over time. The counts of the
 * last report are kept in the SDK's preferences.
 */
package app.core;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public final class LowDataTransferTask extends SdkTask {
    public static final String KEY_RECEIVED = "sdk_last_received_bytes";
    public static final String KEY_SENT = "sdk_last_sent_bytes";

    public final AppTrafficStats trafficStats;
    public final Clock timeSource;

    public LowDataTransferTask(AppTrafficStats trafficStats, Clock timeSource, ConfigHolder configHolder) {
        super(configHolder);
        this.trafficStats = trafficStats;
        this.timeSource = timeSource;
    }

    @Override
    public String getTaskKey() {
        return "LOW_DATA_TRANSFER";
    }

    @Override
    public void start(long taskId, String taskName, String data, boolean manual) throws IOException, InterruptedException, JSONException {
        super.start(taskId, taskName, data, manual);
        SharedPreferences prefs = SdkPreferences.get(SdkServices.locator.getApplication());
        long received = trafficStats.receivedBytes();
        long sent = trafficStats.sentBytes();
        long lastReceived = prefs.getLong(KEY_RECEIVED, 0L);
        long lastSent = prefs.getLong(KEY_SENT, 0L);
        // After a reboot the counts start again from zero, below the ones kept.
        long receivedSince = received < lastReceived ? received : received - lastReceived;
        long sentSince = sent < lastSent ? sent : sent - lastSent;
        prefs.edit().putLong(KEY_RECEIVED, received).putLong(KEY_SENT, sent).apply();
        Session result = TaskResults.of(this, new JSONObject()
                .put("RECEIVED_BYTES", receivedSince)
                .put("SENT_BYTES", sentSince)
                .put("TIME", timeSource.getCurrentTimestamp()));
        state = TaskState.FINISHED;
        if (callback != null) {
            callback.onResult(getTaskKey(), result);
            callback.onFinished(getTaskKey(), result);
        }
    }
}
