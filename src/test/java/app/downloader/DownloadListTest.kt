/*
 * Drives a download queue with resume, auto-start and progress tracking turned on, against a
 * loopback server. The tests cover pause and resume, failure then retry, and removal. Each test
 * enqueues a task, which starts by itself because auto-start is set. The test then polls the
 * task's fields through waitFor, which also drains the main looper so callbacks posted there run.
 * The listener attached at construction adds every DownloadError to a list that the failure test
 * reads.
 */
package app.downloader

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.download.DownloadConfig
import app.download2.LoopbackServer
import app.download3.HttpDownloader
import callbacks.ExecutionMode
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import kotlin.random.Random

/**
 * The queue's rules under the Downloads tab: resume from the partial file, failure on an error
 * status, and remove deleting what was written.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadListTest {
    @get:Rule
    val temp = TemporaryFolder()

    private val server = LoopbackServer()
    private val errors = mutableListOf<DownloadError>()
    /**
     * JUnit makes a new test instance for each test, so each test gets its own queue, server and
     * error list.
     */
    private val list = DownloadList.create(
        DownloadConfig.Builder(RuntimeEnvironment.getApplication())
            .setResumable(true).setAutoStart(true).setTrackProgress(true).setMaxParallel(2)
            .setDownloader(HttpDownloader(downloaderType = ExecutionMode.PARALLEL)).setPollInterval(50)
            .build()
    ).apply {
        addListener(object : DownloadListener {
            override fun onError(task: DownloadTask, error: DownloadError, exception: Throwable) {
                errors += error
            }
        })
    }

    @After
    fun stopServer() = server.close()

    /**
     * Polls every 20 ms for up to 20 s and fails with the given description on timeout. The main
     * looper is idled on every pass and once more after success, so work posted by the last state
     * change has run before the test asserts.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Names the local file after the last path segment in the temporary folder. For /slow.bin,
     * "$path.tmp" is /slow.bin.tmp, and substringAfterLast('/') leaves slow.bin.tmp.
     */
    private fun enqueue(path: String) =
        DownloadTask(server.url(path), File(temp.root, "$path.tmp".substringAfterLast('/')).path).also { list.enqueue(it) }

    @Test
    fun aPausedTransferResumesWithARangeFromThePartialFile() {
        val body = Random(3).nextBytes(300_000)
        server.put("/slow.bin", body, slowly = true)
        val task = enqueue("/slow.bin")
        // Pausing only after bytes have arrived means there is a partial file to resume from.
        waitFor("some bytes") { task.downloadedBytes > 0 }

        list.pause(task.id)
        assertEquals(DownloadStatus.PAUSED, task.status)
        // Gives a write still under way time to finish, so the length read next is where resume
        // continues from.
        Thread.sleep(200)
        val partial = File(task.filePath).length()
        // The partial length must be at least 1 and below the body size: something was written,
        // yet the transfer was cut short.
        assertTrue(partial in 1 until body.size)

        list.resume(task.id)
        waitFor("the end") { task.status == DownloadStatus.COMPLETED }
        // Resume must ask for the rest from the partial length: a 120000-byte partial gives
        // bytes=120000-. The joined file must then equal the body.
        assertEquals("bytes=$partial-", server.requests.last()["Range"])
        assertArrayEquals(body, File(task.filePath).readBytes())
        assertEquals(100, task.progress)
    }

    @Test
    fun anErrorStatusFailsTheTaskAndRetryFetchesItOnceThere() {
        val task = enqueue("/later.bin")
        // No body exists yet for /later.bin. Waiting for both the status and a recorded error
        // keeps the assertion from racing the listener.
        waitFor("the failure") { task.status == DownloadStatus.FAILED && errors.isNotEmpty() }
        assertEquals(listOf(DownloadError.REQUEST_NOT_SUCCESSFUL), errors)

        val body = Random(4).nextBytes(50_000)
        // The body is registered only now, so the retry is the first request that can succeed.
        server.put("/later.bin", body)
        list.retry(task.id)
        waitFor("the retry") { task.status == DownloadStatus.COMPLETED }
        assertArrayEquals(body, File(task.filePath).readBytes())
    }

    @Test
    fun removeEndsTheTransferAndDeletesThePartialFile() {
        server.put("/big.bin", Random(5).nextBytes(400_000), slowly = true)
        val task = enqueue("/big.bin")
        waitFor("some bytes") { task.downloadedBytes > 0 }

        list.remove(task.id)
        // The delete is awaited rather than checked at once.
        waitFor("the delete") { !File(task.filePath).exists() }
        var left = listOf<DownloadTask>()
        list.observe { left = it }
        assertTrue(left.isEmpty())
        // Checking again after a pause shows the ended transfer does not write the file back.
        Thread.sleep(200)
        assertFalse(File(task.filePath).exists())
    }
}
