/*
 * Resolvers that turn a platform's video id into a URL the player can load. A local resolver
 * fetches the video's page (the URL format filled with the id) and takes the first media URL in
 * it; a remote resolver asks the configured resolving service for the page instead.
 */
package app.core

/** Finds the first stream URL (MP4, HLS or DASH) in a page, unescaping JSON slashes. */
internal val MEDIA_URL = Regex("""https?:\\?/\\?/[^"'\s<>]+?\.(mp4|m3u8|mpd)[^"'\s<>]*""")

internal fun firstMediaUrl(page: String?, pattern: Regex = MEDIA_URL): ResolvedUrl? =
    page?.let { pattern.find(it)?.value?.replace("\\/", "/") }?.let { ResolvedUrl(it) }

/** Where a video's signature comes from: the probe's encoded URL, or none. */
interface SignatureSource {
    val value: String
}

class ParsedSource(override val value: String) : SignatureSource

class PlainSource : SignatureSource {
    override val value = ""
}

/** The key that decodes a platform's stream signatures. */
class DecoderSpec(val key: String)

/** A local resolver: fetches the page of the video and takes its stream URL. */
open class VideoResource(
    val networkInfo: NetworkInfoSource,
    val locationSource: HttpRequester,
    val host: String,
    val settings: SdkSettings
) {
    open fun resolve(videoId: String, urlFormat: String): ResolvedUrl? {
        if (!networkInfo.isAvailable) return null
        return firstMediaUrl(locationSource.get(String.format(urlFormat, videoId), headers()))
    }

    open fun headers(): Map<String, String> = emptyMap()
}

class FacebookResource(
    networkInfo: NetworkInfoSource, locationSource: HttpRequester, host: String, settings: SdkSettings
) : VideoResource(networkInfo, locationSource, host, settings)

open class YoutubeResource(
    networkInfo: NetworkInfoSource, locationSource: HttpRequester, host: String, val spec: String,
    val signatureSpec: SignatureSource, settings: SdkSettings
) : VideoResource(networkInfo, locationSource, host, settings)

class YoutubeDecodingResource(
    networkInfo: NetworkInfoSource, locationSource: HttpRequester, host: String, spec: String,
    signatureSpec: SignatureSource, val decoder: DecoderSpec, val signatureKey: String, settings: SdkSettings
) : YoutubeResource(networkInfo, locationSource, host, spec, signatureSpec, settings)

class YoutubeSignedResource(
    networkInfo: NetworkInfoSource, locationSource: HttpRequester, host: String, spec: String,
    signatureSpec: SignatureSource, val signature: String, settings: SdkSettings
) : YoutubeResource(networkInfo, locationSource, host, spec, signatureSpec, settings)

/** How a platform's answer from the resolving service is read. */
open class RemoteSource(private val pattern: Regex = MEDIA_URL) {
    open fun read(answer: String?): ResolvedUrl? = firstMediaUrl(answer, pattern)
}

class FacebookRemoteSource(val client: HttpRequester, parser: Regex) : RemoteSource(parser)
class YoutubeRemoteSource : RemoteSource()
class TwitchRemoteSource : RemoteSource()

/**
 * Asks the resolving service (segment, the probe's remote URL) for the video's page URL and reads
 * the stream URL from its answer.
 */
class RemoteResourceGetter(
    val networkInfo: NetworkInfoSource,
    val locationSource: HttpRequester,
    val logger: UiLogger,
    val item: PlatformSpec,
    val segment: String,
    val remoteSource: RemoteSource?,
    val apiSecret: ApiSecret,
    val settings: SdkSettings
) {
    fun resolve(videoId: String, urlFormat: String): ResolvedUrl? {
        if (!networkInfo.isAvailable || segment.isBlank()) return null
        val page = java.net.URLEncoder.encode(String.format(urlFormat, videoId), "UTF-8")
        val answer = locationSource.get("$segment?platform=${item.platform}&host=${item.host}&url=$page", emptyMap())
        return (remoteSource ?: RemoteSource()).read(answer)
    }
}
