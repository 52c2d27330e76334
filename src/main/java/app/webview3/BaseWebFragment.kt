/*
 * Sets up the WebView shared by the browser fragments: its clients, settings, cookies and a
 * desktop/mobile switch. When the WebView is created, the chrome and view clients come from
 * overridable factory methods. configureWebView turns on JavaScript, storage, zoom and cookies,
 * and bindWebView applies the current desktop mode. desktopMode is kept across recreation through
 * the saved-state bundle and changes only through setDesktopMode.
 */
package app.webview3

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import app.android.removeFromParent
import app.ext.userAgent as getUserAgent
import app.web.UserAgent

abstract class BaseWebFragment : WebViewFragment() {
    val cookieManager: CookieManager by lazy { CookieManager.getInstance() }

    var desktopMode = false
        private set

    /**
     * Factory hooks called from onWebViewCreated; subclasses override them to install their own
     * clients.
     */
    protected open fun createChromeClient(): WebChromeClient = WebChromeClient()
    protected open fun createWebViewClient(): WebViewClient = WebViewClient()

    override fun onWebViewCreated(view: WebView) {
        super.onWebViewCreated(view)
        view.webChromeClient = createChromeClient()
        view.webViewClient = createWebViewClient()
    }

    override fun restoreState(savedInstanceState: Bundle) {
        super.restoreState(savedInstanceState)
        desktopMode = savedInstanceState.getBoolean(STATE_DESKTOP_MODE, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun configureWebView(view: WebView) {
        super.configureWebView(view)
        view.settings.apply {
            builtInZoomControls = true
            // Every load goes to the network rather than the HTTP cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            databaseEnabled = true
            displayZoomControls = false
            domStorageEnabled = true
            javaScriptEnabled = true
            // applyDesktopSettings later replaces this user agent and the wide-viewport setting
            // based on desktopMode.
            userAgentString = getUserAgent
            useWideViewPort = true
            setSupportMultipleWindows(true)
            setSupportZoom(true)
        }
        configureCookies(view)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putBoolean(STATE_DESKTOP_MODE, desktopMode)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The WebView is detached from any old parent first, because Android throws when a view
        // that still has a parent is added to another.
        webView?.removeFromParent()
        container?.apply {
            // -1 for both sizes is MATCH_PARENT, so the WebView fills the container.
            addView(webView, FrameLayout.LayoutParams(-1, -1))
        }
    }

    override fun bindWebView(view: WebView) {
        super.bindWebView(view)
        applyDesktopSettings(view, desktopMode, false)
    }

    /**
     * With desktop true, UserAgent.getUserAgent() is used and overview mode and wide viewport are
     * turned on; with false, userAgent2 is used and both are turned off. The page reloads only
     * when reload is true.
     */
    private fun applyDesktopSettings(view: WebView, desktop: Boolean, reload: Boolean) {
        val userAgent = if (desktop) {
            UserAgent.getUserAgent()
        } else {
            getUserAgent
        }

        view.settings.apply {
            loadWithOverviewMode = desktop
            setUserAgentString(userAgent)
            useWideViewPort = desktop
        }

        if (reload) {
            view.reload()
        }
    }

    private fun configureCookies(view: WebView) {
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(view, true)
    }

    fun setDesktopMode(desktop: Boolean, reload: Boolean) {
        // Returns early when the mode is unchanged, so no reload is triggered.
        if (desktopMode == desktop)
            return

        desktopMode = desktop
        // Without a WebView only the flag changes; bindWebView applies it once a WebView is bound.
        webView?.let { applyDesktopSettings(it, desktop, reload) }
    }

    val activityWindow: Window?
        get() = activity?.window

    /**
     * Null when there is no activity or when the decor view is not a FrameLayout.
     */
    val contentFrame: FrameLayout?
        get() = activityWindow?.decorView as? FrameLayout

    private companion object {
        const val STATE_DESKTOP_MODE = "isDesktopModeEnabled"
    }

    abstract val container: ViewGroup?
}
