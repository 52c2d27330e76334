/*
 * Runs the upload, download and latency tasks against a local TestServer and checks the report
 * each one hands to the listener. Each test builds a task with a ConfigHolder from config(), which
 * points every test server URL at that server. It then sets the listener and calls start. Each
 * test reads finished right after start returns, so it relies on start having delivered onFinished
 * or onError by then. The listener keeps only finished results and error strings, so single()
 * fails if a task reports twice or not at all.
 */
package app.core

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
import result.ResultCode
import testserver.TestServer
import java.nio.file.Files
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ThroughputTasksTest {
    @get:Rule
    val clock = RealTimeClock()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: TestServer
    /**
     * Every onFinished result and onError message, in arrival order; each test expects exactly one
     * entry.
     */
    private val finished = mutableListOf<Any?>()
    private val listener = object : ResultListener {
        override fun onTaskStarted(taskKey: String) {}
        override fun onTaskStopped(taskKey: String) {}
        override fun onResult(taskKey: String, result: Any?) {}
        override fun onFinished(taskKey: String, result: Any?) { finished.add(result) }
        override fun onError(taskKey: String, error: String) { finished.add(error) }
        override fun onPosition(taskKey: String, positionEvent: Any?) {}
    }
    private val appConfig = AppConfig(app, Executors.defaultThreadFactory(), UploadRequestFactory(0),
        UploadSettings(2, 0, 0, 0, 0, 65536, 5000))

    @Before
    fun startServer() {
        // A fresh temporary directory for each test gives the server its own file root.
        server = TestServer(Files.createTempDirectory("videos").toFile())
        // Started with NanoHTTPD's default socket read timeout and without daemon threads;
        // stopServer stops it after every test, including one that fails.
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false)
    }

    @After
    fun stopServer() = server.stop()

    /**
     * The SDK configuration, with the test servers pointed at the stand-in; the transfers are large
     * enough to outlast the steps of the test clock.
     */
    private fun config(downloadUrl: String = "${server.url()}/download?bytes=20000000") = ConfigHolder().apply {
        // The JSON names one upload, one download and one latency server, all on the local server.
        // The download URL defaults to 20,000,000 bytes and can be swapped, as the
        // missing-download test does with /nothing.
        config = SdkConfig.parse("""{"upload":{"servers":[{"url":"${server.url()}/upload","name":"local","size":"CONTINUOUS_TEST"}]},
            "test_servers":{"download":[{"id":"1","host":"local","url":"$downloadUrl"}],
            "latency":[{"id":"2","host":"local","url":"${server.url()}/echo"}]}}""")
    }

    @Test
    fun uploadSpeedComesFromTheBytesTheServerCounted() {
        val task = SpeedTestRunner(app, appConfig, SdkSettings(), config(), TransferCounter(), null,
            CarrierInfo("Carrier", "310260"), object : EventSource {})
        task.callback = listener
        task.start(1L, "upload", "results", false)

        val report = finished.single() as SpeedTestReport
        assertEquals(ResultCode.COMPLETED.value, report.resultCode)
        // The server must have counted at least the size of the CONTINUOUS_TEST profile, which is
        // the size the config gives the upload server.
        assertTrue(server.uploadedBytes.get() >= TestProfile.CONTINUOUS_TEST.size)
        assertTrue(report.duration > 0)
        // Speed is computed from the server's own byte count in bits per unit of duration, using
        // integer division: 1,000,000 bytes over a duration of 4000 gives 1,000,000 * 8 / 4000 =
        // 2000.
        assertEquals(server.uploadedBytes.get() * 8 / report.duration, report.speed)
        assertEquals(2, report.completedConnections)
        assertEquals(TaskState.FINISHED, task.state)
    }

    @Test
    fun downloadSpeedComesFromTheBytesReceived() {
        val task = ThroughputDownloadTask(app, appConfig, SdkSettings(), config(), TransferCounter(), null, null, null)
        task.callback = listener
        task.start(2L, "download", "results", false)

        val report = finished.single() as SpeedTestReport
        assertEquals(ResultCode.COMPLETED.value, report.resultCode)
        // The whole 20,000,000 bytes asked for in the URL are both reported as testSize and
        // counted by the server.
        assertEquals(20000000L, report.testSize)
        assertEquals(server.downloadedBytes.get(), report.testSize)
        assertTrue(report.duration > 0)
        // The same rule as upload, applied to the received size: 20,000,000 * 8 / duration, with
        // integer division.
        assertEquals(report.testSize * 8 / report.duration, report.speed)
    }

    @Test
    fun aMissingDownloadIsReportedAsAnError() {
        val task = ThroughputDownloadTask(app, appConfig, SdkSettings(), config("${server.url()}/nothing"),
            TransferCounter(), null, null, null)
        task.callback = listener
        task.start(3L, "download", "results", false)

        val report = finished.single() as SpeedTestReport
        // The /nothing URL still yields a SpeedTestReport rather than an onError string, carrying
        // DOWNLOAD_RESPONSE_ERROR and zero speed.
        assertEquals(ResultCode.DOWNLOAD_RESPONSE_ERROR.value, report.resultCode)
        assertEquals(0L, report.speed)
    }

    @Test
    fun latencyTimesEachRoundTripToTheEcho() {
        val task = LatencyTask(app, appConfig, SdkSettings(), config())
        task.callback = listener
        task.start(4L, "latency", "results", false)

        // The result holds one entry per latency server, and the config names exactly one.
        val times = (finished.single() as LatencyResult).servers.single()
        assertEquals(ResultCode.COMPLETED.value, times.resultCode)
        assertEquals(LatencyTask.ROUND_TRIPS, times.times.size)
        // The server answers one more echo than the task keeps times for: with ROUND_TRIPS of 5,
        // six requests reach /echo while five times are recorded.
        assertEquals(LatencyTask.ROUND_TRIPS + 1L, server.echoes.get())
        // The minimum must lie between 0 and the maximum, so no time is negative and the minimum
        // never exceeds the maximum.
        assertTrue(times.min() in 0..times.max())
    }
}
