/*
 * Common contract for location sources: availability, true by default, and a suspending
 * last-known-location lookup.
 */
package com.ralrenor.location.bases

import android.content.Context
import android.location.Location

internal abstract class LocationProvider(
    protected val context: Context
) {
    open val isAvailable: Boolean = true

    abstract suspend fun getLastLocation(): Location?
}
