/*
 * A web search engine: its home page and the URL of a search for a query.
 */
package searchengine

interface SearchEngine {
    val homeUrl: String

    fun buildUrl(query: String): String
}
