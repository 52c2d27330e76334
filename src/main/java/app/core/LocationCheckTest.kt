/*
 * Checks that the device has either a recent cached location or a recently cached public IP. If
 * either one is recent, the task finishes with a success notification; otherwise it ends in the
 * error state with a message.
 */
package app.core

import org.json.JSONException
import org.json.JSONObject

class LocationCheckTest(
    private val clock3: Clock,
    private val locationSource: LocationSource,
    private val ipInfo: IpInfoResponse,
    taskConfig: ConfigHolder
) : SdkTask(taskConfig) {

    val mediaType: String = TestType.FRESH_LOCATION_OR_WIFI_IP.name

    override fun getTaskKey() = mediaType

    /**
     * Reads the IP cache JSON, which must hold an object under key "1" with a "time" field. The IP
     * is fresh when that time is positive and no older than ipFreshnessTimeMs: with now 10000 and
     * freshness 3000, 7000 passes and 6999 fails. Blank JSON or a JSONException gives false.
     */
    private fun hasRecentCachedIp(ipInfo: IpInfoResponse, clock: Clock): Boolean {
        val json = ipInfo.json()
        if (json.isBlank()) return false

        return try {
            val entry = JSONObject(json).get("1") as JSONObject
            val time = entry.getLong("time")
            val background = owner.config.background
            time > 0L && time >= clock.getCurrentTimestamp() - background.ipFreshnessTimeMs
        } catch (e: JSONException) {
            false
        }
    }

    override fun start(currentTimestamp: Long, currentTaskName: String, stage: String, firstTask: Boolean) {
        super.start(currentTimestamp, currentTaskName, stage, firstTask)
        val hasRecentLocation = locationSource.lastLocation.isFresh(
            clock3,
            owner.config.locationSettings
        )
        val hasRecentIp = hasRecentCachedIp(ipInfo, clock3)

        if (!hasRecentLocation && !hasRecentIp) {
            timestamp = currentTimestamp
            taskName = currentTaskName
            state = TaskState.ERROR
            callback?.onError(
                mediaType,
                "[${currentTaskName}:${currentTimestamp}] Does not have a recent location or recent public ip"
            )
            return
        }

        timestamp = currentTimestamp
        taskName = currentTaskName
        state = TaskState.FINISHED
        callback?.onFinished(mediaType, null)
    }
}
