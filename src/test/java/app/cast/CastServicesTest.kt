/*
 * Tests casting a stored video from the app's media action sheet. The Cast framework is replaced
 * by the shadows listed in @Config, so loaded media ends up in CastDevice. Each test makes its
 * video with the ffmpeg command line in the download directory, binds the expected cast service by
 * hand, and clicks the sheet's action by its title through pick. It then checks the MediaInfo that
 * CastDevice received and fetches the served stream over HTTP. CastLocalService is checked for
 * byte ranges and CastTranscodeService for Matroska that ffprobe can read. CastDevice is stopped
 * before each test and the app after it.
 */
package app.cast

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.action2.ActivityLauncher
import app.cast.service.CastService
import app.media3.Media
import app.media3.MediaSource
import app.storage.DownloadCache
import cast.device.CastDevice
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.ralrenor.AppLauncher
import com.ralrenor.R
import com.ralrenor.activities.CastControlsActivity
import com.ralrenor.activities.MainActivity
import com.ralrenor.cast.services.CastLocalService
import com.ralrenor.cast.services.CastTranscodeService
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import app.download2.Await.waitFor
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import ui.media.MediaDetailDialog

/**
 * Casting from the media's action sheet after the app's start: a local file is served by
 * CastLocalService over HTTP with ranges, a transcoded one by CastTranscodeService as Matroska,
 * and the loaded MediaInfo reaches the cast device stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = com.ralrenor.Application::class,
    shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class,
        ShadowRemoteMediaClient::class, ShadowPipe::class]
)
class CastServicesTest {
    /**
     * A fresh folder for each test, holding the received transcoded stream.
     */
    @get:Rule
    val temp = TemporaryFolder()

    @Before
    fun clearDevice() = CastDevice.stop()

    @After
    fun stopApp() = AppLauncher.stop()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Writes a test-pattern video of the given length, at 160x120 and 10 frames a second. ffmpeg
     * must be on the PATH, and a non-zero exit fails the test.
     */
    private fun video(name: String, seconds: Int) = File(DownloadCache.downloads.getDirectory(), name).also {
        val ffmpeg = ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i",
            "testsrc=duration=$seconds:size=160x120:rate=10", "-pix_fmt", "yuv420p", "-y", it.path)
            .redirectErrorStream(true).start()
        assertEquals(0, ffmpeg.waitFor())
    }


    /** Robolectric starts no service on bindService: the service is made here and its binder handed on. */
    private fun <T : CastService> bindable(cls: Class<T>): ServiceController<T> {
        // The service is created but not started. Its onBind binder is registered for the intent
        // so that the app's bindService receives it.
        val controller = Robolectric.buildService(cls).create()
        val intent = Intent(app, cls)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, cls), controller.get().onBind(intent))
        return controller
    }

    /** Opens the media's action sheet on the main screen and picks the action with the title. */
    private fun pick(media: Media, title: Int): MainActivity {
        val activity = AppLauncher.start() as MainActivity
        // Opening the media on the main screen shows its action sheet, tagged with the
        // MediaDetailDialog class name.
        ActivityLauncher.openMedia(activity, media)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag(MediaDetailDialog::class.java.name) as MediaDetailDialog
        // The sheet's list is measured and laid out so that its rows exist as children to search.
        val rows = (sheet.dialog as MaterialDialog).getRecyclerView().apply { measure(0, 0); layout(0, 0, 1000, 1000) }
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.title).text == app.getString(title) }.performClick()
        // The cast is not complete within the click, so the test waits until CastDevice holds a
        // MediaInfo.
        waitFor("the cast") { CastDevice.mediaInfo != null }
        return activity
    }

    @Test
    fun aLocalFileIsServedWithRangesToTheDeviceUntilStopIsPressed() {
        val file = video("Harbour.mp4", 2)
        val local = bindable(CastLocalService::class.java)
        val activity = pick(Media(url = file.path, name = "Harbour", source = MediaSource.STORAGE), R.string.chromecast_player)

        val service = local.get()
        val info = CastDevice.mediaInfo!!
        // The device is given the local service's own URL as the content id.
        assertEquals(service.getUrl(), info.contentId)
        assertEquals("video/mp4", info.contentType)
        assertEquals("Harbour", info.metadata!!.getString(MediaMetadata.KEY_SUBTITLE))
        assertTrue(CastDevice.playing)
        // Casting also starts the cast controls screen.
        assertEquals(CastControlsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        val range = URL(info.contentId).openConnection() as HttpURLConnection
        // Requests 1000 bytes, 100 through 1099 inclusive. The answer must be 206 with a
        // Content-Range naming the file length, and exactly those bytes; copyOfRange's end of 1100
        // is exclusive.
        range.setRequestProperty("Range", "bytes=100-1099")
        assertEquals(206, range.responseCode)
        assertEquals("bytes 100-1099/${file.length()}", range.getHeaderField("Content-Range"))
        assertArrayEquals(file.readBytes().copyOfRange(100, 1100), range.inputStream.use { it.readBytes() })
        val past = URL(info.contentId).openConnection() as HttpURLConnection
        // A range starting at the file length begins past the last byte, which is at length - 1,
        // so 416 is expected.
        past.setRequestProperty("Range", "bytes=${file.length()}-")
        assertEquals(416, past.responseCode)

        // The foreground notification has a single action. Sending it starts the service with an
        // intent that Robolectric only records, so the last recorded service intent is replayed
        // into the controller's startCommand.
        shadowOf(service).lastForegroundNotification.actions.single().actionIntent.send()
        local.withIntent(generateSequence { shadowOf(app).nextStartedService }.last()).startCommand(0, 1)
        // After that command, the service reports that it is not running and has left the
        // foreground.
        assertFalse(service.isRunning)
        assertTrue(shadowOf(service).isForegroundStopped)
    }

    @Test
    fun aStartThatLeavesNoServerFailsWithoutANotification() {
        // the transcoding service builds its server from the attached device, and none is
        val service = Robolectric.buildService(CastTranscodeService::class.java).create().get()
        // With no device attached, startServer returns false and the service posts no foreground
        // notification.
        assertFalse(service.startServer(Media(url = "/sdcard/Harbour.mp4", name = "Harbour", source = MediaSource.STORAGE)))
        assertEquals(null, shadowOf(service).lastForegroundNotification)
    }

    @Test
    fun theTranscodingActionServesMatroskaThatFfprobeReads() {
        // Its Matroska is several times what a pipe holds, so ffmpeg still writes when the stream is fetched.
        val file = video("Harbour.mov", 60)
        // The service is only bound. Its stream is reached through the URL in the device's
        // MediaInfo.
        bindable(CastTranscodeService::class.java)
        pick(Media(url = file.path, name = "Harbour", source = MediaSource.STORAGE), R.string.chromecast_transcode)

        val info = CastDevice.mediaInfo!!
        assertEquals("video/mkv", info.contentType)
        // The transcoded stream is announced as a live stream with the mkv content type.
        assertEquals(MediaInfo.STREAM_TYPE_LIVE, info.streamType)
        val received = File(temp.root, "cast.mkv")
        // The server stops when ffmpeg is done, which may cut the stream's last bytes.
        runCatching { URL(info.contentId).openStream().use { input -> received.outputStream().use { input.copyTo(it) } } }
        // ffprobe prints the container name and each stream's codec one per line, without section
        // wrappers or keys (nw=1:nk=1). The check looks for the lines vp8 and matroska,webm, and
        // the output doubles as the failure message.
        val ffprobe = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=format_name:stream=codec_name",
            "-of", "default=nw=1:nk=1", received.path).redirectErrorStream(true).start()
        val probed = ffprobe.inputStream.bufferedReader().readText()
        assertEquals(probed, 0, ffprobe.waitFor())
        assertTrue(probed, probed.lines().containsAll(listOf("vp8", "matroska,webm")))
    }
}
