/*
 * Schedules the tasks of the SDK's configuration. Nothing is scheduled without a saved key, without
 * consent, after the user opted out or while collection is off. A task that already has a run
 * pending keeps it; any other gets a fresh schedule starting now. The triggers of each task are
 * told to report here, and a task whose trigger fires runs at once as its scheduled run does.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import trigger.TriggerType;

public final class ScheduleTasksJob implements Runnable, ListenerHolder.Listener {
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
            for (Condition condition : new TriggerFactory(SdkServices.locator).parseTriggers(task.triggers)) {
                if (condition.source instanceof BaseTrigger) {
                    ((BaseTrigger) condition.source).setListener(this);
                }
            }
            if (PipelineExecutor.isScheduled(context, task)) {
                continue;
            }
            ScheduleState s = task.schedule;
            PipelineExecutor.schedule(context, task, new ScheduleState(s.type, s.initialDelay, s.repeatPeriod,
                    s.repeatCount, 0L, now, s.deadline, 0, s.manualExecution, s.persistent));
        }
    }

    /**
     * A trigger fired: every configured task that names one of its kinds runs, off the caller's
     * thread, with its conditions checked. A pending run is taken and run now, so its run count
     * and start carry on; a task with none runs on its configured schedule.
     */
    @Override
    public void onTriggersChanged(Task trigger, List<? extends TriggerType> kinds) {
        for (ConditionContext task : SdkServices.locator.getConfigHolder().config.tasks) {
            for (String name : task.triggers) {
                if (kinds.contains(TriggerType.Companion.fromName(name))) {
                    Bundle pending = PipelineExecutor.takePending(context, task);
                    Bundle extras = pending != null ? pending : (Bundle) new PipelineTaskBundleConverter()
                            .encode(new ExecutionBundle(task.id, task.name, task.schedule));
                    TaskRunner.execute(() -> new ScheduledTaskRun(context).run(extras));
                    break;
                }
            }
        }
    }
}
