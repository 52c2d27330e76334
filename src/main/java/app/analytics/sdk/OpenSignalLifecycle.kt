/*
 * Sends task commands to the OpenSignal SDK and attaches an ApplicationLifecycleListener to the
 * process lifecycle. Each command is a Bundle tagged with a TaskType through TaskBundle. It goes
 * to JobSchedulerTaskExecutorService.a.a when sdkState.useJobScheduler() is true, otherwise to a
 * service started from TaskSdkService.a.a. Listener registration is posted to the locator's
 * mainHandler rather than run inline. onServiceLocatorReady runs initialiseTasks only with stored
 * consent, and stopMonitoring re-attaches chunkStoreProvider after stopping.
 */
package app.analytics.sdk

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import app.core.ConsentStore
import app.core.LifecycleListenerTask
import app.core.LifecycleObserverTask
import app.core.SdkServices
import app.core.TaskBundle
import app.sdk.command.TaskType
import com.opensignal.sdk.data.task.JobSchedulerTaskExecutorService
import com.opensignal.sdk.data.task.TaskSdkService
import com.opensignal.sdk.domain.ApplicationLifecycleListener

open class OpenSignalLifecycle {

    private val tag = "OpensignalSdkApi"

    /**
     * Posts only the listener task, unlike registerLifecycleListeners. Only Error is caught and
     * its message is discarded, so exceptions still propagate.
     */
    private fun registerLifecycleListener(applicationLifecycleListener: ApplicationLifecycleListener) {
        try {
            val processLifecycleOwnerProvider = ProcessLifecycleOwner.get() as ProcessLifecycleOwner
            SdkServices.locator.mainHandler.post(
                LifecycleListenerTask(
                    processLifecycleOwnerProvider,
                    applicationLifecycleListener
                )
            )
        } catch (error: Error) {
            error.localizedMessage
        }
    }

    /**
     * Posts the listener task and then the observer task for the same listener; the handler runs
     * them in posting order.
     */
    fun registerLifecycleListeners(applicationLifecycleListener: ApplicationLifecycleListener) {
        try {
            val processLifecycleOwnerProvider = ProcessLifecycleOwner.get() as ProcessLifecycleOwner
            val hueRepository = SdkServices.locator
            hueRepository.mainHandler.post(
                LifecycleListenerTask(
                    processLifecycleOwnerProvider,
                    applicationLifecycleListener
                )
            )
            hueRepository.mainHandler.post(
                LifecycleObserverTask(
                    processLifecycleOwnerProvider,
                    applicationLifecycleListener
                )
            )
        } catch (error: Error) {
            error.localizedMessage
        }
    }

    fun onServiceLocatorReady(context: Context) {
        "serviceLocatorInitialised() called with: context = $context"

        // Without stored consent, no tasks are started.
        if (ConsentStore.hasConsent(context)) {
            initialiseTasks(context)
        }
    }


    /**
     * Sets the locator's application if it is missing, before sdkState is read to choose the
     * dispatch route.
     */
    fun initialiseTasks(context: Context) {
        val optimizationWorker = SdkServices.locator
        val taskParams = Bundle()
        TaskBundle.putTaskType(taskParams, TaskType.INITIALISE_TASKS)
        val application = context.applicationContext as Application
        if (optimizationWorker.application == null) {
            optimizationWorker.application = application
        }
        if (optimizationWorker.sdkState.useJobScheduler()) {
            JobSchedulerTaskExecutorService.a.a(context, taskParams)
        } else {
            context.startService(
                TaskSdkService.a.a(
                    context,
                    taskParams
                )
            )
        }
    }

    /**
     * Sends STOP_MONITORING, then registers the locator's chunkStoreProvider through
     * registerLifecycleListener.
     */
    fun stopMonitoring(context: Context) {
        val optimizationWorker = SdkServices.locator
        val taskParams = Bundle()
        TaskBundle.putTaskType(taskParams, TaskType.STOP_MONITORING)
        val application = context.applicationContext as Application
        if (optimizationWorker.application == null) {
            optimizationWorker.application = application
        }
        if (optimizationWorker.sdkState.useJobScheduler()) {
            JobSchedulerTaskExecutorService.a.a(context, taskParams)
        } else {
            context.startService(
                TaskSdkService.a.a(
                    context,
                    taskParams
                )
            )
        }
        // Runs after the dispatch, so the listener is posted even though monitoring was just asked
        // to stop.
        registerLifecycleListener(optimizationWorker.chunkStoreProvider)

    }

}
