/*
 * Runs the app's weather header against a local WeatherService. setUp stores the service's url in
 * the default preferences, grants both location permissions and plants a fresh GPS fix. Each test
 * stores a consent choice before it launches the app. The request count the service keeps shows
 * that consent gates the request and that a second launch is served without a new one.
 */
package com.ralrenor.weather

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.ralrenor.AppLauncher
import com.ralrenor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import weatherservice.WeatherService

@RunWith(RobolectricTestRunner::class)
@Config(application = com.ralrenor.Application::class)
class WeatherHeaderTest {
    private val service = WeatherService()

    @Before
    fun setUp() {
        service.start()
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("weatherServiceUrl", service.url).commit()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The fix is stamped with the current time, and the first test expects the header to name
        // Berlin for 52.52, 13.40.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.52; longitude = 13.40; time = System.currentTimeMillis()
        })
    }

    @After
    fun tearDown() {
        service.stop()
        AppLauncher.stop()
    }

    private fun consent(granted: Boolean) = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        .edit().putBoolean("consentGranted", granted).commit()

    /**
     * Launches the app, then idles the main looper and waits 50 ms at a time until weatherView is
     * visible or 10 s pass. After a timeout it returns whatever texts the last lookup found, which
     * can be none, so first[0] below would throw.
     */
    private fun headerTexts(): List<String> {
        val activity = AppLauncher.start()
        val deadline = System.currentTimeMillis() + 10_000
        var view: View? = null
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            view = activity.window.decorView.findViewById<View>(R.id.weatherView)
            if (view?.visibility == View.VISIBLE) break
            Thread.sleep(50)
        }
        return listOfNotNull(view?.findViewById<TextView>(R.id.textCity)?.text?.toString(),
            view?.findViewById<TextView>(R.id.textSummary)?.text?.toString())
    }

    @Test
    fun withConsentTheHeaderShowsTheServicesWeatherAndAsecondStartUsesTheCache() {
        consent(true)
        val first = headerTexts()
        assertEquals(1, service.requests.get())
        assertEquals("Berlin", first[0])
        // Accepts a summary like "-3º - Cloudy": an optional minus, digits, º, then " - " and any
        // text. The summary itself is the failure message.
        assertTrue(first[1], first[1].matches(Regex("-?\\d+º - .+")))
        // A second launch that shows the same texts while the count stays at 1 means the header
        // came from what the first launch kept.
        assertEquals(first, headerTexts())
        assertEquals(1, service.requests.get())
    }

    @Test
    fun withoutConsentNoRequestIsMade() {
        consent(false)
        headerTexts()
        assertEquals(0, service.requests.get())
    }
}
