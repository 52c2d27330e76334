/*
 * Runs an in-app web browser on top of WebPlayerFragment and puts a custom address bar in the
 * action bar while the fragment is resumed. Typed or pasted text goes through loadUrlOrSearch. If
 * the web URL pattern accepts the text once a scheme is added, it loads as a URL; otherwise it goes
 * to the search provider. Bookmark menu items are toggled by querying the repository on the IO
 * dispatcher and then updating their visibility on the lifecycle scope. The initialized flag is
 * saved and restored with the instance state, so the home page loads only on the first view
 * creation.
 */
package app.browser

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import android.util.Patterns
import app.android.matchesIdOrKeyCode
import app.android.parseUri
import app.android.replaceInFragmentManager
import app.database.database
import app.bookmark.BookmarkDialogFragment
import app.ext.clearLightBars
import app.ext.hasScheme
import app.host.ToolbarHost
import app.theme.AppTheme
import app.theme.ThemeManager
import app.web.SearchEngineProvider
import app.webview3.WebPlayerFragment
import com.ralrenor.R
import com.ralrenor.events.AppEventType
import com.ralrenor.events.Bus
import com.ralrenor.events.Event
import com.ralrenor.widgets.MaterialToolbar
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.binding.BrowserUrlBinding
import util.ClipboardHelper
import util.IntentHelper
import video.MediaEntry

class WebBrowserFragment : WebPlayerFragment() {

    /**
     * Stays false until the first onViewCreated has run; it decides whether the home page is
     * loaded.
     */
    private var initialized: Boolean = false
    private var addBookmarkItem: MenuItem? = null
    private var removeBookmarkItem: MenuItem? = null
    private var desktopItem: MenuItem? = null
    /**
     * True until the first onPageStarted, which flips it so that later page starts are reported.
     */
    private val firstLoad = AtomicBoolean(true)

    private val addressBar by lazy {
        AddressBar()
    }

    private val bookmarkRepository by lazy {
        database.downloadRepository()
    }

    private val searchEngine by lazy {
        SearchEngineProvider.getSearchProvider()
    }

    override fun restoreState(savedInstanceState: Bundle) {
        super.restoreState(savedInstanceState)
        initialized = savedInstanceState.getBoolean(EXTRA_INITIALIZED)
    }

    override fun configureWebView(webView: WebView) {
        super.configureWebView(webView)
        // Pages cannot open new windows from script without a user gesture.
        webView.settings.javaScriptCanOpenWindowsAutomatically = false
    }

