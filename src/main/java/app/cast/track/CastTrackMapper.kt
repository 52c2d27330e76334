/*
 * Turns a side track of a Media into a cast text track with the track's index as its id. Only
 * subtitle tracks map; a side audio track can't be sent to a receiver and gives null.
 */
package app.cast.track

import app.media3.SideTrack
import app.media3.TrackType
import com.google.android.gms.cast.MediaTrack

object CastTrackMapper {

    fun toCastTrack(index: Int, track: SideTrack): MediaTrack? {
        if (track.type != TrackType.SUBTITLE) return null
        return MediaTrack.Builder(index.toLong(), MediaTrack.TYPE_TEXT)
            .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
            .setContentId(track.url)
            .setName(track.name)
            .setLanguage(track.language)
            .build()
    }
}
