/*
 * Casts the media by its own URL to a connected cast device. CastItem first builds the metadata,
 * then a MediaInfo from the URL, the resolved MIME and stream types and the mapped tracks. It
 * loads that through CastHelper and opens the cast controls from the load callback. The build
 * methods are open for subclasses to override.
 */
package com.ralrenor.actions.chromecast

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.action2.MenuIconFactory
import app.cast.CastHelper
import app.cast.format.CastFormatChecker
import app.cast.format.StreamTypeResolver
import app.cast.track.CastTrackMapper
import app.media.action.MediaAction
import app.media3.Media
import app.media4.displayName
import media.format.MediaFormatLookup
import com.ralrenor.R
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.common.images.WebImage
import com.mikepenz.iconics.typeface.library.materialdesigniconic.MaterialDesignIconic
import kotlin.reflect.KClass

open class CastPlayer : MediaAction() {
    open inner class CastItem(activity: FragmentActivity, media: Media) : ActionContext(activity, media) {
        /**
         * Being a getter, this is resolved again from media on every read; it supplies the
         * metadata image.
         */
        private val castUri: Uri
            get() = media!!.uri

        /**
         * Also a getter, so the intent is created only when read inside the load callback.
         */
        private val castIntent: Intent
            get() = CastHelper.createCastControlsIntent(this)

        override fun execute() {
            val metadata = buildMetadata()

            val mediaInfo = buildMediaInfo(metadata)

            // The controls activity is started from the callback given to loadMedia, not right
            // after this call.
            CastHelper.loadMedia(mediaInfo) { startActivityInHost(castIntent) }
        }

        protected open fun buildMediaInfo(metadata: MediaMetadata): MediaInfo {
            // The URL is the content id of the MediaInfo and also the input to both resolvers.
            val url = media!!.url
            return MediaInfo.Builder(url).run {
                setContentType(MediaFormatLookup.fromUrl(url)?.mimeType)
                setStreamType(StreamTypeResolver.streamType(url))
                setMediaTracks(buildTracks())
                setMetadata(metadata)
                build()
            }
        }

        protected open fun buildTracks(): List<MediaTrack> {
            // Each track keeps its original index and tracks the mapper returns null for are
            // dropped; for tracks [a, b, c] with b unmapped, cast tracks are made for indices 0
            // and 2.
            return media!!.tracks.mapIndexedNotNull { index, track ->
                CastTrackMapper.toCastTrack(index, track)
            }
        }

        protected open fun buildMetadata(): MediaMetadata {
            return MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC).apply {
                addImage(WebImage(castUri))
                putString(MediaMetadata.KEY_STUDIO, "")
                // The media's name or URL goes in the subtitle slot, while the title slot holds
                // the app name.
                val title = media!!.displayName ?: media!!.url
                putString(MediaMetadata.KEY_SUBTITLE, title)
                val appName = getString(R.string.app_name)
                putString(MediaMetadata.KEY_TITLE, appName)
            }
        }
    }

    /**
     * The out-projected type lets a subclass override this with another ActionContext class;
     * inferred, it would be fixed to KClass<CastItem>.
     */
    override val actionClass: KClass<out MediaAction.ActionContext> = CastItem::class

    override val titleResource = R.string.chromecast_player

    override fun getIcon(context: Context): Drawable {
        return MenuIconFactory.createIcon(context, MaterialDesignIconic.Icon.gmi_cast)
    }

    override fun isVisible(context: Context?, media: Media?): Boolean {
        // Needs a support level of at least 1; since CastTranscodePlayer takes levels up to 1,
        // level 1 shows both entries, 2 only this one and 0 only transcoding.
        return CastHelper.isCastConnected() && media != null && !media.isLocalFile && CastFormatChecker.supportLevel(
            media.url
        ) >= 1
    }

}
