/*
 * Hosts a web page in a browser screen that watches for media and offers it for download, on top
 * of the fullscreen and web fragment bases. HistoryWebViewClient's page-start, page-finish and
 * history callbacks write the loading flag into the view model and refresh the back, forward and
 * stop menu items and the floating button. The view model's media list and loading LiveData,
 * observed from onCreate, drive the button's visibility and the progress bar. Detected popups and
 * media files appear as snackbars: the popup action loads the link with the page that was current
 * at detection as Referer, and the media action passes the URL to handleCurrentUrl.
 */
package app.webview3

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.android.openUrl
import app.android.tryStartActivity
import androidx.core.net.toUri
import app.ext.hasScheme
import app.ext.showAccessibleSnackbar
import app.ext.viewBinding
import app.android.putIfNotBlank
import app.media3.Media
import app.media6.BrowserViewModel
import app.media6.WebPlayerViewModel
import app.fragments.WebPlayerHost
import app.ui.systembars.SystemBarsController
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.ralrenor.R
import ui.binding.FabProgressBinding
import ui.media.MediaListDialog

abstract class WebPlayerFragment : BrowserFragment(), WebPlayerHost {

    /**
     * One view model instance, scoped to this fragment, serves as both mediaRepository and
     * controller.
     */
    private val viewModel by viewModels<WebPlayerViewModel>()
    /**
     * Nullable, so every use goes through ?. and does nothing when no binding is available.
     */
    val binding by viewBinding(this, FabProgressBinding::bind)

    /**
     * Captured in onPrepareOptionsMenu; until then these stay null and updateNavigationItems
     * changes nothing.
     */
    private var backMenuItem: MenuItem? = null
    private var forwardMenuItem: MenuItem? = null
    private var stopMenuItem: MenuItem? = null

    /**
     * Backed by the view model's loading LiveData, so a null value reads as false; writing it also
     * reaches onLoadingChange through the observer registered in onCreate.
     */
    var loading: Boolean
        get() = mediaRepository.loading.value == true
        protected set(value) {
            mediaRepository.loading.value = value
        }

    override val mediaRepository: WebPlayerViewModel
        get() = viewModel

    override val container: ViewGroup?
        get() = binding?.container

    protected open fun loadUrlOrIntent(
        webView: WebView,
        url: String,
        referer: String?,
        userGesture: Boolean
    ) {
        val uri = url.toUri()
        // Links with an http scheme load inside the WebView itself, with the
        // referer passed as an extra request header.
        if (uri.hasScheme("http")) {
            val headers = LinkedHashMap<String, String>().apply {
                putIfNotBlank("Referer", referer, false)
            }
            webView.loadUrl(url, headers)
            return
        }

        // Any other link is handed to another app
        val ctx = context ?: return
        // An intent: link names its target itself, so it is parsed rather than viewed.
        if (url.startsWith("intent:")) {
            runCatching { Intent.parseUri(url, Intent.URI_INTENT_SCHEME) }.getOrNull()?.tryStartActivity(ctx)
            return
        }
        // Any other scheme leaves the WebView; a detached fragment has no context, so the link is
        // dropped.
        ctx.openUrl(url)
    }

    override fun createWebViewClient(): WebViewClient = HistoryWebViewClient()

