/*
 * Runs the SDK's scheduled jobs end to end against TestServer, a local HTTP server that serves
 * downloads, uploads, echoes and the videos in a temporary folder. Each test writes a
 * configuration naming the jobs to run, starts the SDK, and runs the pending task jobs through
 * SdkTestSupport. It then compares what the SDK reported with the byte counts TestServer recorded.
 * The last test takes its configuration from ApiServer and checks that stored results stay while
 * sending fails and are gone once sent.
 */
package app.core

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import apiserver.ApiServer
import com.opensignal.sdk.data.task.JobSchedulerTaskExecutorService
import fi.iki.elonen.NanoHTTPD
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.ResultCode
import resultsserver.TestKeys
import testserver.TestServer
import java.io.File
import java.net.ServerSocket
import java.nio.file.Files

/** The measurements of a scheduled run from the SDK's start, against the stand-in test server. */
@RunWith(RobolectricTestRunner::class)
class MeasurementRunTest {
    @get:Rule
    val clock = RealTimeClock()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: TestServer
    /**
     * TestServer serves its videos from this folder, where the video tests write clip.mp4.
     */
    private val videos = Files.createTempDirectory("videos").toFile()
    private val finished = mutableMapOf<String, Any?>()
    private val results = mutableMapOf<String, Any?>()
    private val errors = mutableListOf<String>()
    private val listener = object : ResultListener {
        override fun onTaskStarted(taskKey: String) {}
        override fun onTaskStopped(taskKey: String) {}
        override fun onResult(taskKey: String, result: Any?) { results[taskKey] = result }
        override fun onFinished(taskKey: String, result: Any?) { finished[taskKey] = result }
        override fun onError(taskKey: String, error: String) { errors += error }
        override fun onPosition(taskKey: String, positionEvent: Any?) {}
    }

