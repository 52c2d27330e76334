/*
 * The video test's helpers around its player: the URL probe, the setup and global timer posts,
 * the connectivity watcher and the traffic counter thread.
 */
package app.core

import android.net.Uri
import android.net.TrafficStats
import android.os.Process
import java.net.InetAddress
import java.util.concurrent.ThreadFactory

/** Resolves the video URL's host to its address, off the caller's thread. */
class UrlProbe {
    fun probe(url: String, callback: UrlProbeCallback) {
        Thread {
            val host = Uri.parse(url).host
            val address = try {
                InetAddress.getByName(host).hostAddress
            } catch (e: Exception) {
                null
            }
            callback.onProbed(host, address)
        }.start()
    }
}

/** Keeps the probed host name and IP address as the player's first two info values. */
class UrlProbeCallback(private val player: BasePlayer) {
    fun onProbed(host: String?, address: String?) {
        player.firstInfoValue = host
        player.secondInfoValue = address
    }
}

/** Logs, from the player's thread, that the global timer runs. */
class GlobalTimeoutRunnable(private val player: BasePlayer) : Runnable {
    override fun run() {
        player.reportEvent("GLOBAL_TIMER_STARTED", arrayOf(UploadParams.Entry("TIMEOUT_MS", player.globalTimeoutMs)))
    }
}

/** Builds the real player on the player's thread. */
class PlayerSetupRunnable(private val player: BasePlayer) : Runnable {
    override fun run() = player.setup()
}

/** Watches the connection every half second while the video plays and tells the callback of changes. */
class Converters(
    private val transport: NetworkInfoSource,
    private val callback: ProgressCallback,
    private val threadFactory: ThreadFactory
) {
    private var thread: Thread? = null

    fun start() {
        thread = threadFactory.newThread {
            var available = transport.isAvailable
            try {
                while (!Thread.currentThread().isInterrupted) {
                    Thread.sleep(500)
                    val now = transport.isAvailable
                    if (now != available) callback.onConnectivityChanged(now)
                    available = now
                }
            } catch (e: InterruptedException) {
            }
        }.apply { name = "CONNECTIVITY-THREAD"; start() }
    }

    fun stop() {
        thread?.interrupt()
    }
}

/** Logs connectivity changes with the player's elapsed time. */
class ProgressCallback(private val player: BasePlayer, private val owner: EventReporter) {
    fun onConnectivityChanged(available: Boolean) {
        owner.report("CONNECTIVITY_CHANGED", arrayOf(UploadParams.Entry("AVAILABLE", available)), player.elapsedMs)
    }
}

/** The bytes this app has received. */
class StatsSource {
    fun rxBytes() = TrafficStats.getUidRxBytes(Process.myUid())
}

/** Keeps the bytes received since the first sample on the player. */
class StatsCallback(private val player: BasePlayer) {
    private var first = -1L

    fun onSample(bytes: Long) {
        if (first < 0) first = bytes
        player.trafficRxBytes = bytes - first
    }
}

/** Samples the traffic counter every half second until interrupted. */
class StatsRunnable(private val holder: WorkerThreadHolder) : Runnable {
    override fun run() {
        try {
            while (!Thread.currentThread().isInterrupted) {
                holder.scheduler.onSample(holder.executor.rxBytes())
                Thread.sleep(500)
            }
        } catch (e: InterruptedException) {
        }
    }
}

/** A copy of the adaptive settings with another screen resolution rule. */
fun AdaptiveConfig.copy(ignoreDeviceScreenResolution: Boolean = this.ignoreDeviceScreenResolution) = AdaptiveConfig(
    minDurationForQualityIncreaseMs, maxDurationForQualityDecreaseMs, minDurationToRetainAfterDiscardMs,
    bandwidthFraction, initialBitrateEstimate, slidingWindowMaxWeight, bandwidthOverride,
    initialBitrateEstimateWifi, initialBitrateEstimate2G, initialBitrateEstimate3G, initialBitrateEstimateLte,
    initialBitrateEstimate5G, initialBitrateEstimate5GNsa, initialBitrateEstimate5GSa,
    initialBitrateEstimate5GMmWave, liveTargetOffsetMs, liveMinOffsetMs, liveMaxOffsetMs,
    ignoreDeviceScreenResolution, liveMinPlaybackSpeed, liveMaxPlaybackSpeed
)
