/*
 * Keeps an in-memory list of completed tasks, each stamped with its insertion time, and bounds it
 * by age and by count. Every operation locks the tasks list itself, and Java monitors are
 * reentrant, so addCompletedTask can call the trim methods while it holds that lock. Adding a task
 * appends it, removes the entries that ExpiredTaskPredicate finds expired, trims tasks named "core"
 * to ten, and finally trims the whole list to fifteen.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TaskHistory implements CompletedTaskStore {

    /**
     * This list is the lock object for every read and write; code that touches it outside
     * synchronized (this.tasks) would race with these methods.
     */
    public final ArrayList<TaskData> tasks;
    public final Clock clock;

    public TaskHistory(Clock clock) {
        this.clock = clock;
        this.tasks = new ArrayList<>();
    }

    // A task counts as expired 21 days after it was inserted
    public static final boolean isExpired(TaskHistory history, TaskData task) {
        // Uses System.currentTimeMillis. A task inserted at time 0 and checked at 1814400000
        // already counts as expired, because the test is >=.
        long current = System.currentTimeMillis() - task.insertedAt;
        return current >= 1814400000L;
    }

    @Override
    public final boolean hasTaskId(long taskId) {
        // Scans linearly and stops at the first TaskData whose taskId matches; an empty list
        // returns false at once.
        synchronized (this.tasks) {
            boolean hasId = false;
            Collection<TaskData> taskList = this.tasks;
            if (taskList.isEmpty()) {
                return false;
            }

            Iterator<TaskData> iterator = taskList.iterator();

            while (iterator.hasNext()) {
                if (taskId == iterator.next().taskId) {
                    hasId = true;
                    break;
                }
            }

            return hasId;
        }
    }

    /**
     * Splits the list into tasks named exactly "core" and all others. With more
     * than ten core tasks, for example thirteen, the first 3, the oldest, are dropped. The list is
     * then rebuilt with the returned core tasks first and the others after them, which also
     * changes the relative order. With ten or fewer core tasks the list is left untouched.
     */
    public final void trimCoreTasks() {
        synchronized (this.tasks) {
            Collection<TaskData> otherTasks = new ArrayList<>();
            for (TaskData task : this.tasks) {
                if (!Intrinsics.areEqual(task.taskName, "core")) {
                    otherTasks.add(task);
                }
            }

            ArrayList<TaskData> coreTasks = new ArrayList<>();
            for (TaskData task : this.tasks) {
                if (Intrinsics.areEqual(task.taskName, "core")) {
                    coreTasks.add(task);
                }
            }

            if (coreTasks.size() > 10) {
                int dropCount = coreTasks.size() - 10;
                List<TaskData> keptCoreTasks = CollectionsKt.drop(coreTasks, dropCount);
                this.tasks.clear();
                this.tasks.addAll(keptCoreTasks);
                this.tasks.addAll(otherTasks);
            }
        }
    }

    /**
     * With eighteen tasks, the 3 oldest are dropped; fifteen or fewer leave it unchanged.
     */
    public final void trimTasks() {
        synchronized (this.tasks) {
            ArrayList<TaskData> taskList = this.tasks;
            int size = taskList.size();
            if (size > 15) {  // Allow max 15 tasks in the list
                int dropCount = taskList.size() - 15;
                List<TaskData> keptTasks = CollectionsKt.drop(taskList, dropCount);
                this.tasks.clear();
                this.tasks.addAll(keptTasks);
            }
        }
    }

    @Override
    public final void addCompletedTask(final ConditionContext ctx) {
        synchronized (this.tasks) {
            long tid = ctx.id;
            String tname = ctx.name;
            long insertedAt = System.currentTimeMillis();
            TaskData insertPt = new TaskData(tid, tname, insertedAt);

            this.tasks.add(insertPt);

            synchronized (this.tasks) {
                CollectionsKt.removeAll(this.tasks, new ExpiredTaskPredicate(this));
            }

            // The core trim runs before the overall trim, so core tasks are held to ten before the
            // total limit of fifteen is applied.
            this.trimCoreTasks();
            this.trimTasks();
        }
    }

    @Override
    public final void clearTasks() {
        synchronized (this.tasks) {
            this.tasks.clear();
        }
    }

    /**
     * Equality and hashing use all three fields, so the same task id added twice at different
     * times produces two distinct entries.
     */
    public static final class TaskData {
        public final long taskId;
        public final String taskName;
        public final long insertedAt;

        public TaskData(long taskId, String taskName, long insertedAt) {
            this.taskId = taskId;
            this.taskName = taskName;
            this.insertedAt = insertedAt;
        }

        @Override
        public int hashCode() {
            int result = Long.hashCode(this.taskId) * 31;
            result = (result + Objects.hashCode(this.taskName)) * 31;
            return Long.hashCode(this.insertedAt) + result;
        }

        @Override
        public String toString() {
            return "TaskData(" + "id=" + this.taskId + ", name=" + this.taskName + ", insertedAt=" + this.insertedAt + ')';
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof TaskHistory.TaskData)) return false;
            if (this.taskId != ((TaskHistory.TaskData)other).taskId) return false;
            if (!Intrinsics.areEqual(this.taskName, ((TaskHistory.TaskData)other).taskName))
                return false;
            return this.insertedAt == ((TaskHistory.TaskData)other).insertedAt;
        }
    }
}
