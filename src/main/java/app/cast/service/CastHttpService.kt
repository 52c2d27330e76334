/*
 * Runs a local HTTP server that streams one Media item from a foreground service. Starting looks
 * up the local IP, lets the subclass build a server for it, loads the media, starts the server and
 * then posts the foreground notification. Stopping releases the server and removes the
 * notification. A server that is already running only gets its media swapped and is not rebuilt.
 * Intents carrying the companion's actions drive the same methods as direct calls.
 */
package app.cast.service

import android.app.Notification
import android.app.Service
import android.content.Intent
import logging.Logger
import app.media3.Media
import com.ralrenor.R
import server.media.MediaServerBase
import util.NetworkAddressHelper
import java.io.IOException

abstract class CastHttpService : Service() {
    private var server: MediaServerBase? = null
    private var hostAddress: String? = null

    private fun startForegroundNotification() {
        startForeground(R.id.castHttpNotification, createNotification())
    }

    /**
     * Any exception from the address lookup, server creation, rejected media or the notification
     * is logged and turned into false, as is a start that leaves no server.
     */
    private fun tryStartServer(media: Media): Boolean {
        return try {
            hostAddress = NetworkAddressHelper.getLocalIpAddress()

            prepareServer(media)
            checkNotNull(server) { "No server for address $hostAddress" }

            startForegroundNotification()

            true
        } catch (e: Exception) {
            Logger.error(e, "The web server could not be started")

            false
        }
    }

    private fun stopForegroundNotification() {
        stopForeground(true)
    }

    protected abstract fun createServer(address: String): MediaServerBase?
    protected abstract fun createNotification(): Notification

    /**
     * Closes the server but keeps the reference and the notification; only stopServer clears both.
     */
    fun closeServer() {
        server?.close()
    }

    fun getHostAddress(): String? {
        val address = hostAddress

        // An empty address is reported as null, so getUrl yields nothing for it.
        return if (address == null || address.isNotEmpty()) address else null
    }

    fun getPort(): Int? {
        return server?.let { server ->
            val port = server.port

            if (port > 0) port else null
        }
    }

    /**
     * Needs a host, a positive port and a server; with port 8080 the result ends in :8080/
     * followed by the server's mediaType.
     */
    fun getUrl(): String? {
        return getHostAddress()?.let { hostAddress ->
            getPort()?.let { port ->
                server?.let {
                    "http://$hostAddress:$port/${it.mediaType}"
                }
            }
        }
    }

    val isRunning: Boolean
        get() = server?.isRunning ?: false

    protected open fun handleIntent(intent: Intent) {
        when (intent.action) {
            ACTION_CLOSE -> closeServer()

            // A START intent without a media extra is ignored.
            ACTION_START -> intent.getParcelableExtra<Media>("media")?.let {
                startServer(it)
            }

            ACTION_STOP -> stopServer()
        }
    }

    fun startServer(media: Media): Boolean {
        return if (!isRunning) {
            tryStartServer(media)
        } else {
            server?.setMedia(media) ?: false
        }
    }

    @Throws(IOException::class)
    protected open fun prepareServer(media: Media) {
        releaseServer()

        // With no host address the server stays null and nothing is started.
        server = getHostAddress()?.let {
            createServer(it)?.also { server ->
                // Fails when the server does not accept the media
                require(server.setMedia(media))

                server.start()
            }
        }
    }

    fun stopServer() {
        releaseServer()

        stopForegroundNotification()
    }

    protected open fun releaseServer() {
        server?.stop()
        server = null
    }

    override fun onDestroy() {
        super.onDestroy()

        stopServer()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let(::handleIntent)

        // Sticky restarts can deliver a null intent, which is why the intent is handled only when
        // present.
        return START_STICKY
    }

    companion object {
        const val ACTION_CLOSE = "com.ralrenor.httpd.services.action.CLOSE"
        const val ACTION_START = "com.ralrenor.httpd.services.action.START"
        const val ACTION_STOP = "com.ralrenor.httpd.services.action.STOP"
    }
}
