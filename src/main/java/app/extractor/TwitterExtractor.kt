/*
 * Turns a tweet status URL into the MP4 variants of its first attached video, using the v1.1 API
 * with guest access. extract takes the numeric id from the URL, and getGuestJson makes sure a
 * guest token exists before it adds the token as x-guest-token. The token is activated once
 * through guest/activate.json and then cached in guestToken. getJson sends every call with bearer
 * authorization and the shared User-Agent. parseMedia walks extended_entities, media[0] and
 * video_info, and gives each variant the same duration and tweet text.
 */
package app.extractor

import app.android.asSequence
import app.android.mapSafely
import app.android.mapNotNullSafely
import app.extractor.core.Extractor
import app.http.HttpRequests
import app.network.await
import app.android.getGroupValue
import app.media3.Media
import java.io.IOException
import org.json.JSONObject
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

object TwitterExtractor : Extractor {
    private val apiClient by lazy { OkHttpClient() }
    private val userAgent by lazy { app.ext.userAgent }
    // Fetched once, then reused for every later request
    private var guestToken: String? = null
    /**
     * The group captures only the digits, so "twitter.com/user/status/12345?s=20" gives "12345".
     */
    private val statusPattern = Regex("twitter.com/.+?/status/([0-9]+)")
    private suspend fun getJson(path: String, block: (Request.Builder.() -> Unit)?): JSONObject {
        val request = HttpRequests.create("https://api.twitter.com/1.1/$path") {
            header(
                "Authorization",
                "Bearer TWITTER_BEARER_TOKEN"
            )
            header("User-Agent", userAgent)
            // Caller-supplied headers are applied after the fixed ones.
            block?.invoke(this)
        }
        val response = apiClient.newCall(request).await()
        val responseBody = response.body?.string() ?: throw IOException()
        return JSONObject(responseBody)
    }
    private suspend fun getGuestJson(path: String, block: (Request.Builder.() -> Unit)? = null): JSONObject {
        // The token is resolved before the request is built, so activation always comes before the
        // first guest request.
        val token = requireNotNull(fetchGuestToken())
        return getJson(path) {
            header("x-guest-token", token)
            block?.invoke(this)
        }
    }
    private suspend fun fetchGuestToken(): String? {
        if (guestToken != null) {
            return guestToken
        }
        val json = getJson("guest/activate.json") {
            post(FormBody.Builder().build())
        }
        // getString throws JSONException when guest_token is absent, and in that case nothing is
        // cached.
        return json.getString("guest_token").also { guestToken = it }
    }
    private fun createMedia(json: JSONObject): Media {
        // A missing or zero bitrate becomes null, so only positive bitrates reach Media.
        val bitrate = json.optLong("bitrate", 0L).takeIf { it > 0 }

        val contentType = json.getString("content_type")
        val url = json.getString("url")
        // Any other content type throws IllegalArgumentException here, and parseMedia passes
        // createMedia through mapSafely.
        require(contentType == "video/mp4")
        return Media(
            url = url,
            bitrate = bitrate,
        )
    }
    private fun parseMedia(json: JSONObject): List<Media> {
        return try {
            // Only the first media entry is read; a missing key throws, and the catch below turns
            // that into an empty list.
            val video = json
                .getJSONObject("extended_entities")
                .getJSONArray("media")
                .getJSONObject(0)
                .getJSONObject("video_info")
            val duration = video.optLong("duration_millis").takeIf { it > 0 }
            // Takes full_text first and falls back to text, whichever mapSafelyToList yields
            // first, or null when it yields neither.
            val juiceString = listOf("full_text", "text").mapNotNullSafely(json::getString).firstOrNull()
            video.getJSONArray("variants")
                .asSequence<JSONObject>()
                .mapSafely(::createMedia)
                .onEach {
                    it.duration = duration
                    it.name = juiceString
                    it.title = juiceString
                }
                .toList()

        } catch (e: Exception) {
            // Any parse failure, including a tweet with no video, gives an empty list instead of
            // an error.
            emptyList()
        }
    }
    private fun extractTweetId(url: String): String? {
        return statusPattern.find(url)?.getGroupValue(1)
    }
    override fun canHandle(url: String): Boolean {
        return statusPattern.containsMatchIn(url)
    }
    override suspend fun extract(url: String, headers: Map<String, String>): List<Media> {
        // A URL that isn't a status URL throws IllegalArgumentException before any network call.
        val id = requireNotNull(extractTweetId(url))
        // tweet_mode=extended asks for the untruncated text in full_text.
        val json = getGuestJson("statuses/show/$id.json?tweet_mode=extended")
        return parseMedia(json)
    }
}
