/*
 * Base for tasks with a start/stop lifecycle. start records the run parameters, marks the task
 * STARTED and tells the callback the subclass's key. stop records the stop parameters, marks the
 * task STOPPED, notifies once and then drops the callback.
 */
package app.core;

import java.io.IOException;

import org.json.JSONException;

public abstract class SdkTask {
    public final ConfigHolder clock;
    public boolean reversed;
    public String data;
    public ResultListener callback;
    public TaskState state;
    public String taskName;
    public long startTime;
    public long timestamp;
    public ConfigHolder owner;

    public SdkTask(ConfigHolder clock) {
        this.clock = clock;
        this.owner = clock;
        this.state = TaskState.READY;
        // -1 marks a time that has not been set yet.
        this.startTime = -1L;
        this.timestamp = -1L;
        this.data = "";
    }

    public abstract String getTaskKey();

    public final long getStartTime() {
        // The start time is read from the clock on the first call and stays fixed afterwards, even
        // across later calls to start.
        if (startTime == -1L) {
            startTime = clock.now();
        }
        return startTime;
    }

    public final ConfigHolder getOwner() {
        ConfigHolder current = this.owner;
        if (current != null) {
            return current;
        } else {
            return null;
        }
    }

    public final String getTaskName() {
        String name = this.taskName;
        String result;
        if (name == null) {
            result = "unknown_task_name";
        } else {
            result = name;
        }
        return result;
    }

    public void stop(long timestamp, String taskName) {
        this.timestamp = timestamp;
        this.taskName = taskName;
        this.state = TaskState.STOPPED;
        ResultListener callback = this.callback;
        if (callback != null) {
            callback.onTaskStopped(this.getTaskKey());
        }
        // Dropping the callback after notifying means a second stop, or a start after stop,
        // notifies nobody unless a callback is set again.
        this.callback = null;
    }

    public void start(long timestamp, String taskName, String data, boolean reversed) throws IOException, InterruptedException, JSONException {
        this.state = TaskState.STARTED;
        this.timestamp = timestamp;
        this.taskName = taskName;
        this.data = data;
        this.reversed = reversed;
        ResultListener callback = this.callback;
        if (callback != null) {
            callback.onTaskStarted(this.getTaskKey());
        }
    }
}
