/*
 * Plays the Media passed in the fragment arguments. ExoPlayer instances go through the base
 * MediaSource path, and any other Player gets a MediaItem built from the media URL, with its MIME
 * type and metadata.
 */
package app.player2

import android.net.Uri
import splitties.fragmentargs.arg
import com.ralrenor.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import app.media4.displayName
import media.format.MediaFormatLookup
import app.media3.Media
import app.android.parseUri

abstract class MediaPlayerFragment : PlayerViewFragment() {

    override var media: Media by arg()

    /**
     * Null when the media has no image.
     */
    private val mediaUri: Uri?
        get() = media.image?.parseUri()

    override fun preparePlayback(player: Player, position: Long) {
        if (player is ExoPlayer) {
            super.preparePlayback(player, position)
        } else {
            // A non-ExoPlayer player receives a MediaItem starting at position instead of a
            // MediaSource.
            player.setMediaItem(buildMediaItem(), position)
        }
    }

    protected open fun buildMediaItem(): MediaItem {
        // The URL serves both as the item's address and as the input for MIME type resolution.
        val url = media.url

        return MediaItem.Builder()
            .setMediaMetadata(buildMediaMetadata())
            .setMimeType(MediaFormatLookup.fromUrl(url)?.mimeType)
            .setUri(url)
            .build()
    }

    /**
     * The title falls back to the URL when the media has no display name.
     */
    protected open fun buildMediaMetadata(): MediaMetadata {
        return MediaMetadata.Builder()
            .setArtworkUri(mediaUri)
            .setTitle(media.displayName ?: media.url)
            .setArtist(getString(R.string.app_name))
            .build()
    }

}
