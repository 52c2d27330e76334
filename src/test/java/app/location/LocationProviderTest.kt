/*
 * Checks that LocationProvider, built over the shadowed LocationManager, returns a recent
 * last-known GPS fix, and returns null when every provider is off. fix builds a location at fixed
 * coordinates whose time lies ageMs in the past, so each test sets how stale the stored fix is.
 */
package app.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import kotlinx.coroutines.runBlocking
import location3.LocationClientFactory
import location3.LocationManagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationProviderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private fun provider() =
        LocationProvider(LocationClientFactory.createLocationClient(app), LocationManagerAdapter(locationManager))

    private fun fix(ageMs: Long) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 51.5
        longitude = -0.12
        accuracy = 8f
        time = System.currentTimeMillis() - ageMs
    }

    @Test
    fun fetchesTheDeviceLocation() {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(1_000))
        val location = runBlocking { provider().fetchLocation(60_000, 100) }
        // A delta of 0.0 demands exactly the coordinates written by fix.
        assertEquals(51.5, location!!.latitude, 0.0)
        assertEquals(-0.12, location.longitude, 0.0)
    }

    @Test
    fun noLocationWithoutAProvider() {
        // All four platform providers are switched off, so none is enabled.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        shadowOf(locationManager).setProviderEnabled(LocationManager.FUSED_PROVIDER, false)
        shadowOf(locationManager).setProviderEnabled(LocationManager.PASSIVE_PROVIDER, false)
        // A fix is still stored, ten minutes old (600 000 ms). The null result therefore does not
        // come from having no data at all.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(600_000))
        assertNull(runBlocking { provider().fetchLocation(60_000, 100) })
    }
}
