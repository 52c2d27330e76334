/*
 * Where the device's user agent can be read: the WebView's default one, or the system's HTTP
 * agent property.
 */
package app.agents

import android.content.Context
import android.webkit.WebSettings
import app.platform.SafeContextReader

object WebViewAgentSource : SafeContextReader() {
    override fun read(context: Context): String? = WebSettings.getDefaultUserAgent(context)
}

object SystemAgentSource : SafeContextReader() {
    override fun read(context: Context): String? = System.getProperty("http.agent")
}
