/*
 * Builds the stored form of a task's result: the common fields of a Session (a fresh result id,
 * the scheduled task's id and name, the job type, the data endpoint and the time) around the
 * task's own JSON.
 */
package app.core;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicLong;

public final class TaskResults {
    private static final AtomicLong lastId = new AtomicLong();

    private TaskResults() {
    }

    /**
     * Ids grow with the time of the result and never repeat within the process.
     */
    public static long nextId(long now) {
        return lastId.updateAndGet(previous -> Math.max(previous + 1, now * 1000));
    }

    public static Session of(SdkTask task, JSONObject json) {
        long now = task.getOwner().now();
        return new StoredResult(new JsonReportSerializer.CommonFields(nextId(now), task.timestamp,
                task.getTaskName(), task.getTaskKey(), task.data, now), json);
    }
}
