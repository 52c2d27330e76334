package app.download2

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * Files served on this machine's loopback for the tests: the bodies put under a path, with their
 * Content-Length and answering a "bytes=N-" Range; any other path answers 404. A slow path sends
 * its body in 8 KB pieces, one every slowDelayMillis.
 */
class LoopbackServer : Closeable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val files = ConcurrentHashMap<String, ByteArray>()
    private val slow = ConcurrentHashMap.newKeySet<String>()

    /** The request headers of every request, in order. */
    val requests = CopyOnWriteArrayList<Map<String, String>>()

    @Volatile
    var slowDelayMillis = 50L

    init {
        server.createContext("/") { handle(it) }
        server.executor = Executors.newCachedThreadPool()
        server.start()
    }

    fun put(path: String, body: ByteArray, slowly: Boolean = false) {
        files[path] = body
        if (slowly) slow += path
    }

    fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    private fun handle(exchange: HttpExchange) = exchange.use {
        requests += exchange.requestHeaders.mapValues { it.value.first() }
        val path = exchange.requestURI.path
        val body = files[path]
        if (body == null) {
            val text = "Not found".toByteArray()
            exchange.sendResponseHeaders(404, text.size.toLong())
            exchange.responseBody.write(text)
            return@use
        }
        val start = exchange.requestHeaders.getFirst("Range")
            ?.removePrefix("bytes=")?.substringBefore('-')?.toIntOrNull() ?: 0
        if (start > 0) {
            exchange.responseHeaders.add("Content-Range", "bytes $start-${body.size - 1}/${body.size}")
        }
        exchange.responseHeaders.add("Accept-Ranges", "bytes")
        exchange.sendResponseHeaders(if (start > 0) 206 else 200, (body.size - start).toLong())
        try {
            var offset = start
            while (offset < body.size) {
                val n = minOf(8192, body.size - offset)
                exchange.responseBody.write(body, offset, n)
                exchange.responseBody.flush()
                offset += n
                if (path in slow) Thread.sleep(slowDelayMillis)
            }
        } catch (e: Exception) {
            // The client went away, as a paused download does.
        }
    }

    override fun close() = server.stop(0)
}
