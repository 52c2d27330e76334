package app.browser

import fi.iki.elonen.NanoHTTPD
import java.util.Collections

/**
 * Serves a test page on loopback: it links to one video and plays another, and both media
 * answer with a few bytes of "video/mp4". Records the headers of every media request; a request
 * under /slow/ is answered only after the test is over.
 */
class PageServer : NanoHTTPD("127.0.0.1", 0) {
    val mediaRequests: MutableList<Map<String, String>> = Collections.synchronizedList(mutableListOf())

    val base get() = "http://127.0.0.1:$listeningPort"

    override fun serve(session: IHTTPSession): Response = when {
        session.uri == "/page.html" -> newFixedLengthResponse(Response.Status.OK, "text/html",
            "<html><head><title>Test page</title></head><body>" +
                "<a href=\"/media/link.mp4\">A video</a>" +
                "<video src=\"/media/clip.mp4\"></video></body></html>")
        session.uri.startsWith("/slow/") -> {
            // Keeps a player loading for the whole test.
            Thread.sleep(15_000)
            newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "")
        }
        session.uri.startsWith("/media/") -> {
            mediaRequests += session.headers
            newFixedLengthResponse(Response.Status.OK, "video/mp4", "not really a video")
        }
        else -> newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "")
    }
}
