/*
 * Runs one-time SDK start-up. It stores the application context on the shared service locator and
 * returns early if the file system is unavailable. It then sends an initialise-SDK task carrying
 * the API key, registers lifecycle listeners and starts the locator with a readiness callback.
 */
package app.analytics.sdk

import android.app.Application
import android.content.Context
import android.os.Bundle
import app.core.SdkServices
import app.core.TaskBundle
import app.sdk.command.TaskType
import com.opensignal.sdk.data.task.JobSchedulerTaskExecutorService
import com.opensignal.sdk.data.task.TaskSdkService
import java.util.concurrent.atomic.AtomicBoolean

object SdkInitializer : OpenSignalLifecycle() {

    private val initStarted = AtomicBoolean(false)

    fun initialise(context: Context, apiKey: String) {
        val app = context.applicationContext as Application
        val sdk = SdkServices.locator

        sdk.application
            ?: run { sdk.application = app }

        if (!sdk.fileSystem.isEnabled()) return

        // Only the first call to pass the file-system check runs this block. Later calls return
        // without effect, even with another key, because this flag is never reset in this object.
        if (initStarted.compareAndSet(false, true)) {
            val extras = Bundle().also {
                TaskBundle.putTaskType(it, TaskType.INITIALISE_SDK)
                it.putString("API_KEY", apiKey)
            }

            val safeContext = context.applicationContext
            val currentApp = safeContext as Application
            sdk.application
                ?: run { sdk.application = currentApp }

            when {
                sdk.sdkState.useJobScheduler() -> JobSchedulerTaskExecutorService.a(context, extras)
                else -> context.startService(TaskSdkService.a(context, extras))
            }

            registerLifecycleListeners(
                sdk.chunkStoreProvider
            )

            sdk.start(apiKey) { onServiceLocatorReady(context) }
        }
    }
}
