/*
 * Joins HTTP headers into one "Key: value" string separated by CRLF, dropping Range and
 * User-Agent.
 */
package app.media.ffmpeg

object HeaderFormatter {
    /** Headers left out of the formatted header string */
    private val excludedHeaders = listOf(
        "Range",
        "User-Agent"
    )

    fun formatHeaders(headers: Map<String, String>): String {
        // Matching is exact and case-sensitive, so "range" is kept. {Referer: x, Range: bytes=0-}
        // yields "Referer: x", and an empty map yields "".
        val allowedHeaders = headers.filterNot { excludedHeaders.contains(it.key) }
        val headersTokens = allowedHeaders.map { (key, value) -> "$key: $value" }
        return headersTokens.joinToString("\r\n")
    }
}
