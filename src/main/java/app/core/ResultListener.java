/*
 * Receives a task's lifecycle and results, each call tagged with the task's key: started and
 * stopped, intermediate results, the final result (which may be null), errors, and playback
 * positions of the video test.
 */
package app.core;

public interface ResultListener {
    void onTaskStarted(String taskKey);

    void onTaskStopped(String taskKey);

    void onResult(String taskKey, Object result);

    void onFinished(String taskKey, Object result);

    void onError(String taskKey, String error);

    void onPosition(String taskKey, Object positionEvent);
}
