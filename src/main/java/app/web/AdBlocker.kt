/*
 * Looks up a replacement response for a web request from the registered interceptors, which here
 * are only the offline page interceptor.
 */
package app.web

import android.webkit.WebResourceResponse
import app.android.mapSafely
import web.WebRequest
import web.cache.OfflinePageInterceptor

object AdBlocker {

    private val filters: Sequence<OfflinePageInterceptor> =
        sequenceOf(
            OfflinePageInterceptor.instance
        )

    /**
     * Only interceptors whose shouldHandle accepts the request are asked, and the first response
     * produced is used; otherwise the result is null.
     */
    fun interceptRequest(sourceRequest: WebRequest): WebResourceResponse? {
        return filters
            .filter { it.shouldHandle(sourceRequest) }
            .mapSafely { it.loadResponse(sourceRequest) }
            .firstOrNull()
    }
}
