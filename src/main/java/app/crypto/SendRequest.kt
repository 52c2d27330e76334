/*
 * Sends a RequestPayload through the bootstrap service for the current SpeakerSurface. It returns
 * Failure carrying the error cause, or Success carrying the response body. Unlike ResolveRequest
 * it catches nothing, so cast failures and exceptions from execute reach the caller.
 */
package app.crypto

import app.payload.RequestPayload
import app.response.ResponseError
import app.response.ResponseOk
import app.result.Failure
import app.result.Success
import app.strings.StringKeys
import app.surface.SpeakerSurface
import bootstrap.BootstrapService
import java.util.Locale

class SendRequest(
    private val call: HashingRepository,
    private val retryCount: Int,
    private val headers: List<Any?>,
    private val timeoutMillis: Long,
    private val priority: Int?,
    private val params: List<Any?>
) {
    suspend fun invoke(): Any {
        val bootstrap = call.appConfig as BootstrapService
        val device = bootstrap.surfaceProvider.get() as SpeakerSurface
        // The default locale travels with the payload in Locale.toString form, such as en_US.
        val defaultLocale = Locale.getDefault().toString()
        val sleep = StringKeys.setting("sleep", "-1.668")

        return when (
            val outcome = bootstrap.execute(
                device,
                RequestPayload(
                    StringKeys.lookup(58857),
                    params,
                    retryCount,
                    timeoutMillis,
                    sleep,
                    headers,
                    priority,
                    defaultLocale
                )
            )
        ) {
            is ResponseError -> {
                Failure(outcome.cause)
            }
            is ResponseOk -> {
                Success(outcome.body)
            }
        }
    }
}
