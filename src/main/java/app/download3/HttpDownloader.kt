/*
 * Implements Downloader on a shared OkHttpClient. execute builds a request, adds a Referer when none is set,
 * executes it and follows at most one 301, 302 or 303 redirect. It reports the result to
 * notifyListener without a stream and returns a response that carries the stream. Each returned
 * response is remembered with its underlying response, so disconnect or close can release it later.
 */
package app.download3

import callbacks.Downloader
import callbacks.ExecutionMode
import callbacks.FetchCoreUtils
import callbacks.InterruptMonitor
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

open class HttpDownloader @JvmOverloads constructor(
    okHttpClient: OkHttpClient? = null,
    private val downloaderType: ExecutionMode,
) : Downloader<OkHttpClient, Request> {

    /**
     * Keyed by the Response that execute returns; the synchronizedMap wrapper lets execute and disconnect run on
     * different threads.
     */
    private val activeResponses: MutableMap<Downloader.Response, okhttp3.Response> = Collections.synchronizedMap(HashMap())
    /**
     * The default client gets the values 20000 and 15000 milliseconds and the result of
     * createCookieJar(); Volatile makes the reference visible across threads.
     */
    @Volatile private var client: OkHttpClient = okHttpClient ?: OkHttpClient.Builder()
        .readTimeout(20000, TimeUnit.MILLISECONDS)
        .connectTimeout(15000, TimeUnit.MILLISECONDS)
        .cache(null)
        .followRedirects(true)
        .followSslRedirects(true)
        .retryOnConnectionFailure(false)
        .cookieJar(createCookieJar())
        .build()

    private fun closeResponse(response: okhttp3.Response?) {
        // Exceptions are swallowed, so one failing response never stops close from releasing the
        // rest.
        try {
            response?.close()
        } catch (ignored: Exception) {
        }
    }

    private fun withRedirect(oldRequest: Downloader.ServerRequest, redirectUrl: String): Downloader.ServerRequest {
        // Copies the old request's fields in order, setting the tenth argument to true and the
        // eleventh to redirectUrl.
        return Downloader.ServerRequest(
            oldRequest.id,
            oldRequest.url,
            oldRequest.headers,
            oldRequest.file,
            oldRequest.fileUri,
            oldRequest.tag,
            oldRequest.identifier,
            oldRequest.requestMethod,
            oldRequest.extras,
            true,
            redirectUrl,
            oldRequest.segment
        )
    }

    override fun disconnect(downloadResponse: Downloader.Response) {
        // Responses that execute did not register are ignored.
        if (activeResponses.containsKey(downloadResponse)) {
            val response = activeResponses[downloadResponse]
            activeResponses.remove(downloadResponse)
            closeResponse(response)
        }
    }

    override fun verifyContentHash(request: Downloader.ServerRequest, hash: String): Boolean {
        // An empty hash, or a null result from getFileMd5String, counts as a match.
        if (hash.isEmpty()) return true
        return FetchCoreUtils.getFileMd5String(request.file)?.contentEquals(hash) ?: true
    }

    override fun close() {
        synchronized(activeResponses) {
            for (item in activeResponses.entries) {
                closeResponse(item.value)
            }
            activeResponses.clear()
        }
    }

    override fun getRequestBufferSize(request: Downloader.ServerRequest): Int = 8192

    open fun getContentMd5(responseHeaders: Map<String, List<String>>): String {
        return FetchCoreUtils.getHeaderValue(responseHeaders, "Content-MD5") ?: ""
    }

    open fun buildOkRequest(client: OkHttpClient, request: Downloader.ServerRequest): Request {
        val builder = Request.Builder().url(request.url).method(request.requestMethod, null)
        // Every entry of request.headers is added to the builder through builder.addHeader.
        for (entry in request.headers.entries) {
            builder.addHeader(entry.key, entry.value)
        }

        return builder.build()
    }

    override fun getHeadRequestMethodSupported(request: Downloader.ServerRequest): Boolean = false

    override fun getRequestSupportedFileDownloaderTypes(request: Downloader.ServerRequest): Set<ExecutionMode> {
        // SEQUENTIAL skips the range probe, and any exception from it falls back to the same result.
        if (downloaderType == ExecutionMode.SEQUENTIAL) {
            return mutableSetOf(downloaderType)
        }
        return try {
            FetchCoreUtils.getRequestSupportedFileDownloaderTypes(request, this)
        } catch (e: Exception) {
            mutableSetOf(downloaderType)
        }
    }

    @Throws(IOException::class)
    override fun execute(request: Downloader.ServerRequest, interruptMonitor: InterruptMonitor): Downloader.Response {
        var okRequest = buildOkRequest(client, request)
        // The Referer is added only when buildOkRequest did not set one; its value comes from
        // getRefererFromUrl applied to request.url.
        if (okRequest.header("Referer") == null) {
            val referer = FetchCoreUtils.getRefererFromUrl(request.url)
            okRequest = okRequest.newBuilder().addHeader("Referer", referer).build()
        }

        var resp = client.newCall(okRequest).execute()
        var responseHeaders = resp.headers.toMultimap()
        var statusCode = resp.code
        // Only one hop is handled, so a second redirect status is returned to the caller
        // unchanged.
        if ((statusCode == HttpURLConnection.HTTP_MOVED_TEMP ||
                statusCode == HttpURLConnection.HTTP_MOVED_PERM ||
                statusCode == HttpURLConnection.HTTP_SEE_OTHER) &&
            FetchCoreUtils.getHeaderValue(responseHeaders, "Location") != null
        ) {
            val location = FetchCoreUtils.getHeaderValue(responseHeaders, "Location")
            val locationRequest = withRedirect(request, location ?: "")
            var redirectOkRequest = buildOkRequest(client, locationRequest)
            if (redirectOkRequest.header("Referer") == null) {
                // The fallback Referer is derived from the original request, not from the redirect
                // target.
                val referer = FetchCoreUtils.getRefererFromUrl(request.url)
                redirectOkRequest = redirectOkRequest.newBuilder().addHeader("Referer", referer).build()
            }
            try {
                // The first response is closed here because only the final resp is registered for
                // later closing.
                resp.close()
            } catch (ignored: Exception) {
            }
            resp = client.newCall(redirectOkRequest).execute()
            responseHeaders = resp.headers.toMultimap()
            statusCode = resp.code
        }

        val success = resp.isSuccessful
        val contentLength = FetchCoreUtils.getContentLengthFromHeader(responseHeaders, -1L)
        val responseBody = resp.body
        val inputStream = responseBody?.byteStream()
        val errorResponse = if (!success) FetchCoreUtils.copyStreamToString(inputStream, false) else null
        val contentMd5 = getContentMd5(responseHeaders.toMutableMap())
        val resumable = FetchCoreUtils.acceptRanges(statusCode, responseHeaders)
        notifyListener(
            request,
            Downloader.Response(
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
        // only it is accepted by disconnect.
        val downloadResponse = Downloader.Response(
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

    override fun getFileSlicingCount(request: Downloader.ServerRequest, contentLength: Long): Int? = null

    override fun getRequestFileDownloaderType(
        request: Downloader.ServerRequest,
        supportedFileDownloaderTypes: Set<ExecutionMode>
    ): ExecutionMode = downloaderType

    open fun notifyListener(request: Downloader.ServerRequest, response: Downloader.Response) {}
}
