/*
 * Runs SDK commands through the platform job scheduler. a(context, bundle) schedules a command to
 * run at once (one pending job per command type); schedule puts a task of the SDK's schedule at a
 * delay under its own job id. A started job's bundle is handled off the main thread and the job is
 * then reported finished.
 */
package com.opensignal.sdk.data.task

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import app.core.JobServiceCompat
import app.core.TaskBundle
import app.core.TaskRunner

class JobSchedulerTaskExecutorService : JobServiceCompat() {

    override fun onStartJob(jobParameters: JobParameters): Boolean {
        val extras = Bundle(jobParameters.extras)
        TaskRunner.execute {
            try {
                TaskCommandHandler.handle(applicationContext, extras)
            } finally {
                jobFinished(jobParameters, false)
            }
        }
        return true
    }

    override fun onStopJob(jobParameters: JobParameters): Boolean = false

    companion object a {
        /** Command jobs use this id plus the command's TaskType id. */
        const val COMMAND_JOB_ID_BASE = 0x4F5300
        /** Scheduled tasks use this id plus the task's id. */
        const val TASK_JOB_ID_BASE = 0x4F5400

        fun a(context: Context, bundle: Bundle) {
            val type = TaskBundle.getTaskType(bundle)
            schedule(context, COMMAND_JOB_ID_BASE + (type?.id ?: 0), bundle, 0L)
        }

        fun schedule(context: Context, jobId: Int, bundle: Bundle, delayMs: Long) {
            val job = JobInfo.Builder(jobId, ComponentName(context, JobSchedulerTaskExecutorService::class.java))
                .setMinimumLatency(delayMs)
                .setOverrideDeadline(delayMs)
                .setExtras(toPersistable(bundle))
                .build()
            scheduler(context).schedule(job)
        }

        fun isPending(context: Context, jobId: Int): Boolean =
            scheduler(context).allPendingJobs.any { it.id == jobId }

        fun cancel(context: Context, jobId: Int) = scheduler(context).cancel(jobId)

        /** The bundle of the job pending under this id, which is cancelled; null when none is. */
        fun takePending(context: Context, jobId: Int): Bundle? =
            scheduler(context).getPendingJob(jobId)?.let { cancel(context, jobId); Bundle(it.extras) }

        /**
         * Cancels every scheduled task of the SDK; pending commands are left to run.
         */
        fun cancelScheduledTasks(context: Context) {
            val scheduler = scheduler(context)
            scheduler.allPendingJobs.filter { it.id >= TASK_JOB_ID_BASE }.forEach { scheduler.cancel(it.id) }
        }

        private fun scheduler(context: Context) =
            context.applicationContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

        private fun toPersistable(bundle: Bundle): PersistableBundle {
            val out = PersistableBundle()
            for (key in bundle.keySet()) {
                when (val value = bundle.get(key)) {
                    is Int -> out.putInt(key, value)
                    is Long -> out.putLong(key, value)
                    is String -> out.putString(key, value)
                    is Boolean -> out.putBoolean(key, value)
                    is Double -> out.putDouble(key, value)
                }
            }
            return out
        }
    }
}
