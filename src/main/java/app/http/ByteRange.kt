/*
 * Holds the single byte range of an HTTP Range header and formats the matching Content-Range
 * value. A missing end is stored as -1 and resolved later against the content length.
 */
package app.http

/**
 * HTTP request byte range.
 *
 * @see Parser
 */
class ByteRange(val start: Long, private val end: Long) {

    /**
     * parse turns a missing start into 0, so this is false only when a negative start is passed to
     * the constructor.
     */
    val startPresent = start >= 0L

    companion object Parser {

        /**
         * Parses `Range` request header. Returns `null` if not valid; invalid if it can not be
         * parsed.
         */
        fun parse(value: String): ByteRange? {
            if (!value.startsWith("bytes=")) {
                return null
            }

            // "bytes=100-" splits into "100" and "", so the end becomes null. A value with no "-"
            // gives one part and returns null.
            val parts = value.substringAfter("bytes=")
                .split("-", limit = 2)
                .map { it.toLongOrNull() }
                .takeIf { it.size == 2 }
                ?: return null

            // Unparsable numbers also fall back, so "bytes=x-y" becomes start 0 and end -1, which
            // is the whole content.
            return ByteRange(parts[0] ?: 0, parts[1] ?: -1)
        }

        /**
         * Start is in inclusive.
         * End is not a length, it is the length - 1L
         */
        fun formatContentRange(start: Long, end: Long, length: Long): String {
            val l = if (length > 0) {
                length.toString()
            } else {
                "*"
            }

            return "bytes $start-$end/$l"
        }

    }

    fun resolveEnd(length: Long): Long {
        // For example, end -1 with length 1000 resolves to 999, the last byte index.
        return if (end < 0L) {
            length - 1L
        } else {
            end
        }
    }

    /**
     * @param length If 0, it always returns `true`.
     */
    fun isSatisfiable(length: Long): Boolean {
        if (length <= 0) {
            return true
        }

        return start < length
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ByteRange) return false

        if (start != other.start) return false
        if (end != other.end) return false

        return true
    }

    override fun hashCode(): Int {
        return 31 * start.hashCode() + end.hashCode()
    }

    override fun toString(): String {
        return "Range(start=$start, end=$end)"
    }


}
