/*
 * Remembers which scheduled tasks have completed.
 */
package app.core;

public interface CompletedTaskStore {
    void addCompletedTask(ConditionContext task);

    boolean hasTaskId(long taskId);

    void clearTasks();
}
