/*
 * Picks the first registered MediaParser whose accepts returns true for a URL and runs it. A
 * missing parser and any exception from parsing both end as null.
 */
package app.media.parsing

import app.url.UrlTransformer

/**
 * Registry that stores [MediaParser]s.
 */
object MediaParserRegistry {
    
    /**
     * Registered parsers.
     */
    private val parsers: List<UrlTransformer> = listOf(
        app.url2.UrlCleaner
    )
    
    /**
     * Find a media parser that accepts a URL.
     *
     * @param url The media URL that needs to be parsed.
     * @return A matching media parser, or null.
     */
    fun findParser(url: String): UrlTransformer? {
        // List order settles overlaps: the earliest parser that accepts the URL wins.
        return parsers.firstOrNull { it.isCdnUrl(url) }
    }
    
    /**
     * Parse a URL.
     *
     * @param url The media URL to parse.
     * @return The parsed media URL.
     */
    fun parseUrl(url: String): String? {
        return try {
            // Throwing here only reaches the catch below, so a missing parser also yields null.
            val parser = findParser(url)
                ?: throw IllegalArgumentException("Could not find a valid media parser")
            parser.parse(url)
        } catch (e: Exception) {
            null
        }
    }
    
}
