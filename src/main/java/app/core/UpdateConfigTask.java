/*
 * Fetches the SDK's configuration and makes it current: it is stored in the SDK's preferences for
 * later starts, handed to every task through the shared ConfigHolder, and the tasks it adds are
 * scheduled. A missing endpoint, a failed request or an unreadable document ends in ERROR and
 * leaves the current configuration in place.
 */
package app.core;

import android.content.Context;

import org.json.JSONException;

import java.io.IOException;

public final class UpdateConfigTask extends SdkTask {
    public final CacheReader cacheReader;
    public final Clock timeSource;

    public UpdateConfigTask(CacheReader cacheReader, Clock timeSource, ConfigHolder configHolder) {
        super(configHolder);
        this.cacheReader = cacheReader;
        this.timeSource = timeSource;
    }

    @Override
    public String getTaskKey() {
        return "UPDATE_CONFIG";
    }

    @Override
    public void start(long taskId, String taskName, String data, boolean manual) throws IOException, InterruptedException, JSONException {
        super.start(taskId, taskName, data, manual);
        String error;
        try {
            String json = cacheReader.readConfig();
            if (json != null) {
                SdkConfig config = SdkConfig.parse(json);
                Context context = SdkServices.locator.getApplication();
                PreferenceHelper.setConfiguration(context, json);
                getOwner().config = config;
                new ScheduleTasksJob(context, ConsentStore.INSTANCE.getApiKey(context)).run();
                state = TaskState.FINISHED;
                if (callback != null) {
                    callback.onFinished(getTaskKey(), config);
                }
                return;
            }
            error = "No configuration endpoint";
        } catch (IOException | JSONException | IllegalArgumentException e) {
            error = "Configuration not updated: " + e.getMessage();
        }
        state = TaskState.ERROR;
        if (callback != null) {
            callback.onError(getTaskKey(), "[" + taskName + ":" + taskId + "] " + error);
        }
    }
}
