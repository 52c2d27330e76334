/*
 * The parts the task factory builds for the video tasks and keeps on the SDK's registry: the
 * video resources and their cache, the player factory and its sessions, and the per-run trackers
 * of the video test.
 */
package app.core

import android.app.Application
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** The video resources found so far, by name. */
class VideoResourceCache {
    val resources = ConcurrentHashMap<String, String>()
}

/** Hands out the cached video resources; a lookup of an unknown name is reported. */
class VideoResourceProvider(private val cache: VideoResourceCache, private val crashReporter: CrashReporter) {
    fun names(): List<String> = cache.resources.keys.sorted()

    fun get(name: String): String? = cache.resources[name] ?: null.also { crashReporter.info("No video resource $name") }
}

/** Counts the playback events of the video sessions. */
class VideoAnalytics {
    val events = AtomicLong()
}

/** The time the video sessions are stamped with. */
class VideoClock(private val clock: Clock) {
    fun now() = clock.currentTimestamp
}

/** Builds the player sessions of the new video task. */
class VideoPlayerFactory(
    val application: Application, val sdkSettings: SdkSettings, val deviceSettings: Any?, val looperProvider: Any?,
    val analytics: VideoAnalytics, val executor: java.util.concurrent.Executor, val videoClock: VideoClock,
    val clock: Clock
)

/** Numbers the video sessions it starts. */
class VideoSessionManager(val playerFactory: VideoPlayerFactory, val clockWrapper: Any?, val idGenerator: Any?) {
    private val sessions = AtomicLong()

    fun newSession(): Long = sessions.incrementAndGet()

    fun count() = sessions.get()
}

/** The new video task: opens a session and reports the video resources it has to play. */
class CellSnapshotTask(
    private val resourceProvider: VideoResourceProvider, val roamingDetector: Any?, val clockWrapper: Any?,
    private val sessionManager: VideoSessionManager, val crashReporter: CrashReporter, config: ConfigHolder
) : MeasurementTask(config, "NEW_VIDEO", SdkServices.locator.sdkSettings) {
    override fun measure(): org.json.JSONObject = org.json.JSONObject()
        .put("SESSION", sessionManager.newSession())
        .put("RESOURCES", org.json.JSONArray(resourceProvider.names()))
}

/** What the video test's cell tracker reads from: the network sampler and the cell state. */
class NetworkCollector(val sampler: Any?, val cellStateTracker: Any?, val cellSettings: CellSettings,
                       val radioInfoReader: Any?)

/** Follows the SIM whose mobile data carries the video test. */
class CellTracker(val entry: CellInfoSource, val sampler: Any?, val cellStateTracker: Any?,
                  val cellSettings: CellSettings, val radioInfoReader: Any?)

class ClockSync(val clock: Clock)

class NodeCache(val clock: Clock)

class SubscriptionStore(val clock: Clock)

class CallLogger

class BufferMonitor(val bandwidthEstimator: Any?)

class LocationTracker(val playerFactory: Any?, val bufferMonitor: BufferMonitor)

/** The SDK's HTTP client: the uploader, and the player factory the video test loads through. */
class HttpClientImpl(private val uploader: Uploader) : Uploader by uploader {
    fun playerFactory(): Any? = null
}

/** The active connection at the moment a task is built. */
class ConnectionInfo(private val sdk: SdkComponents) {
    fun snapshot(): NetworkSnapshot = sdk.cellMonitor.state
}
