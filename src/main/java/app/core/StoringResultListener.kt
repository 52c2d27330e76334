/*
 * The SDK's task listener, as the scheduled runs start their tasks with it.
 */
package app.core

import com.google.gson.Gson
import org.json.JSONObject

/**
 * The SDK's task listener: keeps each finished result, and the video test's result, in the
 * results store, from which the results tasks send them.
 */
class StoringResultListener(private val sdk: SdkComponents) : ResultListener {
    override fun onTaskStarted(taskKey: String) = AppLog.debug("SdkTasks", "$taskKey started")

    override fun onTaskStopped(taskKey: String) = AppLog.debug("SdkTasks", "$taskKey stopped")

    /** The video test reports its result here alone: it is kept as the task's result with its own fields. */
    override fun onResult(taskKey: String, result: Any?) {
        if (result is VideoResultEvent) {
            sdk.resultsStore.insert(StoredResult(JsonReportSerializer.CommonFields(TaskResults.nextId(result.timeStampMs),
                result.timestamp, result.taskName, result.mediaType, result.data, result.timeStampMs),
                JSONObject(Gson().toJson(result))))
        }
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
