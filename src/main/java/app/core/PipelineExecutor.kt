/*
 * Schedules the runs of the SDK's configured tasks. Each task has one pending run at a time,
 * under a job id made from its id; the run's bundle carries the task's id, name and schedule. On
 * devices without the job scheduler route the run is an alarm that starts TaskSdkService.
 */
package app.core

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import app.sdk.command.TaskType
import com.opensignal.sdk.data.task.JobSchedulerTaskExecutorService
import com.opensignal.sdk.data.task.TaskSdkService

object PipelineExecutor {
    private val converter = PipelineTaskBundleConverter()

    @JvmStatic
    fun jobId(task: ConditionContext): Int = JobSchedulerTaskExecutorService.TASK_JOB_ID_BASE + task.id.toInt()

    /**
     * True while the SDK may collect: it has consent, the user has not opted out and collection
     * is on.
     */
    @JvmStatic
    fun mayCollect(context: Context): Boolean {
        val sdk = SdkServices.locator
        if (sdk.application == null) sdk.application = context.applicationContext as android.app.Application
        return ConsentStore.hasConsent(context) && sdk.fileSystem.isEnabled &&
            sdk.sdkState.isCollectionEnabled(context)
    }

    @JvmStatic
    fun isScheduled(context: Context, task: ConditionContext): Boolean =
        SdkServices.locator.sdkState.useJobScheduler() &&
            JobSchedulerTaskExecutorService.isPending(context, jobId(task))

    /**
     * The bundle of the task's pending run, which is taken off the schedule; null when none is
     * pending or the runs go by alarm.
     */
    @JvmStatic
    fun takePending(context: Context, task: ConditionContext): Bundle? =
        if (SdkServices.locator.sdkState.useJobScheduler())
            JobSchedulerTaskExecutorService.takePending(context, jobId(task)) else null

    /**
     * The time until the schedule's next window opens: the initial delay from the schedule's
     * start before the first run, the repeat period from the last run after it.
     */
    @JvmStatic
    fun delayUntilNextWindow(schedule: ScheduleState, now: Long): Long {
        val next = if (schedule.currentExecutionCount <= 0) {
            schedule.scheduleExecutionTime + schedule.initialDelay
        } else {
            schedule.lastSuccessfulExecutionTime + schedule.repeatPeriod
        }
        // The window opens strictly after its start time.
        return maxOf(0L, next - now + 1)
    }

    @JvmStatic
    fun schedule(context: Context, task: ConditionContext, schedule: ScheduleState) =
        schedule(context, task, schedule, delayUntilNextWindow(schedule, System.currentTimeMillis()))

    @JvmStatic
    fun schedule(context: Context, task: ConditionContext, schedule: ScheduleState, delayMs: Long) {
        val bundle = converter.encode(ExecutionBundle(task.id, task.name, schedule)) as Bundle
        TaskBundle.putTaskType(bundle, TaskType.SCHEDULE_TASK)
        if (SdkServices.locator.sdkState.useJobScheduler()) {
            JobSchedulerTaskExecutorService.schedule(context, jobId(task), bundle, delayMs)
        } else {
            val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarms.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + delayMs, alarm(context, task, bundle))
        }
    }

    /**
     * Cancels the pending runs of every task the SDK scheduled.
     */
    @JvmStatic
    fun cancelAll(context: Context) {
        if (SdkServices.locator.sdkState.useJobScheduler()) {
            JobSchedulerTaskExecutorService.cancelScheduledTasks(context)
        } else {
            val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            for (task in SdkServices.locator.configHolder.config.tasks) {
                alarms.cancel(alarm(context, task, Bundle()))
            }
        }
    }

    private fun alarm(context: Context, task: ConditionContext, bundle: Bundle): PendingIntent =
        PendingIntent.getService(context, jobId(task), TaskSdkService.a(context, bundle),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}
