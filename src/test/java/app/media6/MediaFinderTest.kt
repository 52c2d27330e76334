/*
 * Checks how WebPlayerViewModel collects media for the page it shows. Media come from intercepted
 * requests passed to handleRequest and from reports the page script makes through the JavaScript
 * interface registered on its WebView as wpjsi. setUp gives each test a fresh view model with a
 * WebView and a current page. Tests feed requests or reports, idle the main looper after a script
 * report, and read the list kept for the current page.
 */
package app.media6

import android.net.Uri
import android.os.Looper
import app.jsbridge.JsBridge
import app.media3.Media
import app.media3.MediaSource
import app.observer.ObserverRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import web.WebRequest

@RunWith(RobolectricTestRunner::class)
class MediaFinderTest {
    private val page = "http://127.0.0.1:8080/page.html"
    private lateinit var model: WebPlayerViewModel

    @Before
    fun setUp() {
        ObserverRegistry.application = RuntimeEnvironment.getApplication()
        model = WebPlayerViewModel()
        model.getWebView(RuntimeEnvironment.getApplication(), null)
        model.setCurrentUrl(page)
    }

    private fun request(url: String, headers: Map<String, String> = emptyMap()) =
        WebRequest(Uri.parse(url), headers, "GET", false, false)

    private fun found(): List<Media> = model.getMediaList()!!.items

    @Test
    fun requestsAndScriptReportsAreCollectedForThePage() {
        model.handleRequest(request("http://127.0.0.1:8080/media/clip.mp4", mapOf("Referer" to page)))
        // The page script reaches the view model through the interface the WebView exposes.
        val bridge = shadowOf(model.getWebView()).getJavascriptInterface("wpjsi") as JsBridge.MediaInterface
        bridge.onMediaFound("http://127.0.0.1:8080/media/link.mp4", page)
        // The script report is handled by way of the main looper, so the looper is idled before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idle()

        // Both media are listed in arrival order, the request first. All must be marked WEB and
        // carry the page as Referer, including the script report, which passes no headers.
        assertEquals(listOf("http://127.0.0.1:8080/media/clip.mp4", "http://127.0.0.1:8080/media/link.mp4"), found().map { it.url })
        assertTrue(found().all { it.source == MediaSource.WEB && it.headers["Referer"] == page })
        // mediaList's value holds only the latest media found, which is the last entry of the full
        // list.
        assertEquals(found().last(), model.mediaList.value!!.single())
    }

    @Test
    fun aMediaSeenTwiceIsListedOnceAndEmptyScriptReportsAreIgnored() {
        model.handleRequest(request("http://127.0.0.1:8080/media/clip.mp4"))
        // The repeated URL adds nothing and the empty report is dropped, leaving one entry.
        model.handleRequest(request("http://127.0.0.1:8080/media/clip.mp4"))
        (shadowOf(model.getWebView()).getJavascriptInterface("wpjsi") as JsBridge.MediaInterface).onMediaFound("", page)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, found().size)
    }

    @Test
    fun cdnByteRangeParametersAreDroppedFromTheMediaUrl() {
        // bytestart and byteend are removed; the other parameter, oh, stays.
        model.handleRequest(request("https://video.fbcdn.net/v/t42/clip.mp4?bytestart=0&byteend=999&oh=ab"))

        assertEquals("https://video.fbcdn.net/v/t42/clip.mp4?oh=ab", found().single().url)
    }

    @Test
    fun aRepeatedParameterKeepsEveryValue() {
        // Both efg values survive while bytestart goes. The query is therefore not rebuilt with
        // one value per name.
        model.handleRequest(request("https://video.fbcdn.net/v/t42/clip.mp4?bytestart=0&efg=a&efg=b"))

        assertEquals("https://video.fbcdn.net/v/t42/clip.mp4?efg=a&efg=b", found().single().url)
    }

    @Test
    fun eachPageKeepsItsOwnMedia() {
        model.handleRequest(request("http://127.0.0.1:8080/media/clip.mp4"))
        // A new current URL starts an empty list, while the first page's list stays reachable by
        // passing its URL.
        model.setCurrentUrl("http://127.0.0.1:8080/other.html")

        assertTrue(model.getMediaList()!!.isEmpty())
        assertEquals(1, model.getMediaList(page)!!.items.size)
    }
}
