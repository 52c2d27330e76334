/*
 * Drives the Browser tab of the launched app against PageServer, a loopback HTTP server that is
 * started and stopped around each test. showPage stands in for what a WebView would do with the
 * served page. It fetches the page with Jsoup and feeds its media to the WebView client and to the
 * page's script interface. After that, the tests work the tab's media button, its dialogs and its
 * menu. They check the results through the WebView shadow's last loaded URL and through dialog
 * lists that the test lays out by hand.
 */
package app.browser

import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import app.jsbridge.JsBridge
import com.ralrenor.R
import androidx.appcompat.app.AppCompatActivity
import com.ralrenor.AppLauncher
import java.util.concurrent.TimeUnit
import org.jsoup.Jsoup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.afollestad.materialdialogs.list.getRecyclerView
import org.robolectric.fakes.RoboMenuItem
import ui.media.MediaDetailDialog
import ui.media.MediaListDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = com.ralrenor.Application::class)
class BrowserTabTest {
    /**
     * The server binds port 0, so base carries the port the system picked, and that port is known
     * only after start.
     */
    private val server = PageServer()

    @Before
    fun startServer() = server.start()

    @After
    fun stopServer() = server.stop()

    /**
     * Stops the launched app after each test so that the next AppLauncher.start begins afresh.
     */
    @After
    fun stopApp() = AppLauncher.stop()

    /**
     * Runs every task queued on Robolectric's main looper. Fragment transactions, dialogs and view
     * updates show only after this call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts the app as the launcher does (with a link handed in, if given) and finds its Browser tab. */
    private fun openBrowserTab(link: String? = null): Pair<AppCompatActivity, WebBrowserFragment> {
        val activity = AppLauncher.start(link) as AppCompatActivity
        idle()
        // The tab is found by using its class name as the fragment tag.
        val tab = activity.supportFragmentManager.findFragmentByTag(WebBrowserFragment::class.java.name) as WebBrowserFragment
        return activity to tab
    }

    /**
     * A sub-resource GET request of the kind a page makes for its media, with the served page as
     * Referer.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = mapOf("Referer" to "${server.base}/page.html")
    }

    /** What the WebView would do for the served page: start it, request its media, run the script. */
    private fun showPage(tab: WebBrowserFragment, pageUrl: String) {
        val webView = tab.webView!!
        val page = Jsoup.connect(pageUrl).get()
        val client = shadowOf(webView).webViewClient
        // The client calls come in the order a loading page produces them: start, history update,
        // the video's request, then finish. The link's media is reported in between, through the
        // interface registered as wpjsi.
        client.onPageStarted(webView, pageUrl, null)
        client.doUpdateVisitedHistory(webView, pageUrl, false)
        // The video's src is resolved against the page URL, so the intercepted request names
        // clip.mp4 at the loopback address.
        client.shouldInterceptRequest(webView, request(page.selectFirst("video")!!.absUrl("src")))
        (shadowOf(webView).getJavascriptInterface("wpjsi") as JsBridge.MediaInterface)
            .onMediaFound(page.selectFirst("a")!!.absUrl("href"), pageUrl)
        client.onPageFinished(webView, pageUrl)
        // The idle lets the tab apply what the finished page reported, such as showing the media
        // button.
        idle()
    }

