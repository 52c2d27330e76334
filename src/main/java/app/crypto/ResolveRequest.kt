/*
 * Obtains a SessionRecord by sending a lookup through the bootstrap service for the current
 * surface and parsing the response body with the stored settings. The response is first mapped to
 * Failure or Success and then parsed. A non-null record is required at the end. Every exception,
 * including the ClosedStateException for a missing record, becomes a failed Outcome.
 */
package app.crypto

import app.lifecycle.GroupKey
import location3.SessionRecord
import app.parsing.ProfileParser
import app.response.ResponseError
import app.response.ResponseOk
import app.result.Failure
import app.result.Outcome
import app.result.Success
import app.result.toOutcome
import app.result.valueOrNull
import app.strings.StringKeys
import app.surface.SpeakerSurface
import bootstrap.BootstrapService
import coroutine.ClosedStateException

class ResolveRequest(private val call: HashingRepository) {

    suspend fun invoke(): Outcome<SessionRecord> {
        val result = try {
            // Both casts assume these concrete types, and a mismatch throws ClassCastException,
            // which the catch below turns into a failure.
            val bootstrap = call.appConfig as BootstrapService
            val device = bootstrap.surfaceProvider.get() as SpeakerSurface
            val resolved = when (
                val outcome = bootstrap.execute(
                    device,
                    GroupKey(StringKeys.lookup(58857))
                )
            ) {
                is ResponseError -> Failure(outcome.cause)
                is ResponseOk -> Success(outcome.body)
            }

            val stage2 = when (resolved) {
                is Failure -> Failure(resolved.error)
                is Success -> {
                    // A null body skips parsing and yields Success(null), which then fails at the
                    // null check below.
                    val successStage1 = resolved.value as String?

                    val settings = call.settings
                    val signature = if (successStage1 != null) {
                        ProfileParser.parse(successStage1, settings)
                    } else {
                        null
                    }

                    Success(signature)
                }
            }

            // A failed or empty lookup is reported as a failure
            val stage = stage2.valueOrNull() as SessionRecord?
                ?: throw ClosedStateException()

            Result.success(stage)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        return result.toOutcome()
    }
}
