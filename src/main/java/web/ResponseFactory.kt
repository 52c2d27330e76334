/*
 * Builds WebResourceResponse objects from in-memory text or bytes. The string variant encodes with
 * the given charset and delegates to the byte variant, so the declared encoding always matches the
 * bytes served.
 */
package web

import android.webkit.WebResourceResponse
import java.io.ByteArrayInputStream
import java.nio.charset.Charset

object ResponseFactory {
    @JvmStatic
    fun createFromString(mime: String, charset: Charset, data: String): WebResourceResponse {
        return createFromBytes(mime, charset, data.toByteArray(charset))
    }

    @JvmStatic
    fun createFromBytes(mime: String, charset: Charset, data: ByteArray): WebResourceResponse {
        return WebResourceResponse(mime, charset.name(), ByteArrayInputStream(data))
    }
}
