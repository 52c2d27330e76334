/*
 * Drives the Videos tab against real files. It writes two short clips with ffmpeg and a text file
 * into the downloads folder, starts the app on the "videos" action and waits for the scan to fill
 * the adapter. It then checks titles, durations and thumbnails. Next it filters through the
 * toolbar's search view and shares and deletes a clip through VideoMenu. Last, it checks the
 * repository no longer holds the deleted clip and never held the text file.
 */
package app.ui3

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import app.database.database
import app.ext.fragment
import app.media2.ThumbnailCache
import app.menu.VideoMenu
import app.storage.DownloadCache
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.ralrenor.AppLauncher
import com.ralrenor.R
import com.ralrenor.activities.MainActivity
import java.io.File
import app.download2.Await.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The Videos tab from the app's start: the downloads folder is scanned, its videos are listed
 * with duration and thumbnail, searched, shared and deleted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.ralrenor.Application::class)
class VideosFragmentTest {
    @After
    fun stopApp() = AppLauncher.stop()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Renders a test-pattern clip of the given seconds at 160x120 and 10 fps with an ffmpeg binary
     * found on PATH; a non-zero exit fails the test before any app code runs.
     */
    private fun video(dir: File, name: String, seconds: Int) = File(dir, name).also {
        val ffmpeg = ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i",
            "testsrc=duration=$seconds:size=160x120:rate=10", "-pix_fmt", "yuv420p", "-y", it.path)
            .redirectErrorStream(true).start()
        assertEquals(0, ffmpeg.waitFor())
    }


    @Test
    fun scannedVideosAreListedSearchedSharedAndDeleted() {
        val dir = DownloadCache.downloads.getDirectory()
        val cafe = video(dir, "Cafe au lait.mp4", 2)
        video(dir, "Harbour.mp4", 3)
        // A file that is not a video sits in the same folder; the adapter count and the final
        // repository check both require the scan to leave it out.
        File(dir, "notes.txt").writeText("not a video")

        val activity = AppLauncher.start(action = "videos") as MainActivity
        val tab = activity.supportFragmentManager.fragment as VideosFragment
        val adapter = tab.itemAdapter!!
        // Two, not three: the text file must not be listed.
        waitFor("the scan") { adapter.adapterItemCount == 2 }

        // Sorted by title, since the test does not rely on the adapter's order.
        val videos = adapter.adapterItems.map { it.video }.sortedBy { it.title }
        assertEquals(listOf("Cafe au lait", "Harbour"), videos.map { it.title })
        // Durations are cut to whole hundreds of milliseconds before comparing, so 2040 ms counts
        // as 2000.
        assertEquals(listOf(2000L, 3000L), videos.map { it.duration / 100 * 100 })
        // Every listed video needs a cached thumbnail for its path and a non-empty cache file.
        assertTrue(videos.all { ThumbnailCache.hasThumbnail(it.path) && it.cacheFile.length() > 0 })

        val toolbar = AppLauncher.views(activity.window.decorView).filterIsInstance<Toolbar>().first()
        val search = toolbar.menu.findItem(R.id.itemFilter).actionView as SearchView
        // The query carries an accent the file name lacks, so the filter must match "café" to
        // "Cafe au lait" while dropping "Harbour".
        search.setQuery("café", false)
        waitFor("the filter") { adapter.adapterItemCount == 1 }
        val kept = adapter.adapterItems.single()
        assertEquals(cafe.path, kept.video.path)

        // Measuring and laying out makes the RecyclerView bind its rows, so getChildAt(0) returns
        // the one kept row.
        val row = tab.recyclerView!!.also { it.measure(0, 0); it.layout(0, 0, 1000, 1000) }.getChildAt(0)
        assertEquals(kept.video.durationText, row.findViewById<TextView>(R.id.textDuration).text.toString())
        val menu = VideoMenu(kept.video, row.findViewById(R.id.buttonMore))
        menu.onMenuItemClick(menu.menu.findItem(R.id.itemShare))
        // Sharing is expected to start a chooser whose EXTRA_INTENT wraps the actual ACTION_SEND
        // intent.
        val chooser = shadowOf(app).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("video/mp4", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        // The stream must be a content URI under the app's FileProvider authority, not a file
        // path.
        assertEquals("com.ralrenor.fileprovider", uri.authority)

        // Here the menu item with id itemCancel leads to a confirmation dialog, and its positive
        // button confirms the delete.
        menu.onMenuItemClick(menu.menu.findItem(R.id.itemCancel))
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // Both the file on disk and its adapter row must be gone, leaving only "Harbour".
        waitFor("the delete") { !cafe.exists() && adapter.adapterItems.map { it.video.title } == listOf("Harbour") }
        assertEquals(null, database.videoRepository().findByPath(cafe.path))
        // The text file must not appear among the repository's stored paths.
        assertFalse(File(dir, "notes.txt").path in database.videoRepository().getAll().map { it.path })
    }
}
