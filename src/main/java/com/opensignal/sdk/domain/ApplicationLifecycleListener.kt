/*
 * Follows the app's process lifecycle and tells the SDK whether the app is visible: foreground
 * when the process starts, background when it stops.
 */
package com.opensignal.sdk.domain

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.sdk.AppVisibility
import app.core.TaskBundle
import app.core.TaskRunner
import app.sdk.command.TaskType
import com.opensignal.sdk.data.task.TaskCommandHandler

class ApplicationLifecycleListener(private val context: Context) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) = report(AppVisibility.FOREGROUND)

    override fun onStop(owner: LifecycleOwner) = report(AppVisibility.BACKGROUND)

    private fun report(visibility: AppVisibility) {
        val bundle = Bundle()
        TaskBundle.putTaskType(bundle, TaskType.SET_APP_VISIBLE)
        bundle.putInt(TaskCommandHandler.EXTRA_APP_VISIBILITY, visibility.value)
        TaskRunner.execute { TaskCommandHandler.handle(context, bundle) }
    }
}
