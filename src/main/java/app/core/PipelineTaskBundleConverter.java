/*
 * Converts pipeline task data between an ExecutionBundle and an Android Bundle, so a pipeline id,
 * a task name and schedule counters can travel as extras; decode reads back the same keys that
 * encode writes.
 */
package app.core;

import android.os.Bundle;

public final class PipelineTaskBundleConverter implements Codec {
    @Override
    public final Object decode(Object obj) {
        Bundle bundle = (Bundle) obj;
        // A missing pipeline id reads as 0, the Bundle default for getLong.
        long j = bundle.getLong("com.opensignal.sdk.data.receiver.SDK_INTENT_EXTRA_PIPELINE_ID");
        String string = bundle.getString("com.opensignal.sdk.data.receiver.SDK_INTENT_EXTRA_PIPELINE_TASK");
        // A null or absent task string becomes an empty string, so ExecutionBundle never receives
        // a null task.
        if (string == null) {
            string = "";
        }
        // The schedule is rebuilt only when key_initial_delay is present, otherwise
        // ScheduleState.EMPTY is used; encode always writes that key, so any bundle it produced
        // decodes to a new ScheduleState, with fields it does not store filled from fixed values.
        return new ExecutionBundle(j, string, bundle.containsKey("key_initial_delay") ? new ScheduleState(null, bundle.getLong("key_initial_delay"), bundle.getLong("key_repeat_period"), bundle.getInt("key_repeat_count"), bundle.getLong("key_last_successful_execution_time"), bundle.getLong("key_schedule_execution_time"), 0, bundle.getInt("key_current_execution_count"), false, false) : ScheduleState.EMPTY);
    }

    @Override
    public final Object encode(Object obj) {
        ExecutionBundle executionBundle = (ExecutionBundle) obj;
        Bundle bundle = new Bundle();
        bundle.putLong("com.opensignal.sdk.data.receiver.SDK_INTENT_EXTRA_PIPELINE_ID", executionBundle.pipelineId);
        bundle.putString("com.opensignal.sdk.data.receiver.SDK_INTENT_EXTRA_PIPELINE_TASK", executionBundle.task);
        ScheduleState schedule = executionBundle.schedule;
        bundle.putLong("key_initial_delay", schedule.initialDelay);
        bundle.putLong("key_repeat_period", schedule.repeatPeriod);
        bundle.putInt("key_repeat_count", schedule.repeatCount);
        bundle.putLong("key_last_successful_execution_time", schedule.lastSuccessfulExecutionTime);
        bundle.putLong("key_schedule_execution_time", schedule.scheduleExecutionTime);
        bundle.putInt("key_current_execution_count", schedule.currentExecutionCount);
        return bundle;
    }
}