    @Before
    fun setUp() {
        server = TestServer(videos)
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false)
        SdkTestSupport.reset(app)
        // Set after the reset so that this listener is the one the SDK's tasks report to in this
        // test.
        SdkServices.locator.taskListener = listener
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = app.getSystemService(LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A fix stamped now, so the location job finds a recent location.
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.85; longitude = 2.35; accuracy = 5f; time = System.currentTimeMillis()
        })
    }

    /**
     * The SDK's configuration: one task of the given jobs (and the other tasks given), its test
     * servers on the stand-in. The transfers are large enough to outlast the steps of the test clock.
     */
    private fun configuration(jobs: String, tasks: String = "") = """{"tasks":[{"id":21,"name":"measure",
            "jobs":[$jobs],"triggers":[],"schedule":{"repeat_period_ms":3600000}}$tasks],
            "upload":{"servers":[{"url":"${server.url()}/upload","name":"local","size":"CONTINUOUS_TEST"}]},
            "test_servers":{"download":[{"id":"1","host":"local","url":"${server.url()}/download?bytes=20000000"}],
            "latency":[{"id":"2","host":"local","url":"${server.url()}/echo"}]},
            "video":{"videos":[{"weight":100,"platform":"local","video_id":"${server.url()}/video/clip.mp4",
            "host":"local"}],"playback_timeout_ms":20000},
            "location":{"short_timeout_ms":300,"max_age_ms":60000}}"""

    /**
     * Stored through PreferenceHelper before startSdk, which then schedules the tasks of this
     * configuration.
     */
    private fun configure(jobs: String) = PreferenceHelper.setConfiguration(app, configuration(jobs))

    @After
    fun stopServer() = server.stop()

    @Test
    fun aScheduledRunMeasuresAgainstTheTestServer() {
        configure(""""THROUGHPUT_DOWNLOAD","THROUGHPUT_UPLOAD","LATENCY","MANDATORY_LOCATION"""")
        SdkTestSupport.startSdk(app)
        // Runs each scheduled task job in turn, with the listener collecting results and errors.
        SdkTestSupport.pendingTaskJobs(app).forEach { SdkTestSupport.runJob(app, it) }

        val download = finished["THROUGHPUT_DOWNLOAD"] as SpeedTestReport
        assertEquals(ResultCode.COMPLETED.value, download.resultCode)
        // The reported test size must equal the bytes TestServer counted as sent.
        assertEquals(server.downloadedBytes.get(), download.testSize)
        // Speed is bytes times 8 over the duration, in integer division. For example, 20000000
        // bytes over a duration of 2000 give 80000.
        assertEquals(download.testSize * 8 / download.duration, download.speed)
        val upload = finished["THROUGHPUT_UPLOAD"] as SpeedTestReport
        assertEquals(ResultCode.COMPLETED.value, upload.resultCode)
        assertEquals(server.uploadedBytes.get() * 8 / upload.duration, upload.speed)
        val latency = (finished["LATENCY"] as LatencyResult).servers.single()
        // One time per round trip, LatencyTask.ROUND_TRIPS in all, and none negative.
        assertEquals(LatencyTask.ROUND_TRIPS, latency.times.size)
        assertTrue(latency.times.all { it >= 0 })
        // the location task finishes with the device's location
        assertTrue(finished.containsKey("MANDATORY_LOCATION"))
        assertEquals(emptyList<String>(), errors)
    }

    @Test
    fun theVideoTestOfAScheduledRunPlaysTheClipOfTheTestServer() {
        val clip = File(videos, "clip.mp4")
        SdkTestSupport.makeClip(clip)
        configure(""""VIDEO"""")
        SdkTestSupport.startSdk(app)
        val jobs = SdkTestSupport.pendingTaskJobs(app)
        // Only the measure task is scheduled.
        assertEquals(1, jobs.size)
        jobs.forEach { SdkTestSupport.runJob(app, it) }

        assertEquals(emptyList<String>(), errors)
        val event = results["VIDEO"] as VideoResultEvent
        assertTrue(event.completed)
        assertEquals(clip.length(), event.bytesLoaded)
        // The whole clip was loaded, startup time is no shorter than load time, and the played
        // duration lies between 900 and 1100 ms.
        assertTrue(event.loadTimeMs >= 0 && event.startupTimeMs >= event.loadTimeMs)
        assertTrue(event.durationMs in 900..1100)
    }

    @Test
    fun aRunConfiguredByTheApiServerStoresItsResultsThroughTheProviderAndSendsThem() {
        val clip = File(videos, "clip.mp4")
        SdkTestSupport.makeClip(clip)
        // the video plays first: the download after it takes the test server's next connection
        val api = ApiServer(configuration(""""VIDEO","THROUGHPUT_DOWNLOAD","THROUGHPUT_UPLOAD","LATENCY"""",
            """,{"id":3,"name":"send_results","jobs":["SEND_RESULTS"],"schedule":{"repeat_period_ms":21600000}}"""))
        api.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false)
        TestKeys.trustServer()
        val results = TestKeys.startServer()
        // The socket is closed as soon as its port is read, so this https address has no listener
        // and sending to it fails.
        val down = ServerSocket(0).use { "https://127.0.0.1:${it.localPort}" }
        // Points the SDK at the ApiServer and at the given results URL, committed to the SDK's own
        // preferences file.
        fun endpoints(resultsUrl: String) = app.getSharedPreferences(SdkPreferences.FILE, Context.MODE_PRIVATE).edit()
            .putString(ApiSettings.KEY_API_URL, api.url()).putString(UploadUrlProvider.KEY, resultsUrl).commit()
        // Runs the job whose id is TASK_JOB_ID_BASE plus the task id; for example, run(21) runs
        // the measure task.
        fun run(taskId: Int) = SdkTestSupport.runJob(app, SdkTestSupport.pendingTaskJobs(app)
            .single { it.id == JobSchedulerTaskExecutorService.TASK_JOB_ID_BASE + taskId })
        val store = SdkServices.locator.resultsStore
        try {
            endpoints(down)
            // No listener is set, so the results are read back from resultsStore.
            SdkServices.locator.taskListener = null
            SdkTestSupport.startSdk(app)
            run(1)
            run(21)
            // The four job types are stored under the task name measure.
            val stored = store.getIdsByName("measure")
            assertEquals(setOf("VIDEO", "THROUGHPUT_DOWNLOAD", "THROUGHPUT_UPLOAD", "LATENCY"),
                store.getByIds(stored).map { it.jobType }.toSet())

            // with the results server down the results stay for the next run
            run(3)
            // The failed send leaves exactly the same stored ids.
            assertEquals(stored, store.getIdsByName("measure"))
            endpoints(results.url())
            run(3)

            // The results server received a single request. Its body is a JSON array with one
            // object per job, looked up here by JOB_TYPE.
            val sent = JSONArray(results.received.single().body)
            val byType = (0 until sent.length()).map { sent.getJSONObject(it) }.associateBy { it.getString("JOB_TYPE") }
            assertEquals(clip.length(), byType.getValue("VIDEO").getLong("bytesLoaded"))
            assertTrue(byType.getValue("VIDEO").getBoolean("completed"))
            assertEquals(server.downloadedBytes.get(), byType.getValue("THROUGHPUT_DOWNLOAD").getLong("TEST_SIZE"))
            val upload = byType.getValue("THROUGHPUT_UPLOAD")
            // The sent upload speed follows the same bytes times 8 over duration rule.
            assertEquals(server.uploadedBytes.get() * 8 / upload.getLong("DURATION"), upload.getLong("SPEED"))
            val latency = byType.getValue("LATENCY").getJSONArray("LATENCY_SERVERS").getJSONObject(0)
            assertEquals(LatencyTask.ROUND_TRIPS, latency.getJSONArray("times").length())
            // After a successful send, no measure results remain in the store.
            assertEquals(emptyList<Long>(), store.getIdsByName("measure"))
        } finally {
            // Both extra servers are stopped even when an assertion fails; TestServer is stopped
            // in @After.
            api.stop()
            results.stop()
        }
    }
}
