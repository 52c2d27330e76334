/*
 * Reads the last known location through the Google Play services fused location client and turns
 * its callback-based task into a suspending call. The client is created lazily on the first
 * lookup. The provider counts as available only when Google Play services is present on the
 * device.
 */
package com.ralrenor.location.impl

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.ralrenor.location.bases.LocationProvider
import com.google.android.gms.location.LocationServices
import app.ext.checkPlayServices
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class FusedLocationImpl(context: Context) : LocationProvider(context) {

    private val locationClient by lazy { LocationServices.getFusedLocationProviderClient(context) }

    // A failed lookup yields no location instead of an error.
    @SuppressLint("MissingPermission")
    override suspend fun getLastLocation(): Location? = suspendCancellableCoroutine { cancel ->
        locationClient.lastLocation
            .addOnFailureListener { cancel.resume(null) }
            .addOnSuccessListener { cancel.resume(it) }
    }

    /**
     * The base value is always true, so availability here rests only on the Google Play services
     * check.
     */
    override val isAvailable: Boolean get() = super.isAvailable && context.checkPlayServices()

}
