/*
 * Common contract for location sources: availability, true by default, and a suspending
 * last-known-location lookup. lastLocation asks the first available source: Google Play services
 * where present, else the platform.
 */
package com.ralrenor.location.bases

import android.content.Context
import android.location.Location
import com.ralrenor.location.impl.FusedLocationImpl
import com.ralrenor.location.impl.LocationImpl

internal abstract class LocationProvider(
    protected val context: Context
) {
    open val isAvailable: Boolean = true

    abstract suspend fun getLastLocation(): Location?

    companion object {
        suspend fun lastLocation(context: Context): Location? =
            listOf(FusedLocationImpl(context), LocationImpl(context))
                .firstOrNull { it.isAvailable }
                ?.getLastLocation()
    }
}
