/*
 * Turns a media's side track into a cast track: subtitles become text tracks with the track's URL,
 * name and language; audio tracks have no cast form and give null.
 */
package app.cast.track

import app.media3.MediaTrack2
import app.media3.TrackType
import com.google.android.gms.cast.MediaTrack

object CastTrackMapper {
    fun toCastTrack(index: Int, track: MediaTrack2): MediaTrack? {
        if (track.type != TrackType.SUBTITLE) return null
        return MediaTrack.Builder(index.toLong(), MediaTrack.TYPE_TEXT)
            .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
            .setContentId(track.url)
            .setName(track.name)
            .setLanguage(track.language)
            .build()
    }
}
