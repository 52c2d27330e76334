/*
 * A base for HTTP media servers that tracks a current Media, a running flag and an optional
 * listener. start and stop act only on a state change: they call the inherited server, update the
 * flag, then notify the listener. Requests answer 404 until a Media is set, and after that go to
 * the subclass's createResponse.
 */
package server.media

import app.media3.Media
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoHTTPD.Response
import fi.iki.elonen.NanoHTTPD.IHTTPSession
import util.HashUtils

/**
 * Base class for media servers.
 */
abstract class MediaServerBase(host: String, port: Int) : NanoHTTPD(host, port) {

    interface Listener {
        fun onStart()
        fun onStop()
    }

    protected var media: Media? = null

    private var running = false

    private var listener: Listener? = null

    val mediaFile: Media?
        get() = media

    override fun start(timeout: Int, daemon: Boolean) {
        if (running) return
        // running is set only after super.start returns, so a start that throws leaves the server
        // marked as stopped.
        super.start(timeout, daemon)
        running = true
        listener?.onStart()
    }

    override fun stop() {
        if (!running) return
        super.stop()
        running = false
        listener?.onStop()
    }

    override fun serve(session: IHTTPSession): Response? =
        if (media == null) notFoundResponse() else createResponse(session)

    /**
     * This base version always accepts, including null, which makes later requests answer 404.
     */
    open fun setMedia(media: Media?): Boolean {
        this.media = media
        return true
    }

    protected abstract fun createResponse(session: IHTTPSession): Response?

    abstract val mediaType: String

    val port: Int
        get() = listeningPort

    val isRunning: Boolean
        get() = running

    fun close() = stop()

    // Names the cached file after the hashed media URL, or after this server's hash code
    protected fun cacheFileName(ext: String): String {
        // A null URL or a hashing failure falls back to the hash-code name, so a name is always
        // returned.
        val name = try {
            media?.url?.let {
                HashUtils.sha1(it) + "." + ext
            }
        } catch (_: Exception) {
            null
        }
        return name ?: "${hashCode()}.$ext"
    }

    protected fun notFoundResponse() = newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Error 404")

    protected fun internalErrorResponse() = newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", "Error 500")
}
