/*
 * Objects that page scripts reach through the WebView's JavaScript interface.
 */
package app.jsbridge

import android.webkit.JavascriptInterface

object JsBridge {
    /**
     * Reports a media URL that a script found in the page, with the page as referer.
     */
    class MediaInterface(private val onMediaFound: (String, String?) -> Unit) {
        @JavascriptInterface
        fun onMediaFound(url: String?, referer: String?) {
            if (!url.isNullOrEmpty()) onMediaFound.invoke(url, referer)
        }
    }
}
