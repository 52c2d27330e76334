/*
 * Sends one asynchronous HTTP request for a media item and stores a value derived from the
 * response through media.setSize. start builds the request from the media URL and headers and
 * enqueues it on one lazily created OkHttpClient shared by all instances. The callback saves the
 * result, and cancel stops the pending call.
 */
package app.media

import app.ext.hasScheme
import app.media3.Media
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class MediaDownloader(
    private val media: Media,
) {

    companion object {
        private val shared = lazy { OkHttpClient() }

        private fun client(): OkHttpClient {
            return shared.value
        }
    }

    private var call: Call? = null

    private val callback: Callback = object : Callback {
        override fun onResponse(
            call: Call,
            response: Response
        ) {

            // Runs on an OkHttp worker thread, not the thread that called start.
            val size = response.header("Content-Length")?.toLongOrNull() ?: -1L
            response.close()

            // Zero or negative values, for example -1, are stored as null.
            media.size = (if (size > 0) {
                size
            } else {
                null
            })

        }

        override fun onFailure(
            call: Call,
            e: IOException
        ) {
            // Failures are ignored; the size stays unknown
        }


    }

    fun cancel() {
        call?.cancel()
    }

    fun start() {

        // call is never reset, so a downloader enqueues at most once, even after cancel.
        if (call != null) {
            return
        }

        // Media whose uri fails hasScheme("http") gets no request and its size is never set.
        if (!media.uri.hasScheme("http")) {
            return
        }

        val request = Request.Builder()
            .head()
            .headers(buildHeaders())
            .url(media.url)
            .build()

        val mCall = client().newCall(request)

        mCall.enqueue(callback)

        call = mCall
    }

    private fun buildHeaders(): Headers {
        val builder = Headers.Builder()

        for ((key, value) in media.headers) {
            builder.add(key, value)
        }

        return builder.build()
    }
}
