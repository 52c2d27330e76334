/*
 * The tasks the task factory builds that had no class of their own: each runs its measurement on
 * the calling thread when started and reports one result through onResult and onFinished, or an
 * error through onError, under its key. The download and upload speed tasks run the throughput
 * tests of the same kind.
 */
package app.core

import android.app.Application
import android.content.Context
import android.os.SystemClock
import org.json.JSONArray
import org.json.JSONObject
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.net.URL

/** The Wi-Fi information holders go by these names in the task factory. */
typealias WifiInfoHolder = InformationElementMapper
typealias CellularInfoHolder = ElementSerializer

/**
 * A task that measures once: start runs measure and reports its JSON as the task's result; a
 * failure is reported as the task's error.
 */
abstract class MeasurementTask(config: ConfigHolder, private val key: String, protected val time: Clock) :
    SdkTask(config) {

    override fun getTaskKey() = key

    protected abstract fun measure(): JSONObject

    override fun start(timestamp: Long, taskName: String, data: String, reversed: Boolean) {
        super.start(timestamp, taskName, data, reversed)
        val json = try {
            measure().put("TIME", time.currentTimestamp)
        } catch (e: Exception) {
            state = TaskState.ERROR
            callback?.onError(key, e.toString())
            return
        }
        val result = TaskResults.of(this, json)
        state = TaskState.FINISHED
        callback?.onResult(key, result)
        callback?.onFinished(key, result)
    }

    protected fun servers(): SdkConfig = owner.config

    protected fun latencyHost(): String? =
        servers().settings.testConfig.latencyServers.firstOrNull()?.url?.let { URL(it).host }
}

class WifiScanTask(
    sdkSettings: SdkSettings, val locationSource: LocationSource, val networkPingHelper: Any?,
    val cellSettings: CellSettings, val speedSampler: Any?, val ipVersion: Int, config: ConfigHolder,
    val eventSource: EventSource, private val scanHelper: WifiScanHelper, val elementMapper: InformationElementMapper,
    val serializer: ElementSerializer
) : MeasurementTask(config, "WIFI_SCAN", sdkSettings) {
    override fun measure() = JSONObject().put("WIFI_SCAN_RESULTS", JSONArray(scanHelper.scan().map {
        @Suppress("DEPRECATION")
        JSONObject().put("bssid", it.BSSID).put("ssid", it.SSID).put("level", it.level).put("frequency", it.frequency)
    }))
}

/** Times an ICMP echo (isReachable) to the first latency server. */
class ThroughputIcmpTask(
    val context: Context, val appConfig: AppConfig, sdkSettings: SdkSettings, config: ConfigHolder,
    val transferCounter: TransferCounter, val connectivityMonitor: ConnectivityMonitor?, val carrierInfo: CarrierInfo,
    val eventSource: EventSource
) : MeasurementTask(config, "THROUGHPUT_ICMP", sdkSettings) {
    override fun measure(): JSONObject {
        val host = latencyHost() ?: throw IllegalStateException("no latency server")
        val address = InetAddress.getByName(host)
        val start = SystemClock.elapsedRealtime()
        val reached = address.isReachable(TIMEOUT_MS)
        return JSONObject().put("HOST", host).put("REACHED", reached)
            .put("LATENCY_MS", if (reached) SystemClock.elapsedRealtime() - start else -1L)
            .put("OPERATOR", carrierInfo.networkOperator)
    }
}

/** Times the first response of the first download server. */
class ThroughputServerResponseTask(
    val context: Context, val appConfig: AppConfig, sdkSettings: SdkSettings, config: ConfigHolder,
    val transferCounter: TransferCounter, val connectivityMonitor: ConnectivityMonitor?, val carrierInfo: CarrierInfo,
    val locationSource: LocationSource, val eventSource: EventSource
) : MeasurementTask(config, "THROUGHPUT_SERVER_RESPONSE", sdkSettings) {
    override fun measure(): JSONObject {
        val server = servers().settings.testConfig.downloadServers.firstOrNull()
            ?: throw IllegalStateException("no download server")
        val start = SystemClock.elapsedRealtime()
        val connection = URL(server.url).openConnection() as HttpURLConnection
        connection.connectTimeout = TIMEOUT_MS
        connection.readTimeout = TIMEOUT_MS
        connection.requestMethod = "HEAD"
        try {
            val code = connection.responseCode
            return JSONObject().put("URL", server.url).put("RESPONSE_CODE", code)
                .put("RESPONSE_MS", SystemClock.elapsedRealtime() - start)
        } finally {
            connection.disconnect()
        }
    }
}

/** Runs the download throughput test and reports it under this task. */
class DownloadSpeedTask(
    val context: Application, val appConfig: AppConfig, val errorListener: ErrorListener, val jsonConverter: Any?,
    private val connectionTracker: ConnectionTracker, val roamingDetector: Any?,
    private val systemInfoProvider: SystemInfoProvider, val networkStateSource: NetworkStateSource,
    val networkStatsHelper: NetworkStatsHelper, config: ConfigHolder
) : SdkTask(config) {
    override fun getTaskKey() = "DOWNLOAD_SPEED"

    override fun start(timestamp: Long, taskName: String, data: String, reversed: Boolean) {
        connectionTracker.started()
        val tm = systemInfoProvider.primaryCellInfo().telephonyManager
        val test = ThroughputDownloadTask(context, appConfig, SdkServices.locator.sdkSettings, owner, TransferCounter(), null,
            CarrierInfoReader().getCarrierInfo(tm), object : EventSource {})
        test.callback = callback
        state = TaskState.STARTED
        test.start(timestamp, taskName, data, reversed)
        state = test.state
    }
}

