/*
 * Drives the app's download flow from start to finish. The app is launched, a LoopbackServer
 * serves bodies, DownloadAction queues a download, and the tests follow DownloadManager's task
 * list, the downloads folder of DownloadCache, the Downloads tab with its per-download menu,
 * notifications and DownloadService. tasks() reads the queue by observing
 * DownloadManager.downloader, and pick() acts through the same DownloadMenu the tab builds. All
 * background work runs on other threads, so every wait goes through Await, which keeps idling the
 * main looper while it polls. The tests cover a finished file that is then cancelled, a 404 that
 * fails with a notification, and a pause with resume.
 */
package app.download2

import android.app.NotificationManager
import android.content.Context
import app.downloader.DownloadStatus
import app.downloader.DownloadTask
import app.menu.DownloadMenu
import app.media3.Media
import app.storage.DownloadCache
import app.ui3.DownloadsFragment
import com.ralrenor.R
import com.ralrenor.actions.DownloadAction
import com.ralrenor.AppLauncher
import com.ralrenor.activities.MainActivity
import com.ralrenor.services.DownloadService
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
@Config(application = com.ralrenor.Application::class)
class DownloadTest {
    /**
     * A new server for each test instance, closed in stopServer.
     */
    private val server = LoopbackServer()
    private lateinit var main: MainActivity

    @Before
    fun startApp() {
        main = AppLauncher.start() as MainActivity
        // The queue and the downloads folder live on between the tests of this class.
        tasks().forEach { DownloadManager.removeDownload(it.id) }
        // Waits until the removals have emptied the folder, so a test never sees files left by
        // another.
        Await.waitFor("the old files to go") { DownloadCache.downloads.getDirectory().listFiles()!!.isEmpty() }
    }

    @After
    fun stopServer() {
        server.close()
        AppLauncher.stop()
    }

    private fun download(path: String, title: String): DownloadTask {
        // The new task is found by the list growing, and the last entry is taken as the new one.
        val before = tasks().size
        assertTrue(DownloadAction().launchIfAllowed(main, Media(server.url(path), title = title)))
        Await.waitFor("the task") { tasks().size > before }
        return tasks().last()
    }

    private fun tasks(): List<DownloadTask> {
        var list = emptyList<DownloadTask>()
        // If observe does not call back before returning, the list stays empty and an empty list
        // is returned.
        DownloadManager.downloader.observe { list = it }
        return list
    }

    private fun downloadsTab(): DownloadsFragment {
        // Selecting the nav item shows the tab; idling lets the fragment transaction finish before
        // the fragment is looked up by its class-name tag.
        main.setSelectedNavItem(R.id.itemDownloads)
        Await.idle()
        return main.supportFragmentManager.findFragmentByTag(DownloadsFragment::class.java.name) as DownloadsFragment
    }

    /** Runs the entry of the download's menu in the Downloads tab that has this title. */
    private fun pick(task: DownloadTask, title: String) {
        val menu = DownloadMenu(task, downloadsTab().requireView()).menu
        // Exactly one visible item must carry the title, or single throws.
        val item = (0 until menu.size()).map { menu.getItem(it) }.single { it.isVisible && it.title == title }
        menu.performIdentifierAction(item.itemId, 0)
        Await.idle()
    }

    @Test
    fun theActionFetchesTheFileIntoTheDownloadsFolderAndTheTabShowsIt() {
        // The seeded generator gives the same 300,000-byte body on every run.
        val body = Random(7).nextBytes(300_000)
        server.put("/media/clip.mp4", body)

        val task = download("/media/clip.mp4", "Night: walk?")
        Await.waitFor("the download") { task.status == DownloadStatus.COMPLETED }

        // The title "Night: walk?" becomes "Night walk.mp4": the colon and question mark are gone
        // and .mp4 is added.
        val file = File(DownloadCache.downloads.getDirectory(), "Night walk.mp4")
        // The named file can appear after the status turns COMPLETED, so it gets its own wait.
        Await.waitFor("the rename") { file.exists() }
        assertArrayEquals(body, file.readBytes())

        val tab = downloadsTab()
        val row = tab.itemAdapter!!.adapterItems.single { it.download === task }
        assertEquals(DownloadStatus.COMPLETED, row.download.status)
        assertEquals(100, row.download.progress)

        // Cancel on a finished download opens a confirmation dialog; its positive button deletes
        // the file and drops the row.
        pick(task, "Cancel")
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        Await.waitFor("the delete") { !file.exists() }
        assertTrue(tab.itemAdapter!!.adapterItems.none { it.download === task })
    }

    @Test
    fun aFileTheServerDoesNotHaveFailsAndNotifies() {
        val task = download("/media/missing.mp4", "Missing")
        // The server answers 404 for a path that was never put.
        Await.waitFor("the failure") { task.status == DownloadStatus.FAILED }
        Await.idle()

        val manager = main.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val failed = shadowOf(manager).allNotifications.map { shadowOf(it).contentTitle.toString() }
        // The list of titles is the assertion message, so a failure shows every notification title
        // seen.
        assertTrue(failed.toString(), main.getString(R.string.download_failed) in failed)
        // A failed download still has its row in the tab.
        assertTrue(downloadsTab().itemAdapter!!.adapterItems.any { it.download === task })
    }

    @Test
    fun aPausedSlowTransferResumesWhereItStopped() {
        val body = Random(8).nextBytes(400_000)
        // slowly makes the server send 8 KB pieces with a pause after each, so the transfer is
        // still running when it is paused.
        server.put("/media/slow.mp4", body, slowly = true)

        // The service is built directly with Robolectric so its foreground state and notification
        // can be read.
        val service = Robolectric.buildService(DownloadService::class.java).create().get()
        val task = download("/media/slow.mp4", "Slow")
        Await.waitFor("some bytes") { task.downloadedBytes > 0 }
        assertFalse(shadowOf(service).isForegroundStopped)
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(main.getString(R.string.downloads_in_progress), shadowOf(notification).contentTitle.toString())
        // Tapping the notification sends an intent whose action is "downloads".
        assertEquals("downloads", shadowOf(notification.contentIntent).savedIntent.action)

        pick(task, "Pause")
        Await.waitFor("the pause") { task.status == DownloadStatus.PAUSED }
        // After the pause, the partial file must be shorter than the body and keep the same length
        // for 300 ms.
        val partial = File(task.filePath).length()
        Thread.sleep(300)
        assertTrue(partial < body.size)
        assertEquals(partial, File(task.filePath).length())

        pick(task, "Resume")
        Await.waitFor("the resumed download") { task.status == DownloadStatus.COMPLETED }
        Await.waitFor("the service to leave the foreground") { shadowOf(service).isForegroundStopped }
        // The resumed request asks for the bytes from the partial length onward; after 20 pieces
        // of 8192 bytes it reads bytes=163840-.
        assertEquals("bytes=$partial-", server.requests.last()["Range"])
        Await.waitFor("the rename") { File(DownloadCache.downloads.getDirectory(), "Slow.mp4").exists() }
        // The final file must match the body exactly, so the two parts join without a gap or
        // overlap.
        assertArrayEquals(body, File(DownloadCache.downloads.getDirectory(), "Slow.mp4").readBytes())
    }
}
