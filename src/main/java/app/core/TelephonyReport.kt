/*
 * The telephony state a report task takes: versions and configuration, then one section per source
 * (service state, permissions, location, subscriptions, cells, Wi-Fi, battery ...); a section the
 * device could not give is null. TelephonyReportSerializer turns it into JSON and back.
 */
package app.core

import org.json.JSONObject
import telephony.LocationSettings

class TelephonyReport(
    @JvmField val reportId: Long,
    @JvmField val taskId: Long,
    @JvmField val taskName: String,
    @JvmField val jobType: String,
    @JvmField val timestamp: Long,
    @JvmField val endpoint: String,
    @JvmField val deviceSdkInt: String,
    @JvmField val appVersion: String,
    @JvmField val clientVrsCode: Long,
    @JvmField val dcVrsCode: String,
    @JvmField val androidVrs: String,
    @JvmField val dbVrsCode: Int,
    @JvmField val reportConfigRevision: Int,
    @JvmField val reportConfigId: Int,
    @JvmField val configHash: String,
    @JvmField val cohortId: String,
    @JvmField val serviceState: ServiceStateInfo?,
    @JvmField val permissionState: PermissionStateInfo?,
    @JvmField val locationData: LocationData?,
    @JvmField val locationSettings: LocationSettings?,
    @JvmField val subscriptions: SubscriptionsInfo?,
    @JvmField val telephonyData: TelephonyData?,
    @JvmField val deviceSettings: DeviceSettings?,
    @JvmField val cellsInfo: String?,
    @JvmField val networkConnectionType: Int?,
    @JvmField val systemStatus: SystemStatus?,
    @JvmField val experimental: String?,
    @JvmField val wifiStatus: WifiStatus?,
    @JvmField val dhcpStatus: DhcpStatus?,
    @JvmField val networkCapability: NetworkCapability?,
    @JvmField val batteryStatus: BatteryStatus?,
    @JvmField val cellInfoGsm: CellInfoGsm?,
    @JvmField val cellInfoLte: CellInfoLte?,
    @JvmField val cellInfoCdma: CellInfoCdmaSection?,
    @JvmField val cellInfoWcdma: CellInfoWcdmaSection?,
    @JvmField val simCarrier: SimCarrierInfo?,
    @JvmField val lteReflection: LteReflection?,
    @JvmField val screenStatus: ScreenStatus?,
    @JvmField val esimStatus: EsimStatus?,
    @JvmField val signalStrengthFields: SignalStrengthFields?,
    @JvmField val telephonyDisplayInfo: TelephonyDisplayInfoSection?,
    @JvmField val publicIpInfo: PublicIpInfo?,
    @JvmField val dataUsage: DataUsage?,
    @JvmField val physicalChannelConfig: PhysicalChannelConfig?,
    @JvmField val elapsedRealTime: Long?,
    @JvmField val audioMode: Int,
    @JvmField val deviceConnection: DeviceConnection?,
    @JvmField val deviceInfo: DeviceInfo?,
    @JvmField val lightSensor: LightSensor?,
    @JvmField val isConnected: Boolean?
) : Session() {
    // The Session accessors hand back constructor values unchanged: the result id is reportId and
    // the result time is timestamp. Nothing is looked up or computed in any of them.
    override fun getResultId(): Long = reportId

    override fun getTaskId(): Long = taskId

    override fun getTaskName(): String = taskName

    override fun getJobType(): String = jobType

    override fun getTimeOfResult(): Long = timestamp

    override fun getDataEndpoint(): String = endpoint

    // A new serializer builds the whole report as a separate JSONObject, and its top-level entries
    // are then copied into the caller's object. put replaces any key the caller already set under
    // the same name, and the caller's other keys stay.
    override fun writeToJson(`object`: JSONObject) {
        val json = TelephonyReportSerializer().toJson(this)
        // Only the top level is copied: each value is put as the instance json holds, with no deep
        // copy. This is harmless because the serializer's object is dropped after this call.
        json.keys().forEach { key -> `object`.put(key, json.get(key)) }
    }
}
