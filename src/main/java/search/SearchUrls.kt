/*
 * The search engines the web search preference chooses from; each builds its search URL with the
 * query encoded as a parameter.
 */
package search

import android.net.Uri
import searchengine.SearchEngine

open class UrlSearchEngine(override val homeUrl: String, private val searchUrl: String, private val param: String) : SearchEngine {
    override fun buildUrl(query: String): String =
        Uri.parse(searchUrl).buildUpon().appendQueryParameter(param, query).build().toString()
}

class GoogleSearch private constructor() : UrlSearchEngine("https://www.google.com/", "https://www.google.com/search", "q") {
    companion object {
        val instance = GoogleSearch()
    }
}

class YandexSearch private constructor() : UrlSearchEngine("https://yandex.com/", "https://yandex.com/search/", "text") {
    companion object {
        val instance = YandexSearch()
    }
}

class DefaultSearch private constructor() : UrlSearchEngine("https://duckduckgo.com/", "https://duckduckgo.com/", "q") {
    companion object {
        val instance = DefaultSearch()
    }
}
