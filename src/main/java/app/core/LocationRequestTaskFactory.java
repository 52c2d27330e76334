/*
 * The connectivity assistant task: it brings the connectivity history up to date with the current
 * transport and reports it with the changes to each transport over the last day.
 */
package app.core;

import android.app.Application;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

public final class LocationRequestTaskFactory extends SdkTask {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms. This is the window that TRANSPORT_CHANGES_24H counts
     * over.
     */
    public static final long DAY_MS = 24L * 60 * 60 * 1000;

    public final ConnectivityReporter reporter;
    public final Clock timeSource;
    public final Application application;
    public final SessionStore sessionStore;

    public LocationRequestTaskFactory(ConnectivityReporter reporter, Clock timeSource, Application application,
                                      SessionStore sessionStore, ConfigHolder configHolder) {
        super(configHolder);
        this.reporter = reporter;
        this.timeSource = timeSource;
        this.application = application;
        this.sessionStore = sessionStore;
    }

    @Override
    public String getTaskKey() {
        return "CONNECTIVITY_ASSISTANT";
    }

    @Override
    public void start(long taskId, String taskName, String data, boolean manual) throws IOException, InterruptedException, JSONException {
        super.start(taskId, taskName, data, manual);
        long now = timeSource.getCurrentTimestamp();
        // The history is brought up to date before it is read below. This way the counts include
        // whatever this update records for the current transport.
        int transport = reporter.update(SdkServices.locator.getMobileDataMonitor(), sessionStore, now);
        JSONObject changes = new JSONObject();
        // The history is keyed by integer transport codes, but JSON object keys must be strings.
        // For example, an entry 1 → 3 becomes "1": 3.
        for (Map.Entry<Integer, Integer> entry : reporter.history.countsSince(now - DAY_MS).entrySet()) {
            changes.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        // TIME is the same timestamp that anchored the 24-hour window, so the reported time and
        // the counted range agree.
        Session result = TaskResults.of(this, new JSONObject()
                .put("TRANSPORT", transport)
                .put("SESSION_START", sessionStore.since)
                .put("TRANSPORT_CHANGES_24H", changes)
                .put("TIME", now));
        // The state is set to FINISHED before the callbacks, so listeners already see the task as
        // finished. Both callbacks receive the same result, with onResult first.
        state = TaskState.FINISHED;
        if (callback != null) {
            callback.onResult(getTaskKey(), result);
            callback.onFinished(getTaskKey(), result);
        }
    }
}
