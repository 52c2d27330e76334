/*
 * A script the browser runs in the pages it matches, told when a page starts and finishes loading.
 */
package script

import app.webview2.JsWebView

interface ContentScript {
    fun matches(url: String): Boolean

    /** The page at url has finished loading. */
    fun onItemAdded(webView: JsWebView, url: String)

    /** The page at url has started loading. */
    fun onItemRemoved(webView: JsWebView, url: String)
}