    override fun createWebViewClient(): WebViewClient {
        return BrowserWebViewClient()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback loads the url of the entry that the bookmark dialog passes back.
        BookmarkDialogFragment.setResultListener(this) { load(it.url) }

        Bus.registerLifecycle(this)

        // Url updates only refill the address bar text; they do not navigate.
        mediaRepository.urlUpdates().observe(this) { url -> showUrl(url) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.fragment_web_browser, menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (ThemeManager.currentTheme == AppTheme.LIGHT) {
            activity?.window?.clearLightBars()
        }
    }

    fun loadUrlOrSearch(query: String) {
        val url = ensureScheme(query)
        if (Patterns.WEB_URL.matcher(url).matches()) {
            load(url)
        } else {
            searchFor(query)
        }
    }

    fun searchFor(query: String) {
        val url = searchEngine.buildUrl(query)
        load(url)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // When the fragment is detached, no item is handled and the call returns false.
        val activity = activity ?: return false
        return when (item.itemId) {
            R.id.itemAddBookmark -> {
                addBookmark()
                true
            }
            R.id.itemBookmarks -> {
                replaceInFragmentManager(
                    BookmarkDialogFragment(), this)
                true
            }
            R.id.itemDesktop -> {
                // Passes the opposite of the current check mark, so each tap flips desktop mode.
                setDesktopMode(!item.isChecked, true)
                true
            }
            R.id.itemOpen -> {
                // With no current url the tap is still consumed but does nothing.
                currentUrl?.let { IntentHelper.openUrl(activity, it) }
                true
            }
            R.id.itemPaste -> {
                pasteFromClipboard()
                true
            }
            R.id.itemRemoveBookmark -> {
                removeBookmark()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        (activity as? AppCompatActivity)?.supportActionBar?.setCustomView(R.layout.toolbar_logo)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        addBookmarkItem = menu.findItem(R.id.itemAddBookmark)
        // Syncs the check mark with desktopModeEnabled each time the menu is prepared.
        desktopItem = menu.findItem(R.id.itemDesktop)?.also { it.isChecked = desktopMode }
        removeBookmarkItem = menu.findItem(R.id.itemRemoveBookmark)
        // Visibility is set later from a coroutine, after the repository lookup finishes.
        updateBookmarkMenu()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event.UrlEvent) {
        val url = event.url ?: return
        val uri = url.parseUri()
        // Events whose url lacks the http scheme, as judged by hasScheme, are ignored.
        if (!uri.hasScheme("http")) return
        load(url)
        // The link replaces the home page of a first view, and is consumed so that a later
        // registration does not load it again.
        initialized = true
        Bus.bus.removeStickyEvent(event)
    }

    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.setCustomView(addressBar.getBinding().root)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(EXTRA_INITIALIZED, initialized)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills the address bar with the restored url, if there is one.
        showUrl(currentUrl)
        if (!initialized) {
            load(searchEngine.homeUrl)
        }

        // When no videos were found, the web view takes focus instead of the address field.
        if (!hasMedia()) {
            webView?.requestFocus()
        }

        initialized = true
    }

    private fun addBookmark() {
        val webView = webView ?: return

        // A null or empty url gives nothing to bookmark.
        val downloadedUrl = currentUrl ?: ""
        if (downloadedUrl.isEmpty()) return

        lifecycleScope.launch {
            // Falls back to the url as the title when the page has none.
            val entry = MediaEntry(
                title = webView.title ?: downloadedUrl,
                icon = webView.favicon,
                url = downloadedUrl
            )
            // The insert runs on the IO dispatcher; the menu refresh afterwards resumes on the
            // lifecycle scope's main dispatcher.
            withContext(Dispatchers.IO) {
                bookmarkRepository.insertAll(entry)
            }
            updateBookmarkMenu()
        }
    }

    private fun hideKeyboard(editText: TextView) {
        val imm = editText.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
        webView?.requestFocus()
    }

    /**
     * Only updates the address bar text, and a null url leaves the field unchanged. Actual
     * navigation goes through load.
     */
    private fun showUrl(url: String?) {
        addressBar.setUrlText(url)
    }

    private fun ensureScheme(url: String): String {
        val newUrl = if (!url.parseUri().hasScheme("http")) {
            "http://$url"
        } else {
            url
        }
        return newUrl
    }

    private fun openTypedUrl(v: TextView, query: String) {
        hideKeyboard(v)
        loadUrlOrSearch(query)
    }

    private fun pasteFromClipboard() {
        val context = context ?: return
        ClipboardHelper.getText(context)?.let {
            val query = it.toString()
            // Empty clipboard text is ignored; otherwise it is shown in the bar and then loaded or
            // searched.
            if (query.isNotEmpty()) {
                addressBar.setUrlText(query)
                loadUrlOrSearch(query)
            }
        }
    }

    private fun updateBookmarkMenu() {
        lifecycleScope.launch {
            val url = currentUrl
            // The url is captured before switching threads, so the lookup uses the page that was
            // current at launch.
            val fileExists = withContext(Dispatchers.IO) {
                bookmarkRepository.isDownloaded(url)
            }
            // The safe calls skip items that onPrepareOptionsMenu has not found yet.
            addBookmarkItem?.isVisible = !fileExists
            removeBookmarkItem?.isVisible = fileExists
        }
    }

    private fun removeBookmark() {
        // With no current url there is nothing to delete.
        val url = currentUrl ?: return
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                bookmarkRepository.deleteByUrl(url)
            }
            updateBookmarkMenu()
        }
    }

    /**
     * Address field shown as the action bar's custom view. It submits typed text on the Go action
     * and hides the toolbar menu while it has focus.
     */
    @SuppressLint("InflateParams")
    inner class AddressBar : TextView.OnEditorActionListener, View.OnFocusChangeListener {

        /**
         * Inflated on first access through the fragment's layoutInflater.
         */
        @get:JvmName("lazyBinding")
        private val binding: BrowserUrlBinding by lazy {
            BrowserUrlBinding.inflate(layoutInflater)
        }

        /**
         * urlField is a getter with no backing field and binding is declared above it. Touching
         * urlField here inflates the layout when the AddressBar is constructed.
         */
        init {
            urlField.setOnEditorActionListener(this)
            urlField.setOnFocusChangeListener(this)
        }

        val urlField: EditText
            get() = binding.editUrl

        fun setUrlText(url: String?) {
            if (url != null) {
                urlField.setText(url)
            }
        }

        fun getBinding(): BrowserUrlBinding {
            return binding
        }

        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Any action other than Go returns false, so default editor handling still applies.
            if (!event.matchesIdOrKeyCode(EditorInfo.IME_ACTION_GO, actionId)) {
                return false
            }
            // Surrounding whitespace is trimmed, and blank input is rejected. For example, "
            // example.com " becomes "example.com".
            val url = v.text.toString().trim()
                    .takeIf { it.isNotEmpty() } ?: return false
            openTypedUrl(v, url)
            // Clearing focus fires onFocusChange with false, which shows the toolbar menu again.
            v.clearFocus()
            return true
        }

        override fun onFocusChange(view: View, focused: Boolean) {
            // When the activity is not a ToolbarHost or its toolbar is not a MaterialToolbar,
            // nothing changes.
            val toolbar = (activity as? ToolbarHost)?.toolbar as? MaterialToolbar
            toolbar?.setMenuVisible(!focused)
        }
    }

    private inner class BrowserWebViewClient : HistoryWebViewClient() {

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The very first page load is not reported as a web request
            if (!firstLoad.compareAndSet(true, false)) {
                // compareAndSet succeeds only once per fragment instance, so every later page
                // start posts WEB_REQUEST.
                Bus.post(AppEventType.WEB_REQUEST)
            }
        }
    }

    companion object {
        /**
         * Bundle key under which the initialized flag is saved and restored.
         */
        private const val EXTRA_INITIALIZED = "initialized"
    }
}
