/*
 * The HTTP side of the download queue: a Downloader executes a ServerRequest and hands back a
 * Response whose byteStream the queue reads into the file. T is the client type and R the request
 * type of the library underneath.
 */
package callbacks

import android.net.Uri
import java.io.Closeable
import java.io.InputStream

interface Downloader<T, R> : Closeable {

    fun execute(request: ServerRequest, interruptMonitor: InterruptMonitor): Response

    /**
     * Releases the response that execute returned; its byteStream is closed.
     */
    fun disconnect(response: Response)

    fun getRequestBufferSize(request: ServerRequest): Int

    /**
     * Checks the finished file against the hash the server sent.
     */
    fun verifyContentHash(request: ServerRequest, hash: String): Boolean

    fun getHeadRequestMethodSupported(request: ServerRequest): Boolean

    fun getRequestSupportedFileDownloaderTypes(request: ServerRequest): Set<ExecutionMode>

    fun getFileSlicingCount(request: ServerRequest, contentLength: Long): Int?

    fun getRequestFileDownloaderType(
        request: ServerRequest,
        supportedFileDownloaderTypes: Set<ExecutionMode>
    ): ExecutionMode

    class ServerRequest(
        val id: Int,
        val url: String,
        val headers: Map<String, String>,
        val file: String,
        val fileUri: Uri,
        val tag: String?,
        val identifier: Long,
        val requestMethod: String,
        val extras: Map<String, String>,
        val redirected: Boolean,
        val redirectUrl: String,
        val segment: Int,
    )

    class Response(
        val code: Int,
        val isSuccessful: Boolean,
        val contentLength: Long,
        val byteStream: InputStream?,
        val request: ServerRequest,
        val hash: String,
        val responseHeaders: Map<String, List<String>>,
        val acceptsRanges: Boolean,
        val errorResponse: String?,
    )
}
