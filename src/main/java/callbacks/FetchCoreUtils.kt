/*
 * Helpers shared by the downloaders: header lookups, the Referer for a URL, range support, the
 * MD5 of a finished file and the cookie store.
 */
package callbacks

import android.net.Uri
import java.io.File
import java.io.InputStream
import java.net.CookieManager
import java.net.CookiePolicy
import java.security.MessageDigest

object FetchCoreUtils {

    /**
     * Hex MD5 of the file, or null when it can't be read.
     */
    fun getFileMd5String(file: String): String? = try {
        val digest = MessageDigest.getInstance("MD5")
        File(file).inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        digest.digest().joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        null
    }

    /**
     * The first value of the first of keys found, whatever the case of the header name.
     */
    fun getHeaderValue(headers: Map<String, List<String>>, vararg keys: String): String? {
        for (key in keys) {
            val value = headers.entries.firstOrNull { it.key.equals(key, true) }?.value?.firstOrNull()
            if (!value.isNullOrBlank()) return value
        }
        return null
    }

    /**
     * Content-Length, else the total of a Content-Range, else defaultValue.
     */
    fun getContentLengthFromHeader(headers: Map<String, List<String>>, defaultValue: Long): Long {
        getHeaderValue(headers, "Content-Length")?.toLongOrNull()?.let { return it }
        val total = getHeaderValue(headers, "Content-Range")?.substringAfterLast('/', "")
        return total?.toLongOrNull() ?: defaultValue
    }

    fun acceptRanges(code: Int, headers: Map<String, List<String>>): Boolean =
        code == 206 || getHeaderValue(headers, "Accept-Ranges") == "bytes"

    fun getRefererFromUrl(url: String): String {
        val uri = Uri.parse(url)
        return "${uri.scheme}://${uri.authority}"
    }

    fun copyStreamToString(stream: InputStream?, closeStream: Boolean): String? = try {
        stream?.bufferedReader()?.readText()
    } catch (e: Exception) {
        null
    } finally {
        if (closeStream) stream?.close()
    }

    fun getDefaultCookieManager(): CookieManager = CookieManager().apply {
        setCookiePolicy(CookiePolicy.ACCEPT_ALL)
    }

    /**
     * Asks the server for a range: PARALLEL is offered only when it answers with one.
     */
    fun getRequestSupportedFileDownloaderTypes(
        request: Downloader.ServerRequest,
        downloader: Downloader<*, *>
    ): Set<ExecutionMode> {
        val rangeRequest = Downloader.ServerRequest(
            request.id, request.url, request.headers + ("Range" to "bytes=0-"), request.file,
            request.fileUri, request.tag, request.identifier, request.requestMethod, request.extras,
            false, "", request.segment
        )
        val response = downloader.execute(rangeRequest, object : InterruptMonitor {
            override val isInterrupted = false
        })
        downloader.disconnect(response)
        return if (response.acceptsRanges) {
            mutableSetOf(ExecutionMode.SEQUENTIAL, ExecutionMode.PARALLEL)
        } else {
            mutableSetOf(ExecutionMode.SEQUENTIAL)
        }
    }
}
