/*
 * Receives URL additions per JsWebView; removal handling is optional, and retries are allowed by
 * default.
 */
package app.callback

import app.webview2.JsWebView

interface DownloadListener2 {
	fun onItemAdded(webView: JsWebView, url: String)
	fun onItemRemoved(webView: JsWebView, url: String) {}
	fun canRetry(url: String): Boolean = true
}
