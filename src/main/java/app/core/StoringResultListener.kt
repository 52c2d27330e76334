/*
 * The SDK's task listener, as the scheduled runs start their tasks with it.
 */
package app.core

/**
 * The SDK's task listener: keeps each finished result in the results store, from which the
 * results tasks send them.
 */
class StoringResultListener(private val sdk: SdkComponents) : ResultListener {
    override fun onTaskStarted(taskKey: String) = AppLog.debug("SdkTasks", "$taskKey started")

    override fun onTaskStopped(taskKey: String) = AppLog.debug("SdkTasks", "$taskKey stopped")

    override fun onResult(taskKey: String, result: Any?) {
    }

    override fun onFinished(taskKey: String, result: Any?) {
        if (result is Session) {
            sdk.resultsStore.insert(result)
        }
    }

    override fun onError(taskKey: String, error: String) = AppLog.debug("SdkTasks", "$taskKey failed: $error")

    override fun onPosition(taskKey: String, positionEvent: Any?) {
    }
}
