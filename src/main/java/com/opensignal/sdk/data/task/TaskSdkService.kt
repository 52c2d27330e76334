/*
 * Runs SDK commands on devices without the job scheduler route: each start carries a Bundle
 * tagged with a TaskType, which is handled off the main thread before the service stops.
 */
package com.opensignal.sdk.data.task

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import app.core.TaskRunner

class TaskSdkService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras ?: Bundle()
        TaskRunner.execute {
            TaskCommandHandler.handle(applicationContext, extras)
            stopSelf(startId)
        }
        return START_NOT_STICKY
    }

    companion object a {
        /**
         * The intent that starts this service with the command's bundle.
         */
        fun a(context: Context, bundle: Bundle): Intent =
            Intent(context, TaskSdkService::class.java).putExtras(bundle)
    }
}
