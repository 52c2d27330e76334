/*
 * Tells whether a completed task of the given history is old enough to be dropped.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExpiredTaskPredicate extends Lambda<Boolean> implements Function1<TaskHistory.TaskData, Boolean> {
    public final TaskHistory history;

    public ExpiredTaskPredicate(TaskHistory history) {
        super(1);
        this.history = history;
    }

    @Override
    public Boolean invoke(TaskHistory.TaskData task) {
        return TaskHistory.isExpired(history, task);
    }
}
