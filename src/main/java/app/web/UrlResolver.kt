/*
 * Finds the URL that a page's new-window request would load, without showing that window.
 * resolveUrl builds a temporary WebView and hands it to the requester through the WebViewTransport
 * in the message. UrlCapturingClient then reports the first URL that starts loading and destroys
 * that view. PopupBlockingChromeClient stops the temporary view from getting windows of its own.
 */
package app.web

import android.content.Context
import android.graphics.Bitmap
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * 用于获取新窗口请求所加载 URL 的工具对象
 *
 * 通过回调方式获取页面开始加载时的 URL 地址，并在获取后自动销毁 WebView 实例。
 */
object UrlResolver {

    /**
     * Hands a WebView instance to the [WebView.WebViewTransport] held in [transport]
     * and then sends the message to its target.
     *
     * @param webView The WebView instance to attach.
     * @param transport The [Message] object whose `obj` holds the [WebView.WebViewTransport]
     *                  that needs to receive the newly created WebView.
     */
    private fun attachWebView(webView: WebView, transport: Message) {
        // The cast throws if obj is not a WebViewTransport; resolveUrl catches that, and onUrl is
        // then never called.
        val t = transport.obj as WebView.WebViewTransport
        t.setWebView(webView)
        // Sending the message lets the requesting WebView load the new window's URL into the
        // attached view, which triggers onPageStarted.
        transport.sendToTarget()
    }

    /**
     * Creates a helper WebView for the provided [transport] object and reports the URL
     * it starts loading; exceptions while attaching are ignored.
     *
     * @param transport The [Message] containing the [WebView.WebViewTransport] to handle.
     * @param onUrl A callback that receives the URL of the WebView once loading starts.
     */
    fun resolveUrl(
        context: Context,
        transport: Message,
        onUrl: (String) -> Unit
    ) {
        WebView(context).apply {

            webChromeClient = PopupBlockingChromeClient()
            webViewClient = UrlCapturingClient(onUrl)

            try {
                attachWebView(this, transport)
            } catch (ignore: Exception) {
            }
        }
    }

    /**
     * Handles [onCreateWindow] by sending the [resultMsg] without attaching a WebView,
     * so no new window is actually opened.
     */
    private class PopupBlockingChromeClient : WebChromeClient() {

        override fun onCreateWindow(
            view: WebView,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message
        ): Boolean {
            // The message is sent back with no WebView set on its transport, so nested window
            // requests get no view.
            resultMsg.sendToTarget()
            return true
        }
    }

    private class UrlCapturingClient(
        private val onUrl: (String) -> Unit
    ) : WebViewClient() {

        private var captured = false

        override fun onPageStarted(
            view: WebView,
            url: String,
            favicon: Bitmap?
        ) {
            super.onPageStarted(view, url, favicon)
            // Only the first page start is reported; later starts, such as redirects, come after
            // captured is set and are ignored.
            if (captured) return

            onUrl(url)
            captured = true
            view.destroy()
        }
    }
}