    @Test
    fun aLinkedLoopbackPageLoadsItsMediaAreListedAndOneOpensItsActions() {
        val pageUrl = "${server.base}/page.html"
        val (activity, tab) = openBrowserTab(pageUrl)
        // The link handed to the launcher is the first URL the WebView loads.
        assertEquals(pageUrl, shadowOf(tab.webView).lastLoadedUrl)
        // The media button stays hidden until a page has reported media.
        assertEquals(View.GONE, tab.binding!!.floatButton.visibility)

        showPage(tab, pageUrl)
        assertEquals(View.VISIBLE, tab.binding!!.floatButton.visibility)

        tab.binding!!.floatButton.performClick()
        idle()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<MediaListDialog>().single()
        // Both media are listed: clip.mp4 comes from the intercepted request and link.mp4 from the
        // script interface. A set is compared, so their order does not matter.
        assertEquals(setOf("${server.base}/media/clip.mp4", "${server.base}/media/link.mp4"), list.list.map { it.url }.toSet())

        val rows = (list.dialog as com.afollestad.materialdialogs.MaterialDialog).getRecyclerView()
        // The dialog's list is measured and laid out by hand so that it has child rows to click.
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)
        rows.getChildAt(0).performClick()
        idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<MediaDetailDialog>().single()
        val actions = (sheet.dialog as com.afollestad.materialdialogs.MaterialDialog).getRecyclerView()
        actions.measure(0, 0)
        actions.layout(0, 0, 1000, 2000)
        // For this media the sheet offers exactly one action, whose title is the download string.
        assertEquals(1, actions.childCount)
        assertEquals(activity.getString(R.string.download), actions.getChildAt(0).findViewById<android.widget.TextView>(R.id.title).text.toString())
    }

    @Test
    fun wordsAreSearchedAndBlankEntriesChangeNothing() {
        val (activity, tab) = openBrowserTab()
        val home = shadowOf(tab.webView).lastLoadedUrl

        tab.loadUrlOrSearch("127.0.0.1:${server.listeningPort}/other.html")
        assertEquals("${server.base}/other.html", shadowOf(tab.webView).lastLoadedUrl)

        // Words that do not form an address go to a search whose q parameter carries them
        // unchanged, and that search URL differs from the home page.
        tab.loadUrlOrSearch("cat videos")
        val search = Uri.parse(shadowOf(tab.webView).lastLoadedUrl)
        assertEquals("cat videos", search.getQueryParameter("q"))
        assertTrue(home != search.toString())

        val field = activity.supportActionBar!!.customView.findViewById<android.widget.EditText>(R.id.editUrl)
        // A blank entry confirmed with Go leaves the last loaded URL at the search.
        field.setText("   ")
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_GO)
        assertEquals(search.toString(), shadowOf(tab.webView).lastLoadedUrl)
    }

    @Test
    fun aBookmarkedPageIsListedAndOpensFromTheBookmarks() {
        val (activity, tab) = openBrowserTab()
        val pageUrl = "${server.base}/page.html"
        tab.loadUrlOrSearch(pageUrl)
        showPage(tab, pageUrl)

        tab.onOptionsItemSelected(RoboMenuItem(R.id.itemAddBookmark))
        // Adding the bookmark does not finish within the menu call, so the test waits until
        // downloadRepository's isDownloaded answers true for the page URL.
        waitFor { app.database.database.downloadRepository().isDownloaded(pageUrl) }

        tab.load("${server.base}/other.html")
        tab.onOptionsItemSelected(RoboMenuItem(R.id.itemBookmarks))
        idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<app.bookmark.BookmarkDialogFragment>().single()
        val rows = (dialog.dialog as com.afollestad.materialdialogs.MaterialDialog).getRecyclerView()
        // The bookmark rows are filled in later, so the test waits for at least one before laying
        // them out.
        waitFor { rows.adapter!!.itemCount > 0 }
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)
        assertEquals(pageUrl, rows.getChildAt(0).findViewById<android.widget.TextView>(R.id.url).text.toString())

        // Clicking the first row loads the bookmarked page back into the tab.
        rows.getChildAt(0).performClick()
        idle()
        assertEquals(pageUrl, shadowOf(tab.webView).lastLoadedUrl)
    }

    /**
     * Polls the condition every 20 ms for at most 10 s, idling the main looper between tries so
     * that work posted there can run. Past the deadline, check throws with "condition not met".
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
        while (!condition()) {
            check(System.nanoTime() < end) { "condition not met" }
            idle()
            Thread.sleep(20)
        }
    }
}
