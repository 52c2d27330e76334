/*
 * Gathers media URLs seen by the page from three sources: the JavaScript bridge calls
 * onMediaFound, intercepted requests go through handleRequest, and parseHost resolves a host in
 * the background. Every path ends in storeMedia, which adds items whose host is not blocked to the
 * MediaList for the current URL and publishes a list to mediaLiveData. getHeaders gives each Media
 * the cookies, user agent and a referer it needs to be fetched outside the WebView. The
 * synchronized methods guard the job map and the media store.
 */
package app.media6

import android.webkit.CookieManager
import androidx.annotation.CallSuper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.android.parseUri
import app.android.putIfNotBlank
import app.ext.hasScheme
import app.hosts.HostResolver
import app.jsbridge.JsBridge
import app.media.parsing.MediaParserRegistry
import app.media2.BlockedHosts
import app.media3.HeaderMap
import app.media3.Media
import app.media3.MediaSource
import app.medialist.MediaList
import app.medialist.MediaListStore
import app.webview2.JsWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import web.WebRequest

public abstract class MediaViewModel : BrowserViewModel() {
    /**
     * One job per host; a key stays until onCleared, so each host is resolved at most once per
     * view model.
     */
    private val jobs: MutableMap<String, Job> = LinkedHashMap()
    private val jsBridge by lazy { JsBridge.MediaInterface(::onMediaFound) }
    private val mediaRepository = MediaListStore()
    /**
     * Lazy, so the CookieManager is obtained only when headers are first built.
     */
    protected val cookieManager: CookieManager by lazy { CookieManager.getInstance() }
    private val mediaLiveData = MutableLiveData<List<Media>>()

    public fun createMedia(
        url: String,
        referer: String? = null,
        headers: Map<String, String> = emptyMap(),
    ): Media = Media(
        url = url,
        headers = this.getHeaders(url, referer, headers),
        origin = referer,
        source = MediaSource.WEB,
        title = this.getWebView()?.title
    )

    public fun getMediaLiveData(): MutableLiveData<List<Media>> = mediaLiveData

    protected open fun getHeaders(
        url: String,
        referer: String? = null,
        headers: Map<String, String> = emptyMap(),
    ): HeaderMap {
        val cookie = this.cookieManager.getCookie(url)
        val builder = HeaderMap(headers)

        builder.putIfNotBlank("Cookie", cookie, true)
        builder.putIfNotBlank("User-Agent", this.getUserAgent(), true)

        if (!builder.containsKey("Referer")) {
            (referer?.takeIf { it.isNotEmpty() } ?: resolveReferer(url))
                .takeIf { it.isNotEmpty() }
                ?.let { builder.put("Referer", it) }
        }

        return builder
    }

    private fun resolveReferer(url: String): String {
        // If page URL can't be resolved or is not a web URL, use the one from the request
        val base = this.getPageUrl()?.takeIf { it.parseUri().hasScheme("http") } ?: this.getRequestedUrl()
        // If neither the page nor the request URL is known, the media URL itself becomes the
        // referer.
        return base?.takeIf { it.isNotEmpty() } ?: url
    }

    @Synchronized
    public fun getMediaList(url: String? = null): MediaList? =
        mediaRepository.forUrl(url ?: this.getCurrentUrl().value)

    protected open fun onMediaFound(url: String, referer: String?) {
        // Bridge calls arrive on a background thread; launching on viewModelScope moves the add to
        // the main thread, where the LiveData may be set.
        viewModelScope.launch { this@MediaViewModel.addMedia(this@MediaViewModel.createMedia(url, referer)) }
    }

    @Synchronized
    public fun parseHost(host: String, headers: Map<String, String>? = null) {
        if (this.jobs.containsKey(host)) {
            return
        }
        // The list is captured now, so results go to the page that asked even if the URL changes
        // during resolution.
        val mediaList = this.getMediaList() ?: return
        // Without explicit headers, the host string is used as the URL for cookies and referer.
        val mHeaders = headers ?: this.getHeaders(host)

        this.jobs[host] = viewModelScope.launch {
            // Resolution runs on the IO dispatcher; storeMedia then runs back on the main thread.
            val result = withContext(Dispatchers.IO) { HostResolver.resolveHosts(host, mHeaders) }
            storeMedia(mediaList, result)
        }
    }

    public fun handleRequest(request: WebRequest) {
        // The registry may rewrite the URL; if it returns null, the raw request URL is kept.
        val url = MediaParserRegistry.parseUrl(request.urlString) ?: request.urlString
        this.addMedia(this.createMedia(url, headers = request.headers))
    }

    @CallSuper
    override fun onCleared() {
        super.onCleared()

        this.jobs.clear()
        this.mediaRepository.clear()
    }

    @CallSuper
    protected open override fun configureWebView(view: JsWebView) {
        super.configureWebView(view)

        // Page scripts reach the bridge through the global object named wpjsi.
        view.addJavascriptInterface(this.jsBridge, "wpjsi")
    }

    public fun addMedia(media: Media) {
        addMedias(listOf(media))
    }


    @Synchronized
    public fun addMedias(list: List<Media>) {
        val mediaList = this.getMediaList() ?: return
        this.storeMedia(mediaList, list)
    }

    // region Media blocking
    @Synchronized
    public fun storeMedia(mediaList: MediaList, list: List<Media>) {
        val filteredList = list
            .filter { !BlockedHosts.isBlocked(it) }

        mediaList.addAll(filteredList)
        this.mediaLiveData.value = filteredList
    }
    // endregion
}
