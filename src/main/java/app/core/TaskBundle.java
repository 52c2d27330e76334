/*
 * Tags a Bundle with the SDK command it carries, and reads the tag back; an untagged or unknown
 * value reads as null.
 */
package app.core;

import android.os.Bundle;

import app.sdk.command.TaskType;

public final class TaskBundle {
    public static final String KEY_TASK_TYPE = "com.opensignal.sdk.data.task.TASK_TYPE";

    private TaskBundle() {
    }

    public static void putTaskType(Bundle bundle, TaskType type) {
        bundle.putInt(KEY_TASK_TYPE, type.getId());
    }

    public static TaskType getTaskType(Bundle bundle) {
        int id = bundle.getInt(KEY_TASK_TYPE, -1);
        for (TaskType type : TaskType.values()) {
            if (type.getId() == id) {
                return type;
            }
        }
        return null;
    }
}
