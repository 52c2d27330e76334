/*
 * Drives the app's recording of an HLS stream. ffmpeg writes a short VOD playlist and its segments
 * into a temporary folder, and a LoopbackServer serves them with the .ts segments sent slowly.
 * RecordAction is launched on the stream's URL, and the intent it sends goes to a RecorderService
 * built with Robolectric. The tests then follow the service's recordings list, the Recordings tab
 * and the downloads folder, where the output is named Live.mp4.rec while it runs and Live.mp4 once
 * kept. pick() confirms a menu entry and forwards the next intent to the same service; ffprobe
 * measures the kept file's duration. ffmpeg and ffprobe must both be on the path.
 */
package app.download2

import app.media3.Media
import app.media3.RemuxTask
import app.menu.RecordingMenu
import app.storage.DownloadCache
import app.ui3.RecordingsFragment
import com.ralrenor.R
import com.ralrenor.actions.RecordAction
import com.ralrenor.AppLauncher
import com.ralrenor.activities.MainActivity
import com.ralrenor.services.RecorderService
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = com.ralrenor.Application::class)
class RecordingTest {
    @get:Rule
    val temp = TemporaryFolder()

    private val server = LoopbackServer()
    private lateinit var main: MainActivity

    @Before
    fun startApp() {
        main = AppLauncher.start() as MainActivity
        // The downloads folder lives on between the tests of this class.
        DownloadCache.downloads.getDirectory().listFiles()!!.forEach { it.deleteRecursively() }
    }

    @After
    fun stopServer() {
        server.close()
        AppLauncher.stop()
    }

    /** An HLS stream (H.264 and AAC in 1 s segments) made by ffmpeg and served slowly. */
    private fun serveStream(seconds: Int = 3): String {
        val dir = temp.newFolder("live")
        // testsrc and sine make 160x120 video at 10 fps with a 440 Hz tone. -g 10 puts a keyframe
        // every 10 frames, one per second, so hls_time 1 can cut a segment each second. A list
        // size of 0 with the vod type keeps every segment in one complete playlist.
        val ffmpeg = ProcessBuilder(
            "ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=$seconds:size=160x120:rate=10",
            "-f", "lavfi", "-i", "sine=frequency=440:duration=$seconds", "-c:v", "libx264", "-preset", "ultrafast",
            "-g", "10", "-c:a", "aac", "-f", "hls", "-hls_time", "1", "-hls_list_size", "0",
            "-hls_playlist_type", "vod", File(dir, "live.m3u8").path
        ).inheritIO().start()
        // ffmpeg must exit with 0 before anything is served.
        assertEquals(0, ffmpeg.waitFor())
        // Every output file is served under /live/; only the .ts segments are slow, so the
        // playlist arrives at once.
        dir.listFiles()!!.forEach { server.put("/live/${it.name}", it.readBytes(), slowly = it.extension == "ts") }
        return server.url("/live/live.m3u8")
    }

    /** Runs the Record action and hands the intent it sends to the recorder service. */
    private fun record(url: String): RecorderService {
        assertTrue(RecordAction().launchIfAllowed(main, Media(url, title = "Live")))
        // Creates the service and delivers the intent as start id 1; pick later sends its intent
        // with start id 2.
        return Robolectric.buildService(RecorderService::class.java, nextServiceIntent()).create()
            .startCommand(0, 1).get()
    }

    /** The next intent sent to the recorder service (the splash started the download service before). */
    private fun nextServiceIntent() = generateSequence { shadowOf(main.application).nextStartedService }
        .first { it.component?.className == RecorderService::class.java.name }

    private fun recordingsTab(): RecordingsFragment {
        main.setSelectedNavItem(R.id.itemRecordings)
        Await.idle()
        return main.supportFragmentManager.findFragmentByTag(RecordingsFragment::class.java.name) as RecordingsFragment
    }

