/*
 * Builds response objects from a status, a mime type and a body, and builds a fixed
 * range-not-satisfiable reply on top of that.
 */
package http.response

import app.http.ByteRange
import xo.a_2
import java.io.InputStream

internal object ResponseFactory {

    fun createResponse(
        status: a_2.o_2.c_2,
        mimeType: String,
        content: Any = ""
    ): a_2.o_2? {
        // The body type picks the builder: an InputStream goes to q, a String to s, and any other
        // type returns null.
        return if(content is InputStream)
            a_2.q(status, mimeType, content)
        else if(content is String)
            a_2.s(status, mimeType, content)
        else null
    }

    /**
     * The reply has an empty text body. Its Content-Range value is built from a zero start and end
     * plus the full length.
     */
    fun newRangeNotSatisfiableResponse(length: Long, etag: String): a_2.o_2? {
        return createResponse(
            status = a_2.o_2.d_2.RANGE_NOT_SATISFIABLE,
            mimeType = "text/plain"
        )?.also { res ->
            res.d("Content-Range",
                ByteRange.contentRange(start = 0, end = 0, total = length))
            res.d("ETag", etag)
        }
    }
}
