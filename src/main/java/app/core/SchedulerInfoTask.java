/*
 * Reports the SDK's schedule as it stands: each configured task with its jobs, triggers and
 * period, and whether a run of it is pending.
 */
package app.core;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public final class SchedulerInfoTask extends SdkTask {
    public final Object roamingDetector;
    public final Clock timeSource;

    public SchedulerInfoTask(ConfigHolder configHolder, Object roamingDetector, Clock timeSource) {
        super(configHolder);
        this.roamingDetector = roamingDetector;
        this.timeSource = timeSource;
    }

    @Override
    public String getTaskKey() {
        // This key labels the task in every listener call.
        return "SCHEDULER_INFO";
    }

    @Override
    public void start(long taskId, String taskName, String data, boolean manual) throws IOException, InterruptedException, JSONException {
        // super.start runs before anything is built or reported.
        super.start(taskId, taskName, data, manual);
        Context context = SdkServices.locator.getApplication();
        JSONArray tasks = new JSONArray();
        // Lists the tasks of the configuration getOwner returns at this moment, in configuration
        // order. An empty configuration gives an empty SCHEDULED_TASKS array.
        for (ConditionContext task : getOwner().config.tasks) {
            // pending asks PipelineExecutor whether a run of the task is scheduled right now. Two
            // reports can therefore differ even when the configuration has not changed.
            tasks.put(new JSONObject()
                    .put("id", task.id)
                    .put("name", task.name)
                    .put("jobs", new JSONArray(task.jobs))
                    .put("triggers", new JSONArray(task.triggers))
                    .put("repeat_period_ms", task.schedule.repeatPeriod)
                    .put("pending", PipelineExecutor.isScheduled(context, task)));
        }
        // TIME comes from the injected clock. A JSONException from any put leaves start before
        // FINISHED is set and before any callback.
        Session result = TaskResults.of(this, new JSONObject().put("SCHEDULED_TASKS", tasks)
                .put("TIME", timeSource.getCurrentTimestamp()));
        // The same result object goes to onResult and then to onFinished. With no callback, only
        // the state changes.
        state = TaskState.FINISHED;
        if (callback != null) {
            callback.onResult(getTaskKey(), result);
            callback.onFinished(getTaskKey(), result);
        }
    }
}
