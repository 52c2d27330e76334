/*
 * A connection report: one network connection of the device, with the versions and report
 * configuration it was taken under. ConnectionJsonMapper converts it to and from JSON.
 */
package app.core

import org.json.JSONObject

data class ConnectionRecord(
    @JvmField val id: Long,
    @JvmField val taskId: Long,
    @JvmField val taskName: String,
    @JvmField val jobType: String,
    @JvmField val dataEndpoint: String,
    @JvmField val timeOfResult: Long,
    @JvmField val appVrsCode: String,
    @JvmField val dcVrsCode: String,
    @JvmField val dbVrsCode: Int,
    @JvmField val androidVrs: String,
    @JvmField val androidSdk: Int,
    @JvmField val clientVrsCode: Long,
    @JvmField val cohortId: String,
    @JvmField val reportConfigRevision: Int,
    @JvmField val reportConfigId: Int,
    @JvmField val configHash: String,
    @JvmField val connectionId: String,
    @JvmField val connectionType: Int?,
    @JvmField val mobileSubtype: Int?,
    @JvmField val connectionStartTime: Long?,
    @JvmField val connectionEndTime: Long?,
    @JvmField val cellTower: CellTowerInfo?,
    @JvmField val wifiBssid: String?,
    @JvmField val isRoaming: Boolean,
    @JvmField val location: LocationData?,
    @JvmField val networkIdSim: String?,
    @JvmField val networkNameSim: String?,
    @JvmField val nrState: Int?
) : Session() {
    override fun getResultId() = id
    override fun getTaskId() = taskId
    override fun getTaskName() = taskName
    override fun getJobType() = jobType
    override fun getDataEndpoint() = dataEndpoint
    override fun getTimeOfResult() = timeOfResult

    /**
     * The connection fields as ConnectionJsonMapper writes them, after the common ones.
     */
    override fun writeToJson(`object`: JSONObject) {
        val own = ConnectionJsonMapper().mapTo(this)
        for (key in own.keys()) {
            if (!`object`.has(key)) `object`.put(key, own.get(key))
        }
    }
}
