/*
 * Picks the first extractor in a fixed list that accepts a URL, runs it with the given headers and
 * marks every returned media item as coming from a host.
 */
package app.hosts

import app.extractor.FacebookExtractor
import app.extractor.TwitterExtractor
import app.media3.Media
import app.media3.MediaSource
import app.extractor.core.Extractor

object HostResolver {
    private val parsers = listOf(FacebookExtractor, TwitterExtractor)

    fun accepts(url: String): Boolean {
        return parsers.any { it.canHandle(url) }
    }

    fun findParser(url: String): Extractor? {
        return parsers.find { it.canHandle(url) }
    }

    suspend fun resolveHosts(
        url: String,
        headers: Map<String, String>
    ): List<Media> {
        // Any exception, including the one requireNotNull throws when no extractor matches, ends
        // in an empty list rather than reaching the caller.
        return try {
            val parser = requireNotNull(findParser(url)) { "Could not find a valid host parser" }
            parser.extract(url, headers).apply {
                forEach { it.source = MediaSource.HOST }
            }
        } catch (ignored: Exception) {
            null
        } ?: emptyList()
    }
}
