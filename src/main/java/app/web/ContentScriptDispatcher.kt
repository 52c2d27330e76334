/*
 * Passes WebView page-start and page-finish events to each registered script whose matches check
 * accepts the page URL.
 */
package app.web

import app.webview2.JsWebView
import content.ScriptListener
import script.ContentScript

/**
 * Centralized utility object for dispatching URL callbacks to content scripts.
 */
object ContentScriptDispatcher {

    /**
     * The list is fixed at object initialization to the single shared listener.
     */
    private val scripts: List<ScriptListener> = listOf(ScriptListener.instance)

    /** Runs when a page starts loading */
    fun onPageStart(webView: JsWebView, url: String) {
        dispatch(url) { it.onItemRemoved(webView, url) }
    }

    /** Runs when a page finishes loading */
    fun onPageFinish(webView: JsWebView, url: String) {
        dispatch(url) { it.onItemAdded(webView, url) }
    }

    // Invokes the action on every script that matches the URL.
    private fun dispatch(
        url: String,
        action: (ContentScript) -> Unit
    ) {
        // Matching is checked again for every event, and scripts run in list order; when nothing
        // matches, no script is called.
        scripts.filter { it.matches(url) }
            .forEach(action)
    }
}
