/*
 * A request to download a media into the file at path, with the media's request headers (Cookie,
 * User-Agent, Referer).
 */
package app.download

import app.downloader.DownloadTask
import app.media3.Media

class DownloadRequest(private val media: Media, private val path: String) {

    fun build() = DownloadTask(media.url, path, media.headers.toMap())
}
