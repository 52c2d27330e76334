/*
 * Checks which actions MediaActionRegistry offers for three kinds of media, and that choosing the
 * first row of MediaDetailDialog starts PlayerActivity with the media. localVideo writes a real
 * file under the cache directory. The dialog test shows the sheet on a bare FragmentActivity and
 * forces its list to lay out before clicking.
 */
package ui.media

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.action2.MediaActionRegistry
import app.media3.Media
import app.media3.MediaSource
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.ralrenor.R
import com.ralrenor.actions.DownloadAction
import com.ralrenor.actions.RecordAction
import com.ralrenor.actions.VideoPlayer
import com.ralrenor.activities.PlayerActivity
import java.io.File
import org.junit.After
import com.ralrenor.AppLauncher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = com.ralrenor.Application::class)
class MediaActionSheetTest {
    @After
    fun stopApp() = AppLauncher.stop()

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * The actions are mapped to classes and compared as lists, so both which actions apply and
     * their order are checked.
     */
    private fun actionsFor(media: Media) = MediaActionRegistry.filterApplicable(context, media).map { it::class }

    private fun localVideo() = Media(
        url = File(context.cacheDir, "downloads/clip.mp4").apply { parentFile!!.mkdirs(); writeText("x") }.absolutePath,
        source = MediaSource.STORAGE
    )

    @Test
    fun eachMediaIsOfferedTheActionsThatApplyToIt() {
        assertEquals(listOf(VideoPlayer::class), actionsFor(localVideo()))
        assertEquals(listOf(DownloadAction::class), actionsFor(Media("http://127.0.0.1:8080/media/clip.mp4")))
        assertEquals(listOf(RecordAction::class), actionsFor(Media("http://127.0.0.1:8080/live/index.m3u8")))
    }

    @Test
    fun playFromTheSheetOpensThePlayerOnTheMedia() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val media = localVideo()
        MediaDetailDialog.newInstance(media).show(activity.supportFragmentManager, "sheet")
        // Idling runs the pending fragment transaction, so the dialog exists before it is looked
        // up by tag.
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = activity.supportFragmentManager.findFragmentByTag("sheet") as MediaDetailDialog
        val rows = (sheet.dialog as MaterialDialog).getRecyclerView()
        // Measuring with 0, an unspecified spec, and laying out into 1000 by 1000 binds the rows,
        // so getChildAt(0) returns the first one.
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 1000)
        val play = rows.getChildAt(0)
        assertEquals(context.getString(R.string.video_player), play.findViewById<android.widget.TextView>(R.id.title).text.toString())
        play.performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
        // The extra is compared with equals, so the parcel must bring back an equal Media.
        assertEquals(media, started.getParcelableExtra<Media>("media"))
    }
}
