/*
 * Implements e_2 on a shared a0_2 client. n0 builds a request, adds a Referer when none is set,
 * executes it and follows at most one 301, 302 or 303 redirect. It reports the result to
 * notifyListener without a stream and returns a response that carries the stream. Each returned
 * response is remembered with its underlying response, so C0 or close can release it later.
 */
package app.download3

import callbacks.e_2
import callbacks.h_2
import callbacks.q_2
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit
import ps.a0_2
import ps.c0_2
import ps.e0_2
import zo.l0_2
import zo.t0_2

open class HttpDownloader @JvmOverloads constructor(
    okHttpClient: a0_2? = null,
    private val downloaderType: e_2.a_2,
) : e_2<a0_2, c0_2> {

    /**
     * Keyed by the e_2.b_2 that n0 returns; the synchronizedMap wrapper lets n0 and C0 run on
     * different threads.
     */
    private val activeResponses: MutableMap<e_2.b_2, e0_2> = Collections.synchronizedMap(HashMap())
    /**
     * The default client gets the values 20000 and 15000 milliseconds and the result of
     * createCookieJar(); Volatile makes the reference visible across threads.
     */
    @Volatile private var client: a0_2 = okHttpClient ?: a0_2.a_2()
        .N(20000, TimeUnit.MILLISECONDS)
        .d(15000, TimeUnit.MILLISECONDS)
        .c(null)
        .g(true)
        .h(true)
        .O(false)
        .e(createCookieJar())
        .b()

    private fun closeResponse(response: e0_2?) {
        // Exceptions are swallowed, so one failing response never stops close from releasing the
        // rest.
        try {
            response?.close()
        } catch (ignored: Exception) {
        }
    }

    private fun withRedirect(oldRequest: e_2.c_2, redirectUrl: String): e_2.c_2 {
        // Copies the old request's fields in order, setting the tenth argument to true and the
        // eleventh to redirectUrl.
        return e_2.c_2(
            oldRequest.e(),
            oldRequest.j(),
            oldRequest.d(),
            oldRequest.b(),
            oldRequest.c(),
            oldRequest.i(),
            oldRequest.f(),
            oldRequest.g(),
            oldRequest.a(),
            true,
            redirectUrl,
            oldRequest.h()
        )
    }

    override fun C0(downloadResponse: e_2.b_2) {
        // Responses that n0 did not register are ignored.
        if (activeResponses.containsKey(downloadResponse)) {
            val response = activeResponses[downloadResponse]
            activeResponses.remove(downloadResponse)
            closeResponse(response)
        }
    }

    override fun I0(request: e_2.c_2, hash: String): Boolean {
        // An empty hash, or a null result from h_2.m, counts as a match.
        if (hash.isEmpty()) return true
        return h_2.m(request.b())?.contentEquals(hash) ?: true
    }

    override fun close() {
        for (item in activeResponses.entries) {
            closeResponse(item.value)
        }
        activeResponses.clear()
    }

    override fun f0(request: e_2.c_2): Int = 8192

    open fun getContentMd5(responseHeaders: Map<String, List<String>>): String {
        return h_2.q(responseHeaders, "Content-MD5") ?: ""
    }

    open fun buildOkRequest(client: a0_2, request: e_2.c_2): c0_2 {
        val builder = c0_2.a_2().j(request.j()).f(request.g(), null)
        // Every entry of request.d() is added to the builder through builder.a.
        for (entry in request.d().entries) {
            builder.a(entry.key, entry.value)
        }

        return builder.b()
    }

    override fun U0(request: e_2.c_2): Boolean = false

    override fun i1(request: e_2.c_2): Set<e_2.a_2> {
        // SEQUENTIAL skips h_2.v, and any exception from h_2.v falls back to the same result.
        if (downloaderType == e_2.a_2.SEQUENTIAL) {
            return t0_2.f(downloaderType)
        }
        return try {
            h_2.v(request, this)
        } catch (e: Exception) {
            t0_2.f(downloaderType)
        }
    }

    @Throws(IOException::class)
    override fun n0(request: e_2.c_2, interruptMonitor: q_2): e_2.b_2 {
        var okRequest = buildOkRequest(client, request)
        // The Referer is added only when buildOkRequest did not set one; its value comes from
        // h_2.u applied to request.j().
        if (okRequest.d("Referer") == null) {
            val referer = h_2.u(request.j())
            okRequest = okRequest.h().a("Referer", referer).b()
        }

        var resp = client.a(okRequest).execute()
        var responseHeaders = resp.u().k()
        var statusCode = resp.k()
        // Only one hop is handled, so a second redirect status is returned to the caller
        // unchanged.
        if ((statusCode == HttpURLConnection.HTTP_MOVED_TEMP ||
                statusCode == HttpURLConnection.HTTP_MOVED_PERM ||
                statusCode == HttpURLConnection.HTTP_SEE_OTHER) &&
            h_2.q(responseHeaders, "Location") != null
        ) {
            val location = h_2.q(responseHeaders, "Location")
            val locationRequest = withRedirect(request, location ?: "")
            var redirectOkRequest = buildOkRequest(client, locationRequest)
            if (redirectOkRequest.d("Referer") == null) {
                // The fallback Referer is derived from the original request, not from the redirect
                // target.
                val referer = h_2.u(request.j())
                redirectOkRequest = redirectOkRequest.h().a("Referer", referer).b()
            }
            try {
                // The first response is closed here because only the final resp is registered for
                // later closing.
                resp.close()
            } catch (ignored: Exception) {
            }
            resp = client.a(redirectOkRequest).execute()
            responseHeaders = resp.u().k()
            statusCode = resp.k()
        }

        val success = resp.x()
        val contentLength = h_2.h(responseHeaders, -1L)
        val responseBody = resp.g()
        val inputStream = responseBody?.g()
        val errorResponse = if (!success) h_2.e(inputStream, false) else null
        val contentMd5 = getContentMd5(l0_2.u(responseHeaders))
        val resumable = h_2.a(statusCode, responseHeaders)
        notifyListener(
            request,
            e_2.b_2(
                statusCode,
                success,
                contentLength,
                null,
                request,
                contentMd5,
                responseHeaders,
                resumable,
                errorResponse
            )
        )
        // This second response carries inputStream and is the one stored in activeResponses, so
        // only it is accepted by C0.
        val downloadResponse = e_2.b_2(
            statusCode,
            success,
            contentLength,
            inputStream,
            request,
            contentMd5,
            responseHeaders,
            resumable,
            errorResponse
        )
        activeResponses[downloadResponse] = resp

        return downloadResponse
    }

    override fun A(request: e_2.c_2, contentLength: Long): Int? = null

    override fun o0(
        request: e_2.c_2,
        supportedFileDownloaderTypes: Set<e_2.a_2>
    ): e_2.a_2 = downloaderType

    open fun notifyListener(request: e_2.c_2, response: e_2.b_2) {}
}
