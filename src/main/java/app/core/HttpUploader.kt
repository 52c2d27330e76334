/*
 * Posts a byte array over HTTPS and reports the outcome through an optional callback. upload
 * configures the connection and writes the body in chunks through writeBody, which sends progress
 * calls. It then reads the status and maps it to an UploadResult. Any exception goes to
 * handleFailure, which may call upload again with a higher retry count. The calling thread is
 * registered with ThreadTracker for each attempt, and the callback is shared state set by
 * setCallback.
 */
package app.core

import java.io.BufferedOutputStream
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLException

class HttpUploader(
        private val threadTracker: ThreadTracker,
        private val logger: CrashReporter
) : Uploader {

    /**
     * While this is null, results and progress are dropped.
     */
    private var callback: Uploader.UploadCallback? = null

    /**
     * Blocks the calling thread until the response arrives or the attempt fails. retryCount is the
     * number of attempts that have already failed.
     */
    override fun upload(url: String, data: ByteArray, headers: Map<String, String>, retryCount: Int) {
        try {
            threadTracker.register(Thread.currentThread())
            openConnection(url).let { connection ->
                try {
                connection.requestMethod = "POST"
                // Both timeouts are 60 000 ms. Exceeding either one raises SocketTimeoutException,
                // which takes the retry path.
                connection.connectTimeout = 60 * 1000
                connection.readTimeout = 60 * 1000
                connection.doOutput = true
                connection.doInput = true
                connection.useCaches = false

                headers.forEach { entry ->
                    connection.setRequestProperty(entry.key, entry.value)
                }
                BufferedOutputStream(connection.outputStream).use {
                    writeBody(it, data)
                }
                // reading the response code completes the request before disconnecting
                "connection.responseCode: ${connection.responseCode}"
                connection.disconnect()

                val result = when {
                    // Any status of 300 or more, redirects included, counts as an HTTP error.
                    // Anything below 300 counts as success.
                    connection.responseCode >= 300 -> UploadResult.HttpError(connection.responseCode)
                    else -> UploadResult.UploadSuccess()
                }
                callback?.onResult(result)
                } catch (e: Exception) {
                    connection.disconnect()
                    throw e
                }
            }
        } catch (e: Exception) {
            "Fail on uploading to $url"
            handleFailure(e, url, data, headers, retryCount)
        } finally {
            // Runs on every path, including after a nested retry, so each attempt's register is
            // matched by an unregister.
            threadTracker.unregister(Thread.currentThread())
        }
    }

    override fun setCallback(callback: Uploader.UploadCallback?) {
        this.callback = callback
    }

    /**
     * A non-HTTPS URL makes this cast throw ClassCastException. handleFailure treats that as an
     * unhandled error: it reports UploadError and logs it.
     */
    fun openConnection(url: String) = (URL(url).openConnection() as HttpsURLConnection)

    private fun writeBody(outputStream: BufferedOutputStream, data: ByteArray) {
        // Bodies shorter than BUFFER_SIZE go out in one write. Otherwise 10 000 bytes, for
        // example, are written as 4096, 4096 and 1808 bytes starting at 0, 4096 and 8192, with a
        // flush after each chunk.
        if (data.size < BUFFER_SIZE) {
            outputStream.write(data, 0, data.size)
            outputStream.flush()
            callback?.onProgress(data.size, data.size)
        } else {
            for (start in 0 until data.size step BUFFER_SIZE) {
                val end = start + BUFFER_SIZE
                outputStream.write(data, start, if (end <= data.size) BUFFER_SIZE else (data.size - start))
                outputStream.flush()
                callback?.onProgress(minOf(end, data.size), data.size)
            }
        }
    }

    /**
     * The branch order matters because all these exceptions are IOException subclasses. Placing
     * the IOException branch first would catch them all. Starting from 0, the first branch allows
     * up to four attempts in total before UploadFailure.
     */
    private fun handleFailure(e: Exception, url: String, data: ByteArray, headers: Map<String, String>, currentRetries: Int) {
        when (e) {
            is SocketException, is SocketTimeoutException, is SSLException -> {
                "Upload failed for $url"
                // Retry up to three times, then treat as failure
                if (currentRetries < 3) {
                    val retries = currentRetries + 1
                    "Upload failed. Retry #$retries"
                    // The retry runs recursively on the same thread, so the outer upload returns
                    // only after the last attempt.
                    upload(url, data, headers, retries)
                } else {
                    callback?.onResult(UploadResult.UploadFailure)
                }

            }
            is UnknownHostException -> {
                callback?.onResult(UploadResult.UploadFailure)
            }
            is IOException -> {
                callback?.onResult(UploadResult.UploadError(e))
            }
            else -> {
                callback?.onResult(UploadResult.UploadError(e))
                logger.error(message = "Upload failed due to an unhandled error", err = e)
            }
        }
    }

    companion object {
        private const val BUFFER_SIZE = 4096
    }
}
