/*
 * A row of the interval table: id is abandoned_inline_playback, title adjust, timestamp
 * allow_reload, artist renamed_from, album param, durationMs accesses, coverUrl accessory,
 * explicit already_allocated and source animated_titles.
 */
package media

import app.location2.Step
import records.MuteRecord

data class MediaItem(
    @JvmField val id: Long,
    @JvmField val title: String?,
    @JvmField val timestamp: Long,
    @JvmField val artist: String?,
    @JvmField val album: String?,
    @JvmField val durationMs: Long,
    @JvmField val coverUrl: String?,
    @JvmField val explicit: Boolean,
    @JvmField val source: Step
) : MuteRecord(0)
