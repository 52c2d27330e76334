/*
 * Waits for a Play services Task from a coroutine.
 */
package nm

import android.location.Location
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The location the task gives within maxAgeMillis, if the filter accepts it for that age; a failed
 * or slower task gives null.
 */
suspend fun Task<Location>.awaitWithin(maxAgeMillis: Long, filter: LocationAgeFilter): Location? =
    withTimeoutOrNull(maxAgeMillis) { runCatching { await() }.getOrNull() }
        ?.takeIf { filter.accepts(it, maxAgeMillis) }

/** Accepts a fix that is no older than the given age. */
object LocationAgeFilter {
    fun accepts(location: Location, maxAgeMillis: Long): Boolean =
        System.currentTimeMillis() - location.time <= maxAgeMillis
}
