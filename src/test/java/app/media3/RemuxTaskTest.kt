package app.media3

import app.download2.LoopbackServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The remux under a recording, on this machine's ffmpeg: a stream served on loopback becomes an
 * MP4 of the same length; cancel ends it and deletes the partial file without a finish report.
 */
@RunWith(RobolectricTestRunner::class)
class RemuxTaskTest {
    @get:Rule
    val temp = TemporaryFolder()

    private val server = LoopbackServer()

    @After
    fun stopServer() = server.close()

    /**
     * A 3 s HLS stream (H.264 and AAC in 1 s segments) made by ffmpeg; served slowly it lasts 10 s, as
     * ffmpeg reads the first segments before it writes anything.
     */
    private fun serveStream(slowly: Boolean): String {
        val dir = temp.newFolder("live")
        val seconds = if (slowly) 10 else 3
        val ffmpeg = ProcessBuilder(
            "ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=$seconds:size=160x120:rate=10",
            "-f", "lavfi", "-i", "sine=frequency=440:duration=$seconds", "-c:v", "libx264", "-preset", "ultrafast",
            "-g", "10", "-c:a", "aac", "-f", "hls", "-hls_time", "1", "-hls_list_size", "0",
            "-hls_playlist_type", "vod", File(dir, "live.m3u8").path
        ).inheritIO().start()
        assertEquals(0, ffmpeg.waitFor())
        dir.listFiles()!!.forEach { server.put("/live/${it.name}", it.readBytes(), slowly && it.extension == "ts") }
        return server.url("/live/live.m3u8")
    }

    private fun durationOf(file: File): Double {
        val ffprobe = ProcessBuilder(
            "ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.path
        ).start()
        val text = ffprobe.inputStream.bufferedReader().readText().trim()
        assertEquals(0, ffprobe.waitFor())
        return text.toDouble()
    }

    @Test
    fun theStreamIsCopiedIntoAnMp4OfTheSameLength() {
        val task = RemuxTask(Media(serveStream(slowly = false)), File(temp.root, "live.mp4.rec"))
        val finished = CountDownLatch(1)
        task.onFinished = { finished.countDown() }
        task.start()

        assertTrue(finished.await(30, TimeUnit.SECONDS))
        assertEquals(3.0, durationOf(task.outputFile), 0.3)
    }

    @Test
    fun cancelEndsTheRecordingAndDeletesItsFile() {
        server.slowDelayMillis = 500 // the stream outlasts the cancel even on a loaded machine
        val task = RemuxTask(Media(serveStream(slowly = true)), File(temp.root, "live.mp4.rec"))
        var finished = false
        task.onFinished = { finished = true }
        task.start()
        val end = System.currentTimeMillis() + 20_000
        while (task.outputFile.length() == 0L && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(task.outputFile.length() > 0)

        task.cancel()
        val gone = System.currentTimeMillis() + 5_000
        while (task.outputFile.exists() && System.currentTimeMillis() < gone) Thread.sleep(50)
        assertFalse(task.outputFile.exists())
        assertFalse(finished)
    }
}
