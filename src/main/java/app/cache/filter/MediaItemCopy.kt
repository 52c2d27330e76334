/*
 * A copy of a MediaItem with another start time, every other field kept.
 */
package app.cache.filter

import app.media7.MediaItem

fun MediaItem.copy(startTime: Long = this.startTime): MediaItem = MediaItem(
    startTime, endTime, title, url, episode, subtitle, size, bitrate, lengthMs, live, mimeType, encrypted, sourceUrl
)
