/*
 * Schedules the tasks of the SDK's configuration. Nothing is scheduled without a saved key, without
 * consent, after the user opted out or while collection is off. A task that already has a run
 * pending keeps it; any other gets a fresh schedule starting now.
 */
package app.core;

import android.content.Context;

public final class ScheduleTasksJob implements Runnable {
    public final Context context;
    public final String sdkKey;

    public ScheduleTasksJob(Context context, String sdkKey) {
        this.context = context.getApplicationContext();
        this.sdkKey = sdkKey;
    }

    @Override
    public void run() {
        if (sdkKey == null || !PipelineExecutor.mayCollect(context)) {
            return;
        }
        long now = System.currentTimeMillis();
        for (ConditionContext task : SdkServices.locator.getConfigHolder().config.tasks) {
            if (PipelineExecutor.isScheduled(context, task)) {
                continue;
            }
            ScheduleState s = task.schedule;
            PipelineExecutor.schedule(context, task, new ScheduleState(s.type, s.initialDelay, s.repeatPeriod,
                    s.repeatCount, 0L, now, s.deadline, 0, s.manualExecution, s.persistent));
        }
    }
}
