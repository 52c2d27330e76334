/*
 * Keeps one JsWebView for the life of the view model, so the page outlives the screen that shows
 * it, and tracks the user agent, the last requested URL and headers, and a LiveData of the current
 * URL. getWebView(context, bundle) builds the view on first use, restores its saved state and then
 * runs configureWebView. saveState and restoreState go through writeState and readState, which
 * subclasses extend, together with setRequest and configureWebView, always calling super.
 */
package app.media6

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.webkit.WebSettings
import androidx.annotation.CallSuper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.media3.HeaderMap
import app.webview2.JsWebView

public abstract class BrowserViewModel : ViewModel() {
    /**
     * A non-null value overrides the WebView default; getUserAgent falls back to the settings
     * string while this is null.
     */
    private var userAgent: String? = null
    private var enabled = false
    var isFullscreen = false

    private var requestedHeaders: HeaderMap? = null
    private var requestedUrl: String? = null

    /**
     * Held here rather than in the screen so it survives recreation; it is destroyed only in
     * onCleared.
     */
    @SuppressLint("StaticFieldLeak") private var webView: JsWebView? = null
    private val currentUrl = MutableLiveData<String?>()

    public fun getCurrentUrl(): MutableLiveData<String?> = currentUrl

    public fun getRequestedUrl(): String? = requestedUrl

    public fun getSettings(): WebSettings? = this.webView?.settings

    public fun getPageUrl(): String? = this.webView?.url

    public fun getUserAgent(): String? = this.userAgent ?: this.getSettings()?.userAgentString

    public fun isEnabled(): Boolean = enabled

    public fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @CallSuper
    override fun onCleared() {
        super.onCleared()

        this.webView?.destroy()
    }

    public fun getWebView(
        context: Context,
        savedInstanceState: Bundle?,
    ): JsWebView {
        var wWebView = this.webView
        // Only the first call creates the view; later calls ignore context and bundle and return
        // the same instance.
        if (wWebView == null) {
            wWebView = JsWebView(context)
            webView = wWebView
            if (savedInstanceState != null) {
                wWebView.restoreState(savedInstanceState)
            }
            this.configureWebView(wWebView)
        }

        return wWebView
    }

    public fun getWebView(): JsWebView? = this.webView

    public fun loadUrl(url: String) {
        // With no view yet, nothing loads but the URL is still recorded as the request.
        this.webView?.loadUrl(url)
        this.setRequest(url, null)
    }

    @CallSuper
    protected open fun setRequest(url: String, headers: Map<String, String>?) {
        this.requestedHeaders = headers?.let(::HeaderMap)
        this.requestedUrl = url
        this.setCurrentUrl(url)
    }

    @CallSuper
    protected open fun readState(bundle: Bundle) {
        // setUserAgent ignores a null or empty value, so a bundle without the key keeps the
        // current agent.
        setUserAgent(bundle.getString("userAgent"))
        setCurrentUrl(bundle.getString("currentUrl"))
        @Suppress("DEPRECATION")
        this.requestedHeaders = bundle.getParcelable<HeaderMap>("requestedHeaders")
        this.requestedUrl = bundle.getString("requestedUrl")
    }

    @CallSuper
    protected open fun writeState(bundle: Bundle) {
        this.webView?.saveState(bundle)

        bundle.putString("currentUrl", this.currentUrl.value)
        bundle.putParcelable("requestedHeaders", requestedHeaders)
        bundle.putString("requestedUrl", requestedUrl)
        // Stores the effective agent, including the WebView default, so after a restore that
        // default becomes an explicit override.
        bundle.putString("userAgent", this.getUserAgent())
    }

    public fun restoreState(bundle: Bundle) {
        this.readState(bundle)
    }

    public fun saveState(bundle: Bundle) {
        this.writeState(bundle)
    }

    @CallSuper
    protected open fun configureWebView(view: JsWebView) {
        // An empty agent is treated like null and leaves the view's default in place.
        val ua = this.userAgent?.takeIf { it.isNotEmpty() }
        ua?.let { view.getSettings().userAgentString = it }
    }

    public fun setUserAgent(value: String?) {
        if (value.isNullOrEmpty()) {
            return
        }

        this.userAgent = value
        // Applies the agent at once to an existing view; otherwise configureWebView applies it
        // when the view is created.
        this.getSettings()?.userAgentString = value
    }

    public fun setCurrentUrl(value: String?) {
        // Equal values are skipped so observers are not notified again.
        if (this.currentUrl.value == value) {
            return
        }

        this.currentUrl.value = value
    }
}
