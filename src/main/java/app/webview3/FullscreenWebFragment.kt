/*
 * Adds HTML5 fullscreen video, popup-window and download handling on top of BaseWebFragment. The
 * chrome client's show and hide custom-view callbacks run enterFullscreen and exitFullscreen.
 * These place the page's video view in a black container on the activity's decor frame and record
 * the view, its callback and the controller's fullscreen flag. customView outlives the fragment's
 * view, so onViewCreated adds it again after recreation, and onDestroyView takes it out and
 * removes the container. Popups and downloads are not opened here but passed to the overridable
 * onMediaPageLoaded and onDownloadRequested hooks. Every visited URL is stored in the controller
 * as the current URL.
 */
package app.webview3

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebChromeClient.CustomViewCallback
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import app.android.matchesAction
import app.android.removeFromParent
import app.web.UrlResolver
import delegate.lazyVar

abstract class FullscreenWebFragment : BaseWebFragment(), DownloadListener {

    /**
     * The container currently attached to the decor frame; null when nothing is shown in
     * fullscreen.
     */
    private var fullscreenContainer: FrameLayout? = null

    /**
     * Reads and writes go through the controller's isFullscreen property reference.
     */
    var isFullscreen: Boolean by lazyVar { getController()::isFullscreen }
        private set

    /**
     * Kept past onDestroyView so that a recreated view can show the same video in fullscreen
     * again.
     */
    private var customView: View? = null

    private var customViewCallback: CustomViewCallback? = null

    override fun configureWebView(view: WebView) {
        super.configureWebView(view)

        with(view.settings) {
            // Media may autoplay without a user tap, and inside HTTPS pages HTTP media may
            // load while HTTP scripts are blocked.
            mediaPlaybackRequiresUserGesture = false
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        view.setDownloadListener(this)
    }

    protected open fun onRemoveFullscreen() {
        // A second call returns early because the reference is cleared below.
        val fsContainer = fullscreenContainer ?: return
        contentFrame?.removeView(fsContainer)
        fullscreenContainer = null
    }

    override fun createChromeClient(): WebChromeClient = FullscreenChromeClient()
    override fun createWebViewClient(): WebViewClient = FullscreenWebViewClient()

    protected open fun isMediaUrl(url: String): Boolean {
        return false
    }

    protected open fun addFullscreenView(child: View) {
        val frame = contentFrame ?: return

        val layoutParams = FrameLayout.LayoutParams(-1, -1)
        layoutParams.gravity = Gravity.CENTER

        // Focus is requested so that FullscreenContainer's dispatchKeyEvent can receive the back
        // key.
        fullscreenContainer = FullscreenContainer(child.context).also { fsContainer ->
            fsContainer.addView(child)
            frame.addView(fsContainer, layoutParams)
            fsContainer.requestFocus()
        }
    }

    override fun onDownloadStart(
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimetype: String,
        contentLength: Long
    ) {
        // Only the URL and user agent go on; content disposition, MIME type and length are not
        // passed.
        if (shouldStartDownload(url, mimetype)) {
            onDownloadRequested(url, userAgent)
        }
    }

    protected open fun shouldStartDownload(url: String, mimetype: String): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        customView?.let(::addFullscreenView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The custom view is taken out of its container, and the container is then removed from
        // the decor frame.
        customView?.removeFromParent()
        onRemoveFullscreen()
    }

    protected fun enterFullscreen(child: View, callback: CustomViewCallback) {
        // The view is added to the screen before the fields are set, and onViewCreated depends on
        // customView to add it again later.
        addFullscreenView(child)
        customView = child
        customViewCallback = callback
        isFullscreen = true
    }

    protected fun exitFullscreen() {
        onRemoveFullscreen()
        // Tells the WebView that its custom view has been dismissed before the references are
        // cleared.
        customViewCallback?.onCustomViewHidden()
        customView = null
        customViewCallback = null
        isFullscreen = false
    }

    protected open fun onDownloadRequested(url: String, userAgent: String) {
    }

    var currentUrl: String?
        get() = getController().getCurrentUrl().value
        set(url) {
            getController().setCurrentUrl(url)
        }

    protected open fun onUrlVisited(url: String?, reload: Boolean) {
        // By default every visited URL is stored, including null and reloads.
        currentUrl = url
    }

    protected open fun onOverrideUrl(view: WebView, uri: Uri): Boolean {
        isMediaUrl(uri.toString())
        // Always returns false, so the WebView loads every URL itself.
        return false
    }

    protected open fun onMediaPageLoaded(view: WebView, url: String, userGesture: Boolean) {
    }

    protected fun openNewWindowUrl(view: WebView, url: String, userGesture: Boolean) {
        // Example: a popup aimed at the page already current, or at a URL that isMediaUrl accepts,
        // is ignored; any other target goes to onMediaPageLoaded.
        if (url != currentUrl && !isMediaUrl(url))
            onMediaPageLoaded(view, url, userGesture)
    }


    protected open inner class FullscreenChromeClient : WebChromeClient() {
        override fun onCreateWindow(
            view: WebView,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message
        ): Boolean {
            // Asks the WebView to put the focused link's href into the message's data under the
            // "url" key.
            view.requestFocusNodeHref(resultMsg)
            val url = resultMsg.data.getString("url")
            if (url.isNullOrEmpty()) {
                // No link under focus: resolve the target from the message instead
                UrlResolver.resolveUrl(view.context, resultMsg) { newUrl ->
                    openNewWindowUrl(view, newUrl, isUserGesture)
                }
            } else {
                openNewWindowUrl(view, url, isUserGesture)
            }
            // Returns true in both branches; the popup URL goes only to openNewWindowUrl.
            return true
        }

        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            super.onShowCustomView(view, callback)
            enterFullscreen(view, callback)
        }

        override fun onHideCustomView() {
            super.onHideCustomView()
            exitFullscreen()
        }
    }


    protected inner class FullscreenContainer(context: Context) : FrameLayout(context) {
        init {
            setBackgroundResource(android.R.color.black)
        }

        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            // Back key-down events exit fullscreen and are consumed; all other keys are handled as
            // usual.
            return if (event.matchesAction(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)) {
                exitFullscreen()
                true
            } else {
                super.dispatchKeyEvent(event)
            }
        }
    }

    protected open inner class FullscreenWebViewClient : WebViewClient() {
        override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            // Every history change, reloads included, is passed to onUrlVisited.
            onUrlVisited(url, isReload)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // The decision is left to onOverrideUrl so that subclasses can take over navigation.
            return onOverrideUrl(view, request.url)
        }
    }
}
