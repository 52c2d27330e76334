/*
 * Serves content-provider Uris and local files over HTTP, with byte ranges and ETag revalidation.
 * tryServeUri and tryServeFile open the resource and turn any exception into a null response. Both
 * pass the stream, its size and an ETag to serveStream. serveStream answers 206 for a Range header
 * that has a start, 304 when If-None-Match equals the ETag, and a full 200 response otherwise.
 */
package server.media

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import app.http.ByteRange
import app.http.putNumber
import app.res.CommonApplication
import http.response.ResponseFactory
import fi.iki.elonen.NanoHTTPD.Response
import io.bounded.BoundedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import media.format.MediaFormatLookup

abstract class ContentUriServer(host: String, port: Int) : MediaServerBase(host, port) {

    companion object ServerCompanion

    /**
     * The resolver is fetched on first use, so the application instance must exist before the
     * first request.
     */
    private val contentResolver: ContentResolver by lazy {
        CommonApplication.getInstance().contentResolver
    }

    /**
     * Falls back to the generic binary type when the provider reports no type.
     */
    protected fun getUriMimeType(uri: Uri): String =
        contentResolver.getType(uri) ?: "application/octet-stream"

    protected fun getFileMimeType(file: File): String =
        MediaFormatLookup.fromFile(file)?.mimeType ?: "application/octet-stream"

    private fun serveRange(
        content: InputStream, range: ByteRange, totalSize: Long,
        mimeType: String, etag: String,
    ): Response? {
        // An unsatisfiable range gets a not-satisfiable response carrying the total size and ETag,
        // with no body.
        if (!range.isSatisfiable(totalSize)) {
            content.close()
            return ResponseFactory.newRangeNotSatisfiableResponse(totalSize, etag)
        }
        val endIdx = range.resolveEnd(totalSize)
        val start = range.start
        // The end index is inclusive, so start 0 and end 499 give 500 bytes; a negative span
        // clamps to zero.
        val rangeSize = (endIdx - start + 1).coerceAtLeast(0)
        val bounded = BoundedInputStream(content, start, rangeSize)
        return ResponseFactory.newResponse(Response.Status.PARTIAL_CONTENT, mimeType, bounded)?.apply {
            putNumber(this, "Content-Length", rangeSize)
            addHeader("Content-Range", ByteRange.formatContentRange(start, endIdx, totalSize))
            addHeader("ETag", etag)
        }
    }

    private fun serveUri(
        headers: Map<String, String>,
        uri: Uri, mimeType: String,
    ): Response? {
        // A provider that returns no stream gets a 404 instead of an exception.
        val content = contentResolver.openInputStream(uri)
            ?: return notFoundResponse()
        return serveStream(
            headers, content,
            queryUriSize(uri),
            mimeType, computeUriEtag(uri)
        )
    }

    private fun serveFile(
        headers: Map<String, String>,
        file: File, mimeType: String,
    ): Response? {
        val content = FileInputStream(file)
        return serveStream(headers, content, file.length(), mimeType, computeFileEtag(file))
    }

    private fun serveStream(
        headers: Map<String, String>,
        content: InputStream, resourceSize: Long,
        mimeType: String, etag: String,
    ): Response? {
        // Header names are looked up in lower case, so callers must pass lower-cased keys.
        val range = headers["range"]?.let {
            ByteRange.parse(it)
        }
        // A Range with no start is ignored here, and the request falls through to the ETag check
        // and the full response.
        if (range != null && range.startPresent) {
            return serveRange(content, range, resourceSize, mimeType, etag)
        } else if (headers["if-none-match"] == etag) {
            content.close()
            return ResponseFactory.newResponse(Response.Status.NOT_MODIFIED, mimeType)
        }
        return ResponseFactory.newResponse(Response.Status.OK, mimeType, content)?.apply {
            putNumber(this, "Content-Length", resourceSize)
            addHeader("ETag", etag)
        }
    }

    private fun computeUriEtag(uri: Uri): String {
        // The ETag comes only from the Uri string, so it stays the same while the Uri is
        // unchanged.
        return Integer.toHexString(uri.toString().hashCode())
    }

    private fun computeFileEtag(file: File): String {
        return Integer.toHexString(fileIdentity(file).hashCode())
    }

    private fun fileIdentity(file: File): String {
        // Path, modification time and length are joined into one string, so a change in time or
        // size changes the ETag; for example, /a.mp4 with time 1000 and 2048 bytes gives
        // /a.mp410002048.
        return file.absolutePath + file.lastModified() + file.length()
    }

    private fun queryUriSize(uri: Uri): Long {
        // Reads SIZE from the first row. A null cursor or a null size yields -1.
        return contentResolver.query(uri, null, null, null, null)?.use {
            if (!it.moveToFirst()) return@use null
            val sizeColumn = it.getColumnIndex(OpenableColumns.SIZE)
            if (sizeColumn < 0 || it.isNull(sizeColumn)) {
                null
            } else {
                it.getLong(sizeColumn)
            }
        } ?: -1L
    }

    /**
     * The default MIME type is computed per call; any exception, including a failure to open,
     * becomes a null response.
     */
    protected fun tryServeUri(
        headers: Map<String, String>,
        uri: Uri, mimeType: String = getUriMimeType(uri),
    ): Response? = try {
        serveUri(headers, uri, mimeType)
    } catch (_: Exception) {
        null
    }

    protected fun tryServeFile(
        headers: Map<String, String>,
        file: File, mimeType: String = getFileMimeType(file),
    ): Response? = try {
        serveFile(headers, file, mimeType)
    } catch (_: Exception) {
        null
    }
}
