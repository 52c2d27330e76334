/*
 * The task that sends stored results (SEND_RESULTS, SEND_DAILY_RESULTS and a single task's
 * results): while a network is connected it hands its task names (all names when empty) to the
 * results uploader and finishes with the number of results sent. Without a network it fails and
 * the results stay stored for the next run.
 */
package app.core;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

public final class ResultsTask extends SdkTask {
    public final ResultsUploader resultsUploader;
    public final CrashReporter crashReporter;
    public final NetworkStateSource networkStateSource;
    public final List<String> taskNames;
    public final Enum<?> taskType;

    public ResultsTask(Object connectionInfo, Object resultsHelper, ResultsUploader resultsUploader,
                       CrashReporter crashReporter, Clock clock, RecordDao resultsRepository, DataSource dataSource,
                       NetworkStateSource networkStateSource, List<String> taskNames, Enum<?> taskType,
                       ConfigHolder configHolder) {
        super(configHolder);
        this.resultsUploader = resultsUploader;
        this.crashReporter = crashReporter;
        this.networkStateSource = networkStateSource;
        this.taskNames = taskNames;
        this.taskType = taskType;
    }

    @Override
    public String getTaskKey() {
        return taskType.name();
    }

    @Override
    public void start(long timestamp, String taskName, String data, boolean reversed) throws IOException, InterruptedException, JSONException {
        super.start(timestamp, taskName, data, reversed);
        if (!networkStateSource.isConnected()) {
            fail("[" + taskName + ":" + timestamp + "] No network to send results");
            return;
        }
        int sent;
        try {
            sent = resultsUploader.upload(taskNames);
        } catch (RuntimeException e) {
            crashReporter.error("Sending results failed", e);
            fail("[" + taskName + ":" + timestamp + "] " + e);
            return;
        }
        state = TaskState.FINISHED;
        if (callback != null) {
            callback.onFinished(getTaskKey(), sent);
        }
    }

    private void fail(String message) {
        state = TaskState.ERROR;
        if (callback != null) {
            callback.onError(getTaskKey(), message);
        }
    }
}
