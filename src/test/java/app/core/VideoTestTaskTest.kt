/*
 * Before each test, a clip is written into a temporary folder and a TestServer is started to serve
 * it. runVideoTest configures a single video at the server's /video/ path, builds
 * VideoPlaybackTest with that config and the shared MetricsReporter, and starts it. The listener
 * keeps onResult values and onError strings, and each test reads them right after start returns,
 * expecting exactly one VideoResultEvent. The playing test checks times, sizes, format details and
 * the recorded address. The missing-file test checks the failure fields and the event tracker's
 * log.
 */
package app.core

import android.preference.PreferenceManager
import app.bravitec.SettingsStore
import fi.iki.elonen.NanoHTTPD
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testserver.TestServer
import java.io.File
import java.util.concurrent.Executors

/**
 * The video test from the SDK's configuration: it plays a short file from the stand-in test
 * server with the served ExoPlayer (on the player's own thread) and reports its times and bytes.
 */
@RunWith(RobolectricTestRunner::class)
class VideoTestTaskTest {
    @get:Rule
    val clock = RealTimeClock()
    @get:Rule
    val temp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: TestServer
    /**
     * Every onResult value and onError message; onFinished results are not kept here.
     */
    private val results = mutableListOf<Any?>()
    private val listener = object : ResultListener {
        override fun onTaskStarted(taskKey: String) {}
        override fun onTaskStopped(taskKey: String) {}
        override fun onResult(taskKey: String, result: Any?) { results.add(result) }
        override fun onFinished(taskKey: String, result: Any?) {}
        override fun onError(taskKey: String, error: String) { results.add(error) }
        override fun onPosition(taskKey: String, positionEvent: Any?) {}
    }
    private val appConfig = AppConfig(app, Executors.defaultThreadFactory(), UploadRequestFactory(0),
        UploadSettings(2, 0, 0, 0, 0, 65536, 5000))
    /**
     * Passed to the task so the test can read back the address it records under task id 7.
     */
    private val metrics = MetricsReporter()

    @Before
    fun startServer() {
        // The clip must exist in temp.root before the server starts serving that folder.
        SdkTestSupport.makeClip(File(temp.root, "clip.mp4"))
        server = TestServer(temp.root)
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false)
    }

    @After
    fun stopServer() = server.stop()

    private fun runVideoTest(name: String): VideoPlaybackTest {
        val config = ConfigHolder().apply {
            // One video with weight 100 and a 20,000 ms playback timeout; video_id is the full URL
            // of the named file on the server.
            config = SdkConfig.parse("""{"video":{"videos":[{"weight":100,"platform":"local",
                "video_id":"${server.url()}/video/$name","host":"local"}],"playback_timeout_ms":20000}}""")
        }
        // The clock reads wall time, and the other collaborators are fresh default instances for
        // each run.
        val task = VideoPlaybackTest(appConfig, SettingsStore(PreferenceManager.getDefaultSharedPreferences(app)),
            Clock { System.currentTimeMillis() }, metrics, config, CellSettings(), NetworkHelper(),
            RemoveUpdatesHandler(), LocationChannelCallback(), ResourceLoader(), StorageHelper(), UiLogger(), null,
            ApiSecret(), PlayerKindSupport(), PlatformInfo())
        task.callback = listener
        // Task id 7 is also the key under which metrics stores the address.
        task.start(7L, "video", "results", false)
        return task
    }

    @Test
    fun theVideoPlaysToItsEndAndItsTimesAndBytesAreReported() {
        val task = runVideoTest("clip.mp4")

        val event = results.single() as VideoResultEvent
        val size = File(temp.root, "clip.mp4").length()
        assertTrue(event.completed)
        assertEquals(0, event.errorCount)
        // Load time is never negative, and startup is never earlier than load.
        assertTrue(event.loadTimeMs >= 0 && event.startupTimeMs >= event.loadTimeMs)
        // Both byte counts equal the clip's file size, so the whole file was fetched.
        assertEquals(size, event.bytesLoaded)
        assertEquals(size, event.bytesTotal)
        assertEquals("video/mp4", event.mimeType)
        assertEquals("MP4", event.container)
        assertEquals("PROGRESSIVE", event.format)
        assertTrue(event.videoCodec!!.startsWith("avc1"))
        // The clip from makeClip must come out at about one second, within 100 ms either way.
        assertTrue(event.durationMs in 900..1100)
        // The server listens on loopback, so both the event and the metrics report 127.0.0.1.
        assertEquals("127.0.0.1", event.ipAddress)
        assertEquals("127.0.0.1", metrics.ipAddresses[7L])
        assertEquals(TaskState.FINISHED, task.state)
    }

    @Test
    fun aMissingVideoEndsTheTestWithTheHttpError() {
        runVideoTest("missing.mp4")

        val event = results.single() as VideoResultEvent
        assertFalse(event.completed)
        assertEquals(1, event.errorCount)
        assertEquals(0L, event.bytesLoaded)
        // A video that never loads reports -1 as its load time, not 0.
        assertEquals(-1L, event.loadTimeMs)
        // The whole log is the assertion message, so a failure shows what was actually logged.
        assertTrue(appConfig.eventTracker.log, appConfig.eventTracker.log.contains("ERROR CODE=ERROR_CODE_IO_BAD_HTTP_STATUS"))
    }
}
