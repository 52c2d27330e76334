/*
 * Rewrites HTML by inserting an inline script from ScriptProvider before each case-sensitive
 * closing head tag, and decides which requests get this.
 */
package app.webview

import app.scripts.ScriptProvider
import web.WebRequest

object HtmlInjector {

    /**
     * True only for requests that are not for the main frame.
     */
    fun shouldInject(request: WebRequest): Boolean {
        return !request.isForMainFrame
    }

    fun injectScript(
        request: WebRequest,
        html: String,
    ): String {
        return html.replace(
            "</head>",
            "<script type='text/javascript'>${ScriptProvider.script()}</script></head>",
            false
        )
    }

}
