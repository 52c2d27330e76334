/*
 * The helpers the task factory builds for the tasks and keeps on SdkComponents: Wi-Fi scans, the
 * network and carrier the device is on, and the error and result forms the tasks hand on.
 */
package app.core

import android.annotation.SuppressLint
import android.app.Application
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import org.json.JSONObject

/** The Wi-Fi networks of the last scan, after asking for a new one. */
class WifiScanHelper(private val wifiManager: WifiManager?) {
    @SuppressLint("MissingPermission")
    fun scan(): List<ScanResult> = try {
        @Suppress("DEPRECATION")
        wifiManager?.startScan()
        wifiManager?.scanResults ?: emptyList()
    } catch (e: SecurityException) {
        emptyList()
    }
}

/** Counts the download tests run since the SDK started, stamped with the clock. */
class ConnectionTracker(private val clock: Clock) {
    @Volatile var lastStart = 0L
    @Volatile var count = 0

    fun started() {
        lastStart = clock.currentTimestamp
        count++
    }
}

/** Whether the device is online, and over which SIM, when a test runs. */
class NetworkStatsHelper(
    private val networkStateSource: NetworkStateSource,
    private val systemInfoProvider: SystemInfoProvider
) {
    fun isConnected() = networkStateSource.isConnected()

    fun operator(): String? = systemInfoProvider.primaryCellInfo().telephonyManager?.networkOperator
}

/** Sends the errors of the speed and latency tests to the crash reporter. */
class ErrorListener(private val crashReporter: CrashReporter) : UploadThroughputTest.ErrorListener {
    override fun onError(e: Exception) = crashReporter.error(e.message ?: e.toString(), e)
}

/** Sends the errors of a test's setup to the crash reporter. */
class TestErrorHandler(private val crashReporter: CrashReporter) {
    fun onError(message: String, e: Exception?) = crashReporter.error(message, e)
}

/** Gives each connection a test runs over its own id. */
class ConnectionIdProvider(private val cellStateTracker: Any?, private val idGenerator: Any?) {
    private var next = 0L

    @Synchronized
    fun nextId() = ++next
}

/** The device's own addresses, from its network interfaces. */
class IpInfoSource(private val networkInterfaces: Any?) {
    fun localAddresses(): List<String> = java.net.NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
        .filter { it.isUp && !it.isLoopback }
        .flatMap { it.inetAddresses.toList() }
        .mapNotNull { it.hostAddress }
}

/** What the tests record of the device's network: operator, and whether the SIM may roam. */
class NetworkInfoReader(
    private val application: Application,
    private val telephonyManager: TelephonyManager?,
    private val permissionChecker: PermissionChecker,
    private val cellSettings: CellSettings,
    private val networkInterfaces: Any?,
    private val speedSampler: Any?
) {
    fun operator(): String? = telephonyManager?.networkOperator

    fun isRoaming(): Boolean = telephonyManager?.isNetworkRoaming ?: false
}

/** The active network's snapshot, read for the tests. */
class CellInfoCollector(
    private val cellMonitor: NetworkSnapshot.Source,
    private val bandwidthSampler: BandwidthSampler,
    private val networkInterfaces: Any?
) {
    fun snapshot(): NetworkSnapshot = cellMonitor.state
}

/** Samples the bandwidth of a test. */
class BandwidthSampler(private val bandwidthEstimator: Any?)

/** Where a traceroute goes: the first latency server of the configuration. */
class TracerouteTarget {
    fun host(config: SdkConfig): String? =
        config.settings.testConfig.latencyServers.firstOrNull()?.url?.let { java.net.URL(it).host }
}

/** The transport and model forms of an upload's results. */
class UploadManager {
    class Transport(val json: String)
}

class ResultModel(val json: JSONObject)

class ResultSerializerImpl : JsonConverter<UploadManager.Transport, ResultModel> {
    override fun toJson(value: UploadManager.Transport) = ResultModel(JSONObject(value.json))

    override fun fromJson(json: ResultModel) = UploadManager.Transport(json.json.toString())
}

/** The carrier a test runs over, from the given telephony manager. */
class CarrierInfoReader {
    fun getCarrierInfo(telephonyManager: TelephonyManager?): CarrierInfo =
        CarrierInfo(telephonyManager?.networkOperatorName, telephonyManager?.networkOperator)
}
