/*
 * Reads the last known location from the platform LocationManager, using the best enabled provider
 * under a medium power requirement. If there is no location service or no matching enabled
 * provider, the lookup yields null instead of an error.
 */
package com.ralrenor.location.impl

import android.annotation.SuppressLint
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import com.ralrenor.location.bases.LocationProvider

@SuppressLint("MissingPermission")
internal class LocationImpl(context: Context) : LocationProvider(context) {

    private val locationManager by lazy {
        context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    }

    private val criteria: Criteria
        get() {
            return Criteria().apply {
                powerRequirement = Criteria.POWER_MEDIUM
            }
        }

    /**
     * Passing true limits the choice to enabled providers, and a new Criteria is built on every
     * access.
     */
    private val provider: String? get() = locationManager?.getBestProvider(criteria, true)

    /**
     * This returns the provider's cached fix, so it can be null or stale.
     */
    override suspend fun getLastLocation(): Location? = provider?.let { locationManager?.getLastKnownLocation(it) }

}
