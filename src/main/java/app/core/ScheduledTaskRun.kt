/*
 * One run of a task of the SDK's schedule, as its job or alarm brings it. The task's trigger
 * names become conditions; when they all hold, each of its jobs is built by type and started in
 * order with the SDK's task listener, and the next run is scheduled a repeat period after this
 * one. When a condition does not hold nothing runs and the task is tried again a period later. A
 * job or trigger name the SDK does not know is left out; the rest of the run goes on.
 */
package app.core

import android.content.Context
import android.os.Bundle

class ScheduledTaskRun(private val context: Context) {

    fun run(extras: Bundle) {
        val sdk = SdkServices.locator
        val request = PipelineTaskBundleConverter().decode(extras) as ExecutionBundle
        val task = sdk.configHolder.config.findTask(request.pipelineId) ?: return
        if (!PipelineExecutor.mayCollect(context)) {
            return
        }
        val schedule = request.schedule
        val now = sdk.sdkSettings.currentTimestamp
        if (!ConditionChecker().canExecute(task, TriggerFactory(sdk).parseTriggers(task.triggers))) {
            AppLog.debug(TAG, "${task.logPrefix} conditions not met")
            PipelineExecutor.schedule(context, task, schedule, retryDelay(schedule))
            return
        }
        val factory = TestTaskFactory(sdk)
        for (job in task.jobs) {
            val runnable = factory.createTaskByName(job, task.id.toString())
            if (runnable == null) {
                AppLog.debug(TAG, "${task.logPrefix} unknown job $job")
                continue
            }
            runnable.callback = sdk.taskListener
            try {
                runnable.start(task.id, task.name, "", schedule.manualExecution)
            } catch (e: Exception) {
                sdk.taskListener.onError(runnable.taskKey, e.toString())
            }
        }
        val next = ScheduleState(schedule.type, schedule.initialDelay, schedule.repeatPeriod, schedule.repeatCount,
            now, schedule.scheduleExecutionTime, schedule.deadline, schedule.currentExecutionCount + 1,
            false, schedule.persistent)
        if (next.hasRunsLeft()) {
            PipelineExecutor.schedule(context, task, next)
        }
    }

    private fun retryDelay(schedule: ScheduleState) =
        if (schedule.repeatPeriod > 0) schedule.repeatPeriod else schedule.initialDelay

    companion object {
        private const val TAG = "SdkTasks"
    }
}
