/*
 * Copies a platform WebResourceRequest into a plain data class that the rest of the code can read
 * and build directly. Factory.create is the only bridge from the platform type, and urlString and
 * acceptsHtml derive their values from the stored fields.
 */
package web

import android.annotation.TargetApi
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceRequest

/**
 * Represents a wrapped WebResourceRequest.
 */
data class WebRequest(
    val url: Uri,
    val headers: Map<String, String>,
    val method: String,
    val isForMainFrame: Boolean,
    val isRedirect: Boolean
) {
    val urlString: String
        get() {
            return url.toString()
        }

    fun acceptsHtml(): Boolean {
        // The "Accept" key lookup is case-sensitive and the value is searched as a substring, so a
        // missing header gives false and "text/html,application/xhtml+xml" gives true.
        return headers["Accept"]?.contains("text/html") == true
    }

    companion object Factory {
        @TargetApi(21)
        fun create(request: WebResourceRequest): WebRequest {
            return WebRequest(
                headers = request.requestHeaders,
                isForMainFrame = request.isForMainFrame,
                isRedirect = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) request.isRedirect else false,
                method = request.method,
                url = request.url
            )
        }
    }
}
