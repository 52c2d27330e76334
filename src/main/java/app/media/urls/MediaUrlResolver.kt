/*
 * Collects the playable URLs of a Media: its own url first, then the url of its first audio track,
 * leaving out whichever is null. Identical values are not merged.
 */
package app.media.urls

import app.media3.Media
import app.media3.TrackType

object MediaUrlResolver {
    /**
     * Finds the url of the first audio track of the media
     */
    private fun findAudioUrl(media: Media): String? {
        return media.tracks.find { it.type == TrackType.AUDIO }?.url
    }

    fun getUrls(media: Media): List<String> {
        val urls = listOfNotNull(
            media.url,
            findAudioUrl(media)
        )
        return urls
    }
}
