/*
 * A web fragment that watches page loads and network requests for media. Each intercepted request
 * gets its response from the ad blocker, while a coroutine in the media view model's scope
 * classifies the URL. Pages on accepted hosts go to the repository for parsing. Page start and
 * finish events update currentUrl and reach the content script dispatcher. Subclasses tune
 * detection through the open URI hooks and onMediaUrlFound.
 */
package app.webview3

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.viewModelScope
import app.action2.ActivityLauncher
import app.ext.hasScheme
import app.hosts.HostResolver
import app.media2.BlockedHosts
import app.media3.Media
import app.media6.MediaViewModel
import app.web.AdBlocker
import app.web.ContentScriptDispatcher
import app.webview2.JsWebView
import kotlinx.coroutines.launch
import media.format.MediaFormat
import media.format.MediaFormatLookup
import web.WebRequest

abstract class BrowserFragment : FullscreenWebFragment() {

    protected abstract val mediaRepository: MediaViewModel

    fun getMediaList(url: String? = currentUrl) = mediaRepository.getMediaList(url)

    /**
     * This yields false when the fragment has no activity.
     */
    private fun tryOpenExternal(media: Media) =
        activity?.let { ActivityLauncher.tryOpenExternal(it, media) } ?: false

    override fun createWebViewClient(): WebViewClient = BrowserWebViewClient()

    /**
     * A URL that the base class already treats as media returns true without calling
     * onMediaUrlFound; otherwise a playable URL is reported before true is returned.
     */
    override fun isMediaUrl(url: String) = if (super.isMediaUrl(url)) true else
        if (isPlayableUrl(url)) { onMediaUrlFound(url); true } else false

    override fun onUrlVisited(url: String?, isReload: Boolean) {
        super.onUrlVisited(url, isReload)

        if (url != null && HostResolver.accepts(url)) mediaRepository.parseHost(url)
    }

    // Media related utillities ///////////////////

    protected open fun isDirectMediaUri(uri: Uri) =
        MediaFormatLookup.fromUri(uri)?.takeUnless { it.isAudio }?.let { it !in streamTypes } ?: false

    /**
     * For example, an rtmp URL counts as playable even with no recognised format, while an audio
     * format or an MP2TS or SWF stream never counts as direct media.
     */
    protected open fun isPlayableUri(uri: Uri) = isDirectMediaUri(uri) || uri.hasScheme("rtmp")

    protected open fun isPlayableUrl(url: String) = isPlayableUri(Uri.parse(url))

    protected open fun onMediaUrlFound(url: String) {}

    // Logic related to intercepting requests.  /////

    protected fun handleExternalLink(url: String, referer: String) =
        with (mediaRepository.createMedia(url, referer)) {
            tryOpenExternal(this)
        }

    // Returns true when the request was passed on to the media repository.
    protected open fun handleRequest(request: WebRequest) = request.urlString.run {
        when {
            // Blocked URLs are checked first, so they are never handed to the repository.
            BlockedHosts.isBlockedHost(this) -> false
            isDirectMediaUri(request.url) -> { mediaRepository.handleRequest(request); true }
            HostResolver.accepts(this) -> { mediaRepository.parseHost(this, request.headers); true }
            else -> false
        }
    }

    protected fun interceptRequest(webRequest: WebRequest): WebResourceResponse? {
        // Classification runs asynchronously and its boolean result is discarded, so the response
        // depends only on the ad blocker.
        mediaRepository.viewModelScope.launch { handleRequest(webRequest) }

        return AdBlocker.interceptRequest(webRequest)
    }

    open protected inner class BrowserWebViewClient: FullscreenWebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            ContentScriptDispatcher.onPageFinish(view as JsWebView, url)
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            // currentUrl is the default argument for getMediaList, so it follows the page that is
            // being loaded.
            currentUrl = url

            ContentScriptDispatcher.onPageStart(view as JsWebView, url)
        }

        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest) =
            interceptRequest(WebRequest.create(request))
    }

    companion object {
        private val streamTypes = listOf(MediaFormat.MP2TS, MediaFormat.SWF)
    }
}
