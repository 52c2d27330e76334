/*
 * Carries out the SDK command a Bundle is tagged with, for both task services: starting the SDK
 * with its key, scheduling its tasks and running each when its time comes, recording consent and
 * the app's visibility, and stopping monitoring, which cancels every scheduled run.
 */
package com.opensignal.sdk.data.task

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.sdk.AppVisibility
import app.core.AppLog
import app.core.ConsentStore
import app.core.PipelineExecutor
import app.core.ScheduleTasksJob
import app.core.ScheduledTaskRun
import app.core.SdkServices
import app.core.TaskBundle
import app.core.TaskQueue
import app.sdk.command.TaskType

object TaskCommandHandler {
    const val ACTION_INITIALISED = "SdkInitializationComplete"
    const val EXTRA_API_KEY = "API_KEY"
    const val EXTRA_CONSENT_GIVEN = "CONSENT_GIVEN"
    const val EXTRA_APP_VISIBILITY = "APP_VISIBILITY"

    fun handle(context: Context, extras: Bundle) {
        val app = context.applicationContext
        val sdk = SdkServices.locator
        if (sdk.application == null) sdk.application = app as Application
        when (val type = TaskBundle.getTaskType(extras)) {
            TaskType.INITIALISE_SDK -> {
                val key = extras.getString(EXTRA_API_KEY) ?: return
                sdk.sdkKey = key
                sdk.sdkState.initialised = true
                app.sendBroadcast(Intent(ACTION_INITIALISED).setPackage(app.packageName))
            }
            TaskType.SCHEDULE_TASK -> ScheduledTaskRun(app).run(extras)
            TaskType.INITIALISE_TASKS -> ScheduleTasksJob(app, ConsentStore.getApiKey(app)).run()
            TaskType.SET_CONSENT -> {
                val given = extras.getBoolean(EXTRA_CONSENT_GIVEN)
                ConsentStore.setConsent(app, given)
                if (given) ScheduleTasksJob(app, ConsentStore.getApiKey(app)).run()
            }
            TaskType.STOP_MONITORING -> {
                PipelineExecutor.cancelAll(app)
                TaskQueue.clearQueue()
            }
            TaskType.SET_APP_VISIBLE ->
                sdk.sdkState.appVisibility = AppVisibility.fromValue(extras.getInt(EXTRA_APP_VISIBILITY)).value
            else -> AppLog.debug("SdkTasks", "No handling for task type $type")
        }
    }
}
