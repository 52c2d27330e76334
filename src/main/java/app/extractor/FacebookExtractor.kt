/*
 * Turns Facebook watch and video-page URLs into one playable Media by fetching the page HTML and
 * reading its Open Graph meta tags. canHandle decides which URLs reach extract. extract sends the
 * caller's headers plus a fixed User-Agent, parses the body with Jsoup against the response's URL,
 * and maps og:video:url, og:video:height and og:title onto the Media.
 */
package app.extractor

import app.ext.anyMatches
import app.extractor.core.Extractor
import app.http.HttpRequests
import app.network.await
import app.media3.Media
import java.io.IOException
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import okhttp3.OkHttpClient

object FacebookExtractor : Extractor {
    private val httpClient by lazy { OkHttpClient() }
    private val urlPatterns = listOf(
        Regex("facebook\\.com/watch/\\?v=[0-9+]"),
        Regex("facebook\\.com/.+?/videos/.+"),
    )

    // Content of the first <meta property=...> tag, or null when missing or empty
    private fun Document.metaContent(name: String): String? {
        val content = selectFirst("meta[property=$name]")?.attr("content")
        return if (!content.isNullOrEmpty()) content else null
    }

    override fun canHandle(url: String) = urlPatterns.anyMatches(url)
    override suspend fun extract(url: String, headers: Map<String, String>): List<Media> {
        val request = HttpRequests.create(url, headers) {
            header("User-Agent", "curl/7.64.1")
        }
        val response = httpClient.newCall(request).await()
        // A response with no body raises IOException instead of returning an empty list.
        val html = response.body?.string() ?: throw IOException()

        val document = Jsoup.parse(html, response.request.url.toString())

        // A height that isn't a number becomes null instead of failing.
        val height = document.metaContent("og:video:height")?.toIntOrNull()
        val videoUrl = document.metaContent("og:video:url")
        val name = document.metaContent("og:title")

        return listOf(
            Media(
                url = requireNotNull(videoUrl),
                height = height,
                name = name,
                title = name,
            )
        )
    }
}
