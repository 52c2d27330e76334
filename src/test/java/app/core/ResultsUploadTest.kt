/*
 * Runs the results path against a local test server: a ConnectionRecord goes through ResultsStore
 * and its provider-backed data source, ResultsUploader sends it, and the test checks what the
 * server received and what is left in the store. setUp starts a fresh server for each test, writes
 * its URL into the upload preferences, and then builds the store and uploader around one shared
 * data source and formatter; tearDown stops the server. Other tests cover retries when no server
 * answers, ResultsTask with and without a network, DatabasePrefs, and the progress and error
 * reports of HttpUploader.
 */
package app.core

import android.content.Context
import app.network.NetworkGeneration
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resultsserver.ResultsServer
import resultsserver.TestKeys
import java.net.ServerSocket
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ResultsUploadTest {
    private val app = RuntimeEnvironment.getApplication()
    private val reporter = DefaultCrashReporter()
    private lateinit var server: ResultsServer
    private lateinit var store: ResultsStore
    private lateinit var uploader: ResultsUploader

    /**
     * The round-trip checks rely on the record's equality. The store is expected to keep the
     * record's own first value, 7, as its id, and to send it to the path named by its fifth value,
     * "connections".
     */
    private val record = ConnectionRecord(
        7, 3, "connection", "CONNECTION_REPORT", "connections", 1_700_000_000_000,
        "1.0", "2", 4, "15", 35, 10, "cohort", 1, 2, "hash",
        "c-1", 0, 13, 1_699_999_000_000, 1_700_000_000_000,
        CellTowerInfo(NetworkGeneration.FOUR_G, "001", "01", 12, 34, 5678L, 20, 1300), null, false,
        LocationData(10.0, 52.5, 13.4, 5.0, 1000, false, 0.0, 1_700_000_000_000, "gps"), "00101", "Test", 2
    )

    @Before
    fun setUp() {
        TestKeys.trustServer()
        server = TestKeys.startServer()
        val authority = SdkContentProvider.authority(app)
        // The retry test points this preference at another port after the uploader is built, and
        // uploads then go there. So UploadUrlProvider reads the URL when it uploads, not when it
        // is created.
        setResultsServer(server.url())
        val dataSource = ProviderDataSource(app.contentResolver, TableUriResolver(authority), CellSettings(), reporter)
        val formatter = ResultFormatter()
        store = ResultsStore(dataSource, DefaultDatabase.JOB_RESULTS, formatter)
        uploader = ResultsUploader(store, dataSource, UploadUrlProvider(app), formatter, null,
            UploadErrorHandler(reporter), HttpUploader(ThreadTracker(), reporter))
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun setResultsServer(url: String) {
        // commit() writes synchronously, so the URL is in place before the next line builds or
        // runs the uploader.
        app.getSharedPreferences(UploadUrlProvider.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(UploadUrlProvider.KEY, url).commit()
    }

    @Test
    fun storedResultIsSentAsStoredAndThenDeleted() {
        store.insert(record)
        val ids = store.getIdsByName("connection")
        assertEquals(listOf(7L), ids)
        // A fresh ResultFormatter maps the stored row to JSON and ConnectionJsonMapper maps it
        // back, which shows that storage loses no field of the record.
        val stored = ResultFormatter().mapTo(store.getByIds(ids)[0]) as org.json.JSONObject
        assertEquals(record, ConnectionJsonMapper().mapFrom(stored))

        // The return value is the number of results sent: one record gives 1.
        assertEquals(1, uploader.upload(emptyList()))

        assertEquals(1, server.received.size)
        assertEquals("/connections", server.received[0].path)
        val sent = JSONArray(server.received[0].body)
        // The body is a JSON array whose first element has the same text as the stored JSON, so
        // the uploader sends rows as stored and does not rebuild them.
        assertEquals(stored.toString(), sent.getJSONObject(0).toString())
        assertEquals(record, ConnectionJsonMapper().mapFrom(sent.getJSONObject(0)))
        assertEquals(emptyList<Long>(), store.getIdsByName("connection"))
    }

    @Test
    fun withTheServerDownTheUploadIsRetriedThreeTimesAndTheResultStays() {
        store.insert(record)
        val attempts = AtomicInteger()
        // Binds a free loopback port with a backlog of 50. The thread accepts each connection and
        // closes it at once, counting one attempt per connection.
        val down = ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress())
        thread(isDaemon = true) {
            while (!down.isClosed) {
                // When down.close() ends a blocked accept, the exception is swallowed, and the
                // loop then sees isClosed and stops.
                runCatching { down.accept().close(); attempts.incrementAndGet() }
            }
        }
        // The URL uses https on a socket that closes right away, so every attempt fails.
        setResultsServer("https://127.0.0.1:" + down.localPort)

        assertEquals(0, uploader.upload(emptyList()))
        down.close()

        // Four connections are one first try plus the three retries in the test's name. After
        // failing, upload returns 0, the record stays, and the real server sees nothing.
        assertEquals(4, attempts.get())
        assertEquals(listOf(7L), store.getIdsByName("connection"))
        assertTrue(server.received.isEmpty())
    }

    @Test
    fun sendResultsTaskSendsWhileConnectedAndFailsWithoutANetwork() {
        store.insert(record)
        val network = NetworkStateSource(app)
        val events = mutableListOf<String>()
        val listener = object : ResultListener {
            override fun onTaskStarted(taskKey: String) { events += "started" }
            override fun onTaskStopped(taskKey: String) {}
            override fun onResult(taskKey: String, result: Any?) {}
            override fun onFinished(taskKey: String, result: Any?) { events += "$taskKey finished $result" }
            override fun onError(taskKey: String, error: String) { events += "$taskKey error" }
            override fun onPosition(taskKey: String, positionEvent: Any?) {}
        }
        // This is the shadow of the same ConnectivityManager that NetworkStateSource reads, so
        // setting the active network info here changes what the task sees.
        val connectivity = org.robolectric.Shadows.shadowOf(network.connectivityManager)
        val offline = org.robolectric.shadows.ShadowNetworkInfo.newInstance(
            android.net.NetworkInfo.DetailedState.DISCONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
            android.net.NetworkInfo.State.DISCONNECTED)
        connectivity.setActiveNetworkInfo(offline)
        task(network).apply { callback = listener }.start(1, "send_results", "", false)
        assertEquals(listOf(7L), store.getIdsByName("connection"))

        connectivity.setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
            android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
            android.net.NetworkInfo.State.CONNECTED))
        task(network).apply { callback = listener }.start(2, "send_results", "", false)
        // The key in the callbacks is SEND_RESULTS, the name of Kind's constant, not the
        // "send_results" passed to start. "finished 1" carries the upload count of one record.
        assertEquals(listOf("started", "SEND_RESULTS error", "started", "SEND_RESULTS finished 1"), events)
        assertEquals(1, server.received.size)
    }

    private enum class Kind { SEND_RESULTS }

    /**
     * Each call builds a new ResultsTask. All of them share this test's uploader, store and
     * network source, so the offline run and the connected run act on the same stored record.
     */
    private fun task(network: NetworkStateSource) = ResultsTask(null, null, uploader, reporter, SdkSettings(), store,
        null, network, emptyList(), Kind.SEND_RESULTS, ConfigHolder())

    @Test
    fun preferencesKeepTheLastValueOfAKeyAndTheDatabaseVersion() {
        val dataSource = ProviderDataSource(app.contentResolver, TableUriResolver(SdkContentProvider.authority(app)),
            CellSettings(), reporter)
        val prefs = DatabasePrefs(dataSource, DefaultDatabase.PREFERENCES)
        // The expected values follow a last-write-wins rule: true then false reads false, and true
        // again reads true. The store also holds a "database-version" entry equal to
        // DefaultDatabase.VERSION as text. After deleteEntry, the caller's default comes back.
        assertEquals(false, prefs.isGdprConsentGiven)
        prefs.setGdprConsentGiven(true)
        prefs.setGdprConsentGiven(false)
        assertEquals(false, prefs.isGdprConsentGiven)
        prefs.setGdprConsentGiven(true)
        assertEquals(true, prefs.isGdprConsentGiven)
        assertEquals(DefaultDatabase.VERSION.toString(), prefs.getString("database-version", null))
        prefs.deleteEntry("database-version")
        assertEquals("none", prefs.getString("database-version", "none"))
    }

    @Test
    fun refusedBodyIsAnHttpErrorAndLargeBodiesReportProgressUpToTheirSize() {
        val http = HttpUploader(ThreadTracker(), reporter)
        val results = mutableListOf<UploadResult>()
        val progress = mutableListOf<Int>()
        http.setCallback(object : Uploader.UploadCallback {
            override fun onResult(result: UploadResult) { results += result }
            override fun onProgress(sent: Int, total: Int) { progress += sent }
        })
        // upload is checked right after it returns, so its callbacks have run by then. The server
        // answers these 10,000 bytes of 'x' with a 400.
        http.upload(server.url() + "/connections", ByteArray(10_000) { 'x'.code.toByte() }, emptyMap(), 0)
        assertEquals(listOf<UploadResult>(UploadResult.HttpError(400)), results)
        // Progress is reported per 4096-byte chunk: 4096, 8192, and then the 1,808 bytes left
        // (10,000 − 2 × 4096) report the full size of 10,000.
        assertEquals(listOf(4096, 8192, 10_000), progress)
    }
}
