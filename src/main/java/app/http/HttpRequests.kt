/*
 * Builds OkHttp requests for a URL with the given headers; the block may add or override headers
 * and set the method.
 */
package app.http

import okhttp3.Request

object HttpRequests {
    fun create(
        url: String,
        headers: Map<String, String> = emptyMap(),
        block: Request.Builder.() -> Unit = {}
    ): Request = Request.Builder().url(url).apply {
        headers.forEach { (name, value) -> header(name, value) }
        block()
    }.build()
}