    /** Runs and confirms the entry of the recording's menu that has this title; the service gets what it sends. */
    private fun pick(service: RecorderService, task: RemuxTask, title: String) {
        val menu = RecordingMenu(task, recordingsTab().requireView()).menu
        // Exactly one item must carry the title; visibility is not checked here.
        menu.performIdentifierAction((0 until menu.size()).map { menu.getItem(it) }.single { it.title == title }.itemId, 0)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // The confirmed entry's intent is handed to the same service instance that is recording.
        service.onStartCommand(nextServiceIntent(), 0, 2)
    }

    private fun durationOf(file: File): Double {
        val ffprobe = ProcessBuilder(
            "ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.path
        ).start()
        // csv=p=0 prints the duration alone, so the text parses directly as a Double.
        val text = ffprobe.inputStream.bufferedReader().readText().trim()
        assertEquals(0, ffprobe.waitFor())
        return text.toDouble()
    }

    @Test
    fun theActionRecordsTheStreamIntoAnMp4AndTheTabListsIt() {
        val tab = recordingsTab()
        val service = record(serveStream())
        // The row appears at once and names the in-progress file, which ends in .rec.
        assertEquals("Live.mp4.rec", tab.itemAdapter!!.adapterItems.single().recording.outputFile.name)

        // The recording leaves the service's list when it ends; up to 60 s are allowed.
        Await.waitFor("the recording", 60) { service.recordings.isEmpty() }
        val file = File(DownloadCache.downloads.getDirectory(), "Live.mp4")
        assertTrue(file.exists())
        // A 3-second stream must give an MP4 lasting 3 s, within 0.3 s.
        assertEquals(3.0, durationOf(file), 0.3)
        Await.waitFor("the tab to drop the ended recording") { tab.itemAdapter!!.adapterItems.isEmpty() }
    }

    @Test
    fun cancelEndsTheRecordingAndRemovesItsFile() {
        // ffmpeg writes the MP4 once it has probed the stream's first seconds: a longer, slower one.
        server.slowDelayMillis = 150
        // A 20-second stream whose segment pieces are 150 ms apart is still recording when Cancel
        // is picked.
        val service = record(serveStream(20))
        val task = service.recordings.single()
        Await.waitFor("the partial file") { task.outputFile.length() > 0 }

        pick(service, task, "Cancel")
        Await.waitFor("the cancel") { service.recordings.isEmpty() }
        // The half-second pause after the list empties gives any late write time to show up before
        // the checks.
        Thread.sleep(500)
        assertFalse(task.outputFile.exists())
        assertFalse(File(DownloadCache.downloads.getDirectory(), "Live.mp4").exists())
    }

    @Test
    fun stopEndsTheRecordingAndKeepsWhatItRecorded() {
        server.slowDelayMillis = 150
        val service = record(serveStream(20))
        val task = service.recordings.single()
        Await.waitFor("the partial file") { task.outputFile.length() > 0 }

        pick(service, task, "Stop")
        // The recording leaves the list as soon as the Stop intent is handled; the kept file may
        // appear later.
        assertTrue(service.recordings.isEmpty())
        val file = File(DownloadCache.downloads.getDirectory(), "Live.mp4")
        Await.waitFor("the file") { file.exists() }
        // What was kept must last between half a second and 19 s of the 20-second stream.
        assertTrue(durationOf(file) in 0.5..19.0)
    }

    @Test
    fun aStreamThatFailsEndsTheRecordingWithoutAFile() {
        // Nothing was put at this path, so the server answers 404.
        val service = record(server.url("/live/missing.m3u8"))
        Await.waitFor("the failure", 30) { service.recordings.isEmpty() }
        assertFalse(File(DownloadCache.downloads.getDirectory(), "Live.mp4").exists())
        // Neither the final file nor the .rec file may be left behind.
        assertFalse(File(DownloadCache.downloads.getDirectory(), "Live.mp4.rec").exists())
    }
}
