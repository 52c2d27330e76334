package app.browser

import fi.iki.elonen.NanoHTTPD
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections

/**
 * Serves a test page on loopback: it links to one video and plays another, and both media
 * answer with a few bytes of "video/mp4"; a .wav under /media/ is three seconds of silence the
 * player can play, sent once [mediaGate] is open (a test pauses the player first). Records the headers of every media request; a request under /slow/ is answered
 * only after the test is over.
 */
class PageServer : NanoHTTPD("127.0.0.1", 0) {
    val mediaRequests: MutableList<Map<String, String>> = Collections.synchronizedList(mutableListOf())

    /** Holds back the .wav answers while a test closes it. */
    @Volatile var mediaGate = java.util.concurrent.CountDownLatch(0)

    val base get() = "http://127.0.0.1:$listeningPort"

    /** 3 s of 8-bit mono PCM at 8 kHz in a WAV header. */
    private val silence = ByteBuffer.allocate(44 + 24000).order(ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()); putInt(36 + 24000); put("WAVEfmt ".toByteArray()); putInt(16)
        putShort(1); putShort(1); putInt(8000); putInt(8000); putShort(1); putShort(8)
        put("data".toByteArray()); putInt(24000)
        while (hasRemaining()) put(0x80.toByte())
    }.array()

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
        session.uri.startsWith("/media/") && session.uri.endsWith(".wav") -> {
            mediaRequests += session.headers
            mediaGate.await(10, java.util.concurrent.TimeUnit.SECONDS)
            newFixedLengthResponse(Response.Status.OK, "audio/wav", silence.inputStream(), silence.size.toLong())
        }
        session.uri.startsWith("/media/") -> {
            mediaRequests += session.headers
            newFixedLengthResponse(Response.Status.OK, "video/mp4", "not really a video")
        }
        else -> newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "")
    }
}
