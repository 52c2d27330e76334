/*
 * The player screen's fragment: plays its media with the app's ExoPlayer set-up, from a media
 * source that sends the media's own headers and user agent.
 */
package app.ui3

import app.ext.userAgent
import app.media3.Media
import app.player2.MediaPlayerFragment
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import media.player.MediaSourceFactory
import media.player.PlayerFactory

class VideoPlayerFragment : MediaPlayerFragment() {

    @JvmName("putMedia")
    fun setMedia(media: Media) {
        this.media = media
    }

    override fun createLocalPlayer(): ExoPlayer = PlayerFactory.createPlayer(requireContext())

    override fun createMediaSource(): MediaSource = MediaSourceFactory.createMediaSourceFromUri(
        requireContext(),
        media.uri,
        media.headers["User-Agent"] ?: userAgent,
        media.headers
    )
}
