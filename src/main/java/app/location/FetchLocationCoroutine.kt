/*
 * Returns a cached fix no older than the timeout, otherwise fetches one live; permission failures
 * return null.
 */
package app.location

import android.location.Location

internal suspend fun LocationProvider.fetchLocation(
    timeoutMills: Long,
    priority: Int,
): Location? = try {
    getRecentLocation(timeoutMills) ?: fetchCurrentLocation(priority, timeoutMills)
} catch (e: SecurityException) {
    null
}
