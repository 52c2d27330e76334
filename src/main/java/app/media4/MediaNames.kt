/*
 * Derives display names and file extensions for Media. The name comes first, then the uppercased
 * format or info name with an optional quality, then the URI's last path segment.
 */
package app.media4

import app.media3.Media

val Media.displayName: String?
    get() {
        if (!name.isNullOrEmpty()) {
            return name
        }

        if (!formatName.isNullOrEmpty()) {
            return if (quality != null) {
                formatName + " " + quality
            } else {
                formatName
            }
        }

        return uri.lastPathSegment
    }

val Media.fileExtension: String?
    get() {
        val ext = format
            ?: return null
        // Only formats 2 to 4 characters long pass, so "MP4" gives "mp4" but "mpegts" gives null.
        if (ext.length !in 2..4) {
            return null
        }

        return ext.lowercase()
    }

private val Media.formatName: String?
    get() = format?.uppercase() ?: info?.name
