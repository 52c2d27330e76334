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

/** The device clock the video sessions are stamped with. */
class VideoClock(val clock: Any?)

/** Builds the player sessions of the new video task. */
class VideoPlayerFactory(
    val application: Application, val sdkSettings: SdkSettings, val deviceSettings: Any?, val looperProvider: Any?,
    val analytics: VideoAnalytics, val executor: java.util.concurrent.Executor, val videoClock: VideoClock,
    val clock: Any?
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

/** Follows the SIM whose mobile data carries the video test: the video test's network helper. */
class CellTracker(val entry: CellInfoSource, val sampler: Any?, val cellStateTracker: Any?,
                  val cellSettings: CellSettings, val radioInfoReader: Any?) : NetworkHelper()

/** The video test's services, each on the device clock. */
class ClockSync(val clock: Any?) : LocationChannelCallback()

class NodeCache(val clock: Any?) : ResourceLoader()

class SubscriptionStore(val clock: Any?) : StorageHelper()

class CallLogger : UiLogger()

/** How the remote resolver finds a video's URL in a page: the media URL pattern. */
class BufferMonitor(val bandwidthEstimator: Any?) {
    val pattern: Regex = MEDIA_URL
}

/** The video test's remote resolver: the HTTP client's requester and the buffer monitor's pattern. */
class LocationTracker(playerFactory: HttpRequester, bufferMonitor: BufferMonitor) :
    RemoteResourceProvider(playerFactory, bufferMonitor.pattern)

/** The SDK's HTTP client: the uploader, and the requester the video test's resolvers load pages through. */
class HttpClientImpl(private val uploader: Uploader) : Uploader by uploader {
    private val requester by lazy { HttpRequester(ThreadRegistry()) }

    fun playerFactory(): HttpRequester = requester
}

/** The active connection at the moment a task is built. */
class ConnectionInfo(private val sdk: SdkComponents) {
    fun snapshot(): ConnectionSnapshot = ConnectionSnapshot(sdk.cellMonitor.state)
}

/** The connection a video test starts on, as the test's resolvers are handed it. */
class ConnectionSnapshot(val network: NetworkSnapshot) : ApiSecret()