    /**
     * Each hook calls the BrowserWebViewClient behaviour first. The loading flag turns true on
     * page start and false on page finish, and the stop item follows it through
     * updateNavigationItems.
     */
    protected open inner class HistoryWebViewClient : BrowserWebViewClient() {
        override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            // A history change can make back or forward available and can change the media list,
            // so both the menu and the button are refreshed.
            updateNavigationItems()
            updateFab()
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            loading = false
            updateNavigationItems()
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            loading = true
            updateNavigationItems()
        }
    }

    protected fun hasMedia(): Boolean {
        // A null list and an empty list both count as no media, so the button is hidden in either
        // case.
        return getMediaList()?.isEmpty() == false
    }

    /**
     * Synchronized on the fragment instance, like the other updaters here, so calls from observers
     * and client callbacks run one at a time.
     */
    @Synchronized
    private fun updateFab() {
        binding?.floatButton?.run {
            if (hasMedia()) {
                show()
            } else {
                hide()
            }
        }
    }

    @Synchronized
    protected fun downloadCurrentMedia() {
        // Nothing opens when the media list is null or no activity is attached; a non-null list
        // reaches the dialog even if it is empty.
        val medias = getMediaList() ?: return
        activity?.let { host ->
            MediaListDialog.show(host, ArrayList(medias.items))
        }
    }

    @Synchronized
    private fun updateNavigationItems() {
        // Comparing with true maps a missing WebView to a disabled item.
        backMenuItem?.isEnabled = webView?.canGoBack() == true
        forwardMenuItem?.isEnabled = webView?.canGoForward() == true
        stopMenuItem?.isEnabled = loading
    }

    override fun addFullscreenView(child: View) {
        super.addFullscreenView(child)
        // Entering fullscreen also hides the system bars on the activity's decor frame;
        // onRemoveFullscreen brings them back through hideLayoutHint.
        showLayoutHint()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Observed with the fragment as lifecycle owner, so the observers are registered once per
        // fragment and keep firing after the view is recreated; their callbacks rely on the
        // nullable binding.
        mediaRepository.mediaList.observe(this, ::onAddedMedias)
        mediaRepository.loading.observe(this, ::onLoadingChange)
    }

    /**
     * The delivered list is not used; updateFab queries getMediaList itself.
     */
    private fun onAddedMedias(medias: List<Media>) {
        updateFab()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.fragment_web_player, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_web_player, container, false)
    }

    private fun hideLayoutHint() {
        val frame = contentFrame ?: return
        SystemBarsController.show(frame)
    }

    override fun onDownloadRequested(url: String, userAgent: String) {
        onMediaUrlFound(url)
    }

    override fun onMediaPageLoaded(view: WebView, url: String, userGesture: Boolean) {
        // The referer is read when the popup is detected, so the action sends the page that opened
        // it even if the user navigates before tapping.
        val referer = currentUrl
        container?.showAccessibleSnackbar(
            R.string.popup_detected, url, R.string.open, 10000
        ) { loadUrlOrIntent(view, url, referer, userGesture) }
    }

    override fun onMediaUrlFound(url: String) {
        val referer = currentUrl
        // A null or empty file name falls back to the whole URL as the text shown.
        val displayName = url.toUri().lastPathSegment?.takeIf { it.isNotEmpty() } ?: url

        container?.showAccessibleSnackbar(
            R.string.media_file_detected,
            displayName,
            R.string.download
        ) { handleExternalLink(url, referer ?: "") }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled items return true; anything else goes to the base class.
        when (item.itemId) {
            R.id.itemBack -> webView?.goBack()
            R.id.itemForward -> webView?.goForward()
            R.id.itemRefresh -> webView?.reload()
            R.id.itemStop -> webView?.stopLoading()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The items are looked up again each time the menu is prepared, so the stored references
        // always belong to the current menu before their states are refreshed.
        backMenuItem = menu.findItem(R.id.itemBack)
        forwardMenuItem = menu.findItem(R.id.itemForward)
        stopMenuItem = menu.findItem(R.id.itemStop)

        updateFab()
        updateNavigationItems()
    }

    /**
     * Returns true only when the WebView went back a page; false lets the caller handle the back
     * press.
     */
    override fun onBackPressed(): Boolean {
        webView?.let { view ->
            if (view.canGoBack()) {
                view.goBack()
                return true
            }
        }
        return false
    }

    override fun onRemoveFullscreen() {
        super.onRemoveFullscreen()
        hideLayoutHint()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            floatButton.apply {
                // The initial state comes from current values because the observers may have fired
                // before this view existed.
                isVisible = hasMedia()
                setOnClickListener { downloadCurrentMedia() }
            }
            progressBar.isVisible = loading
        }
    }

    override fun getController(): BrowserViewModel = mediaRepository

    private fun onLoadingChange(loading: Boolean) {
        // Mirrors the loading flag; nothing happens when there is no binding.
        binding?.progressBar?.isVisible = loading
    }

    private fun showLayoutHint() {
        val frame = contentFrame ?: return
        SystemBarsController.hide(frame, true)
    }
}
