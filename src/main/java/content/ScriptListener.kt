/*
 * Runs the media-finding script in every web page once it has loaded; the script reports what it
 * finds through the page's wpjsi interface.
 */
package content

import app.scripts.ScriptProvider
import app.webview2.JsWebView
import script.ContentScript

class ScriptListener private constructor() : ContentScript {
    override fun matches(url: String) = url.startsWith("http://") || url.startsWith("https://")

    override fun onItemAdded(webView: JsWebView, url: String) {
        webView.runScript(ScriptProvider.script())
    }

    // A page that has only started has no media elements yet.
    override fun onItemRemoved(webView: JsWebView, url: String) {}

    companion object {
        val instance = ScriptListener()
    }
}
