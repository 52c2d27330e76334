/*
 * Treats only ConnectionResult.SUCCESS as available; every other status code yields false.
 */
package app.ext

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/** Checks if Google Play Services are available. */
fun Context.checkPlayServices(): Boolean {
    val availability = GoogleApiAvailability.getInstance()
    val result: Int = availability.isGooglePlayServicesAvailable(this)
    return result == ConnectionResult.SUCCESS
}
