/*
 * Wraps a stored video's path, title, duration and modification time. The File, formatted
 * duration, mime type, thumbnail location and Media item are recomputed on every access rather
 * than cached.
 */
package video

import app.media2.ThumbnailCache
import app.media3.Media
import app.media3.MediaSource
import media.format.MediaFormatLookup
import util.DurationFormatter
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * A video file stored at [path].
 *
 * @property duration Duration in milliseconds
 * @property lastModified Last modified timestamp
 * @property path File path
 * @property title Display title
 */
data class VideoFile(val duration: Long, val lastModified: Long, val path: String, val title: String) {
    val file: File get() = File(path)

    val fileName: String get() = file.nameWithoutExtension

    val durationText get() = DurationFormatter.formatDuration(duration, TimeUnit.MILLISECONDS)

    val pathHash: Int get() = path.hashCode()

    val metadataValue get() = MediaFormatLookup.fromFile(file)?.mimeType

    val cacheFile get() = ThumbnailCache.thumbnailFile(path)

    /**
     * Reads the size from disk at call time; File.length() returns 0 for a missing file.
     */
    fun toStorageItem() = Media(
        url = path,
        name = title,
        size = file.length(),
        source = MediaSource.STORAGE
    )
}
