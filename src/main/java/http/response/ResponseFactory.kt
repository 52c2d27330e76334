/*
 * Builds response objects from a status, a mime type and a body, and builds a fixed
 * range-not-satisfiable reply on top of that.
 */
package http.response

import app.http.ByteRange
import fi.iki.elonen.NanoHTTPD
import java.io.InputStream

internal object ResponseFactory {

    fun newResponse(
        status: NanoHTTPD.Response.IStatus,
        mimeType: String,
        content: Any = ""
    ): NanoHTTPD.Response? {
        // The body type picks the builder: an InputStream goes to q, a String to s, and any other
        // type returns null.
        return if(content is InputStream)
            NanoHTTPD.newChunkedResponse(status, mimeType, content)
        else if(content is String)
            NanoHTTPD.newFixedLengthResponse(status, mimeType, content)
        else null
    }

    /**
     * The reply has an empty text body. Its Content-Range value is built from a zero start and end
     * plus the full length.
     */
    fun newRangeNotSatisfiableResponse(length: Long, etag: String): NanoHTTPD.Response? {
        return newResponse(
            status = NanoHTTPD.Response.Status.RANGE_NOT_SATISFIABLE,
            mimeType = "text/plain"
        )?.also { res ->
            res.addHeader("Content-Range",
                ByteRange.formatContentRange(start = 0, end = 0, length = length))
            res.addHeader("ETag", etag)
        }
    }
}
