/*
 * Performs one asynchronous OkHttp call, suspends until it completes, and turns the outcome into a
 * fetch result without throwing. The request is bridged into a cancellable coroutine. The response
 * is read and closed in one step. Network and processing failures are both folded into a
 * FetchFailure that carries the elapsed time.
 */
package app.peldaza

import app.fetch.FetchFailure
import app.fetch.FetchSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * One timed HTTP fetch for [cacheKey]: [sink] is sent through [source].
 *
 * A successful response has its body string passed through [decoder]
 * and becomes a [FetchSuccess]. Any other status becomes a
 * [FetchFailure] whose message is the body string, or the status
 * message when there is no body.
 *
 * Exceptions thrown while fetching are not rethrown; they also end up
 * as a [FetchFailure].
 */
class PeldaZa(
    private val cacheKey: String,
    private val clock: () -> Long,
    private val decoder: (String) -> String?,
    private val source: OkHttpClient,
    private val sink: Request,
) {

    /**
     * Runs the fetch and returns a [FetchSuccess] or a [FetchFailure].
     *
     * @param scope checked for cancellation once the fetch has finished.
     */
    suspend operator fun invoke(scope: CoroutineScope): Any? {

        // capturedAt is reported on every result. requestStartMs starts the response duration, and
        // startedAt starts the whole-call duration.
        val capturedAt = System.currentTimeMillis()
        val startedAt = System.currentTimeMillis()
        val requestStartMs = System.currentTimeMillis()

        // runCatching also catches cancellation, so any failure to create or run the call is held
        // in responseResult instead of propagating.
        val responseResult: Result<Response> = runCatching {
            val call: Call = source.newCall(sink)
            suspendCancellableCoroutine<Response> { continuation ->
                continuation.invokeOnCancellation(CancelHandler(call))
                // ResumeCallback is handed the continuation, so the outcome of the asynchronous
                // call can resume this coroutine.
                call.enqueue(ResumeCallback(continuation))
            }
        }

        val result: Result<Any?> = responseResult.runCatching {
            // getOrThrow rethrows an earlier network failure inside this runCatching, so network
            // and processing errors both end up in result.
            val response = getOrThrow()
            val durationMs = System.currentTimeMillis() - requestStartMs
            // use closes the response even when reading the body or running decoder throws.
            response.use { resp ->
                val body = resp.body?.string()
                if (resp.isSuccessful) {
                    FetchSuccess(
                        data = body?.let { decoder(it) },
                        fetchedAtMs = clock(),
                        capturedAtMs = capturedAt,
                        cacheKey = cacheKey,
                        durationMs = durationMs,
                        tags = emptySet(),
                    )
                } else {
                    // A non-success status with a null body falls back to the HTTP status message.
                    val msg = body ?: resp.message
                    FetchFailure(
                        fetchedAtMs = clock(),
                        throwable = Throwable(msg),
                        capturedAtMs = capturedAt,
                        cacheKey = cacheKey,
                        durationMs = durationMs,
                    )
                }
            }
        }

        // Measured from startedAt, this covers reading and decoding as well, unlike durationMs.
        val elapsedMs = System.currentTimeMillis() - startedAt
        // If scope was cancelled in the meantime, this throws and no result is returned.
        scope.ensureActive()
        // A failed fetch is reported with the time spent on the whole call.
        return result.getOrElse { throwable ->
            FetchFailure(
                fetchedAtMs = clock(),
                throwable = throwable,
                capturedAtMs = capturedAt,
                cacheKey = cacheKey,
                durationMs = elapsedMs,
            )
        }
    }
}
