/*
 * Answers a page request with a short offline page when the device has no network, instead of
 * letting the WebView show its error page.
 */
package web.cache

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.webkit.WebResourceResponse
import app.utils.Context as AppContext
import web.ResponseFactory
import web.WebRequest

class OfflinePageInterceptor private constructor() {

    fun shouldHandle(request: WebRequest): Boolean =
        request.isForMainFrame && request.acceptsHtml() && !isOnline()

    fun loadResponse(request: WebRequest): WebResourceResponse? =
        ResponseFactory.createFromString("text/html", Charsets.UTF_8,
            "<html><body><p>No network connection.</p></body></html>")

    private fun isOnline(): Boolean {
        val cm = AppContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    companion object {
        val instance = OfflinePageInterceptor()
    }
}
