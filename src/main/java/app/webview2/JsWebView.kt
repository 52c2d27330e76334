/*
 * Extends WebView to expose an empty object to page scripts under the name chrome and to decode
 * evaluateJavascript results before handing them on. Results arrive JSON-encoded, so a string
 * result is read back as a JSON string before it reaches the caller's callback, and any other
 * result (an object, array, number or null) is handed on as its JSON text.
 */
package app.webview2

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.ValueCallback
import android.webkit.WebView
import org.json.JSONTokener

@SuppressLint("AddJavascriptInterface", "JavascriptInterface")
class JsWebView(context: Context) : WebView(context) {
    init {
        addJavascriptInterface(Any(), "chrome")
    }

    private fun deliverDecodedResult(callback: ValueCallback<String?>?, webView: JsWebView, value: String?) {
        callback?.onReceiveValue(webView.decodeJsString(value))
    }

    private fun decodeJsString(value: String?): String? {
        return value?.let { if (it.startsWith("\"")) JSONTokener(it).nextValue().toString() else it }
    }

    /**
     * The null callback discards the result, so no decoding happens.
     */
    fun runScript(js: String) {
        super.evaluateJavascript(js, null)
    }

    override fun evaluateJavascript(js: String, resultCallback: ValueCallback<String?>?) {
        super.evaluateJavascript(js) { result -> deliverDecodedResult(resultCallback, this, result) }
    }
}
