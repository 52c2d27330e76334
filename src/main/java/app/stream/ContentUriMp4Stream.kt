/*
 * Serves the current media over HTTP as an MP4 stream. Content URIs are streamed through the
 * resolver, and other URIs are served from a local file if one exists.
 */
package app.stream

import app.android.toFile
import app.ext.hasScheme
import fi.iki.elonen.NanoHTTPD

class ContentUriMp4Stream(hostname: String, port: Int) : server.media.ContentUriServer(hostname, port) {

    override fun createResponse(session: NanoHTTPD.IHTTPSession): NanoHTTPD.Response? {
        val uri = media?.uri ?: return notFoundResponse()

        return when {
            // Any URI that is not a content URI, cannot be turned into a file, or points to a
            // missing file gets a not-found response.
            uri.hasScheme("content") -> tryServeUri(session.headers, uri)
            else -> uri.toFile()?.takeIf { it.exists() }?.let { tryServeFile(session.headers, it) } ?: notFoundResponse()
        }
    }

    /**
     * The name depends on the instance's hash code, so each server instance has its own path.
     */
    override val mediaType: String get() = "${hashCode()}.mp4"
}