/** Runs the upload throughput test and reports it under this task. */
class UploadSpeedTask(
    val context: Application, val appConfig: AppConfig, val errorListener: ErrorListener, val jsonConverter: Any?,
    val roamingDetector: Any?, private val systemInfoProvider: SystemInfoProvider,
    val networkStateSource: NetworkStateSource, private val sdkSettings: SdkSettings,
    val networkStatsHelper: NetworkStatsHelper, val crashReporter: CrashReporter, config: ConfigHolder
) : SdkTask(config) {
    override fun getTaskKey() = "UPLOAD_SPEED"

    override fun start(timestamp: Long, taskName: String, data: String, reversed: Boolean) {
        val tm = systemInfoProvider.primaryCellInfo().telephonyManager
        val test = SpeedTestRunner(context, appConfig, sdkSettings, owner, TransferCounter(), null,
            CarrierInfoReader().getCarrierInfo(tm), object : EventSource {})
        test.callback = callback
        state = TaskState.STARTED
        test.start(timestamp, taskName, data, reversed)
        state = test.state
    }
}

/** Sends datagrams to the first latency server's port and counts the echoes that come back. */
class UdpTask(
    val context: Application, val appConfig: AppConfig, sdkSettings: SdkSettings, val speedTester: CarrierInfoReader,
    val systemInfoProvider: SystemInfoProvider, val crashReporter: CrashReporter, val roamingDetector: Any?,
    config: ConfigHolder
) : MeasurementTask(config, "UDP", sdkSettings) {
    override fun measure(): JSONObject {
        val url = URL(servers().settings.testConfig.latencyServers.firstOrNull()?.url
            ?: throw IllegalStateException("no latency server"))
        val address = InetAddress.getByName(url.host)
        var received = 0
        DatagramSocket().use { socket ->
            socket.soTimeout = TIMEOUT_MS
            for (i in 0 until PACKETS) {
                val out = "udp-$i".toByteArray()
                socket.send(DatagramPacket(out, out.size, address, if (url.port > 0) url.port else url.defaultPort))
                try {
                    socket.receive(DatagramPacket(ByteArray(64), 64))
                    received++
                } catch (e: SocketTimeoutException) {
                    // a lost packet
                }
            }
        }
        return JSONObject().put("HOST", url.host).put("SENT", PACKETS).put("RECEIVED", received)
    }
}

/** Reports the public IP the SDK last looked up, and whether the device is online. */
class PublicIpTask(
    private val ipInfo: IpInfoResponse, sdkSettings: SdkSettings, private val networkStateSource: NetworkStateSource,
    val publicIpStore: Any?, config: ConfigHolder
) : MeasurementTask(config, "PUBLIC_IP", sdkSettings) {
    override fun measure(): JSONObject = JSONObject().put("CONNECTED", networkStateSource.isConnected())
        .put("PUBLIC_IP", if (ipInfo.json().isEmpty()) JSONObject() else JSONObject(ipInfo.json()))
}

/** Reports what the device supports, as the SDK's checks find it. */
class ReflectionTask(
    val context: Application, sdkSettings: SdkSettings, private val cellSettings: CellSettings,
    val speedSampler: Any?, config: ConfigHolder
) : MeasurementTask(config, "REFLECTION", sdkSettings) {
    override fun measure(): JSONObject = JSONObject()
        .put("BATTERY_MANAGER", cellSettings.supportsBatteryManager())
        .put("EUICC", cellSettings.supportsEuicc())
        .put("SCAN_RESULTS", cellSettings.supportsScanResults())
        .put("SUBSCRIPTIONS", cellSettings.supportsSubscription())
}

/** Finds how many hops away the target is: the first time-to-live at which it answers. */
class TracerouteTask(
    val context: Application, sdkSettings: SdkSettings, private val target: TracerouteTarget,
    val transferCounter: TransferCounter, val connectivityMonitor: ConnectivityMonitor?,
    val speedTester: CarrierInfoReader, val systemInfoProvider: SystemInfoProvider, val roamingDetector: Any?,
    val crashReporter: CrashReporter, config: ConfigHolder
) : MeasurementTask(config, "TRACEROUTE", sdkSettings) {
    override fun measure(): JSONObject {
        val host = target.host(servers()) ?: throw IllegalStateException("no latency server")
        val address = InetAddress.getByName(host)
        val hops = (1..MAX_HOPS).firstOrNull { address.isReachable(null, it, TIMEOUT_MS) } ?: -1
        return JSONObject().put("HOST", host).put("HOPS", hops)
    }
}

/** Drops the stored results older than the configured keep time. */
class TrimDatabaseTablesTask(val pageFetcher: DataSource?, sdkSettings: SdkSettings, config: ConfigHolder) :
    MeasurementTask(config, "TRIM_DATABASE_TABLES", sdkSettings) {
    override fun measure(): JSONObject = JSONObject().put("DELETED", DataTrimmer()
        .trim(SdkServices.locator.database, time.currentTimestamp, servers().background.storeResultsForMaxMs))
}

/** Reports the active connection as the network state reader sees it. */
class FlushConnectionInfoTask(
    sdkSettings: SdkSettings, val eventSource: EventSource, config: ConfigHolder, val speedSampler: Any?,
    val cellSettings: CellSettings, val ipVersion: Int
) : MeasurementTask(config, "FLUSH_CONNECTION_INFO", sdkSettings) {
    override fun measure(): JSONObject {
        val state = SdkServices.locator.cellMonitor.state
        return JSONObject().put("NETWORK_TYPE", state.type).put("CONNECTED", state.connected)
            .put("IP_VERSION", ipVersion)
    }
}

private const val TIMEOUT_MS = 2_000
private const val PACKETS = 5
private const val MAX_HOPS = 30
